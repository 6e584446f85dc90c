/*
 * Runs the create-order wizard from step one to the commit on step three, once for a bill and
 * twice for a waybill. setUp seeds one sender and one receiver address and keeps their ids for
 * checking the saved orders. firstSteps fills step one by answering each picker it starts through
 * answer, gives the goods step's result, and builds step three from the intent step one then
 * starts. Each test commits and reads the newest order of its kind from the store. The bill test
 * also follows the success page through the bill list to the details screen.
 */
package com.evnoto.dsgoods.activity.createbill;

import static com.evnoto.dsgoods.Backend.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.BillDetailsActivity;
import com.evnoto.dsgoods.activity.BillOfLodingActivity;
import com.evnoto.dsgoods.activity.CommitBillSuccessActivity;
import com.evnoto.dsgoods.activity.createwaybill.WayBillSetTransportationActivity;

import dsgoods.server.Orders;
import dsgoods.server.Seed;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FillBasicInformationActivityTest {
    /**
     * Ids of the addresses added in setUp, which the saved orders must reference.
     */
    private String sendId;
    private String receiveId;

    @Before
    public void setUp() {
        Backend.signIn();
        Backend.addAddresses(server.store.sendAddresses, "文三路", 1);
        sendId = server.store.sendAddresses.get(server.store.sendAddresses.size() - 1).id;
        Backend.addAddresses(server.store.receiveAddresses, "江南大道", 1);
        receiveId = server.store.receiveAddresses.get(server.store.receiveAddresses.size() - 1).id;
    }

    /** What a picker started for a result hands back (result code 1, as the app's pickers do). */
    private void answer(Activity step, Intent data) {
        // Takes the activity most recently started for a result and delivers data to it with code
        // 1. Each call consumes one started intent, so taps and answers must alternate.
        Intent picker = shadowOf(step).getNextStartedActivityForResult().intent;
        shadowOf(step).receiveResult(picker, 1, data);
    }

    /** Steps 1 and 2 of the wizard; returns step 3. */
    private WayBillSetTransportationActivity firstSteps(String type) {
        FillBasicInformationActivity one = Backend.start(a -> FillBasicInformationActivity.actionStart(a, type));
        Backend.tap(one, R.id.btn_next);
        // Next is refused first with a prompt to pick a carrier.
        assertEquals("请选择物流商", ShadowToast.getTextOfLatestToast());
        Backend.tap(one, R.id.layout_select_supplier);
        answer(one, new Intent().putExtra("t_id", "101").putExtra("c_id", "201").putExtra("name", "顺达物流"));
        Backend.tap(one, R.id.layout_contract);
        // An empty contract with price 800 is the manual-offer case, and 800 later shows up as
        // offer_price.
        answer(one, new Intent().putExtra("co_id", "").putExtra("co_name", "").putExtra("price", "800"));
        Backend.tap(one, R.id.layout_t_addr);
        Backend.pickAddress(one);
        Backend.tap(one, R.id.layout_s_addr);
        Backend.pickAddress(one);
        // The address fields show province, city, district and street of the seeded addresses,
        // separated by spaces.
        assertEquals("浙江省 杭州市 西湖区 文三路1号", Backend.text(one, R.id.tv_addr_t));
        assertEquals("浙江省 杭州市 西湖区 江南大道1号", Backend.text(one, R.id.tv_addr_s));
        Backend.tap(one, R.id.btn_next);
        // Without an arrival time, next is refused. Confirming the time dialog with its default
        // value fills the time in.
        assertEquals("请选择到达时间", ShadowToast.getTextOfLatestToast());
        Backend.tap(one, R.id.tv_time_arrive);
        Backend.tapInDialog("确定");
        Backend.type(one, R.id.et_aorder, "DD001");
        Backend.tap(one, R.id.btn_next);
        // The goods step's result: one line of goods as a JSON array of 100.00 kg and 1.00 volume,
        // plus the totals that step three displays.
        answer(one, new Intent().putExtra("gList", new ArrayList<>()).putExtra("weight", "100.00").putExtra("volume", "1.00")
                .putExtra("list", "[{\"g_id\":\"1\",\"num\":\"2\",\"pnum\":\"2\",\"weight\":\"100.00\",\"volume\":\"1.00\",\"pk_id\":\"1\",\"pk_name\":\"纸箱\"}]"));
        // Step three is built from the intent step one started after receiving the goods result.
        Intent next = shadowOf(one).getNextStartedActivityForResult().intent;
        WayBillSetTransportationActivity three = Robolectric.buildActivity(WayBillSetTransportationActivity.class, next).setup().get();
        // The 300 ms sleep and the main-looper idle let step three fill its fields before the
        // weight is read.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100.00", Backend.text(three, R.id.et_weigth));
        // Marks the order urgent, which ends up in the saved tips.
        Backend.tap(three, R.id.rb_harry);
        return three;
    }

    @Test
    public void aBillMadeByTheWizardIsListedAndShown() {
        WayBillSetTransportationActivity three = firstSteps("bill");
        Backend.tap(three, R.id.btn_commit);
        Backend.idleUntil(three::isFinishing);
        // The newest bill must reference the sender from setUp and carry the manual price. Its
        // tips must hold the urgency and the related order number typed in step one.
        Orders.Order bill = server.store.orders.last(Orders.BILL);
        assertEquals(sendId, bill.get("send_id"));
        assertEquals("800", bill.get("offer_price"));
        assertTrue(bill.get("tips").contains("紧急程度：加急"));
        assertTrue(bill.get("tips").contains("关联订单号：DD001"));

        // Each screen in this chain is taken from the intent the previous one started. The first
        // fragment of the bill list holds the rows.
        CommitBillSuccessActivity done = Backend.startNext(three);
        Backend.tap(done, R.id.btn_see_bill_details);
        BillOfLodingActivity list = Backend.startNext(done);
        Fragment page = list.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = page.getView().findViewById(R.id.rv_bill);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        Backend.row(rows, 0).performClick();
        BillDetailsActivity detail = Backend.startNext(list);
        // Waiting on the sender name shows that the details have loaded before the bill number is
        // compared.
        Backend.idleUntil(() -> Backend.text(detail, R.id.tv_name_s).equals("联系人1"));
        assertEquals(bill.number, Backend.text(detail, R.id.tv_bill_num));
        Backend.tap(detail, R.id.iv_copy);
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        Backend.tap(detail, R.id.layout_see_list);
        // The goods dialog has one row, matching the single line given for the goods step.
        RecyclerView goods = (RecyclerView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(1, goods.getAdapter().getItemCount());
    }

    @Test
    public void aWaybillMadeByTheWizardIsSaved() {
        // Counted beforehand, so the check after commit proves exactly one order was added.
        int before = server.store.orders.list.size();
        WayBillSetTransportationActivity three = firstSteps("trans");
        Backend.tap(three, R.id.btn_commit);
        Backend.idleUntil(three::isFinishing);
        Orders.Order waybill = server.store.orders.last(Orders.TRANS);
        assertEquals(before + 1, server.store.orders.list.size());
        assertEquals(receiveId, waybill.get("receive_id"));
        assertEquals("100.00", waybill.get("all_weight"));
        CommitBillSuccessActivity done = Backend.startNext(three);
        // For a waybill, the success page hides the bill-details button.
        assertEquals(View.GONE, done.findViewById(R.id.btn_see_bill_details).getVisibility());
    }

    @Test
    public void aWaybillIsSavedWhenNoTransportScopeIsPreset() {
        // With an empty transport-scope list in the seed, the commit still saves the waybill with
        // an empty trans_scope. The finally block restores the list for other tests.
        List<Seed.Choice> scopes = server.store.seed.preview.trans_scope;
        server.store.seed.preview.trans_scope = new ArrayList<>();
        try {
            WayBillSetTransportationActivity three = firstSteps("trans");
            Backend.tap(three, R.id.btn_commit);
            Backend.idleUntil(three::isFinishing);
            assertEquals("", server.store.orders.last(Orders.TRANS).get("trans_scope"));
        } finally {
            server.store.seed.preview.trans_scope = scopes;
        }
    }
}
