/*
 * Drives the three-screen return-box wizard under Robolectric against the Backend test server. On
 * each screen it first taps next too early to check the refusal toast, then fills in what the
 * screen needs. After the commit it checks the return box stored on the server and how a fresh
 * ReturnBoxFragment lists it. Each screen is built from the Intent the previous one started for a
 * result, so the steps must run in this order. Sign-in happens before every test.
 */
package com.evnoto.dsgoods.activity.creatreturnbox;

import static com.evnoto.dsgoods.Backend.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.fragment.ReturnBoxFragment;

import dsgoods.server.Warehouse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReturnBoxWizardTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    /**
     * Builds the activity that `from` last started for a result, using that Intent, so the step
     * gets the extras the previous screen put there. The call removes the entry from the shadow's
     * queue, and it returns null if nothing was started, which fails here with a
     * NullPointerException.
     */
    private <T extends Activity> T next(Activity from, Class<T> step) {
        return Robolectric.buildActivity(step, shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void aReturnBoxOrderIsMadeInThreeStepsAndListed() {
        ReturnBoxFillBasicInformationActivity one = Backend.start(ReturnBoxFillBasicInformationActivity::actionStart);
        // With no supplier picked yet, next must be refused with the toast asking for a logistics
        // supplier.
        Backend.tap(one, R.id.btn_next);
        assertEquals("请选择物流商", ShadowToast.getTextOfLatestToast());
        Backend.tap(one, R.id.layout_select_supplier);
        Backend.pickItem(0);
        Backend.tap(one, R.id.layout_contract);
        Backend.pickItem(0);
        // Supplier and contract are set now, so the refusal moves on to the missing pickup
        // address.
        Backend.tap(one, R.id.btn_next);
        assertEquals("请选择提货方地址", ShadowToast.getTextOfLatestToast());
        // Addresses go into the server's store only after the checks above, so the address pickers
        // have an entry to pick.
        Backend.addAddresses(server.store.sendAddresses, "网商路", 1);
        Backend.addAddresses(server.store.receiveAddresses, "江南大道", 1);
        Backend.tap(one, R.id.layout_t_addr);
        Backend.pickAddress(one);
        Backend.tap(one, R.id.layout_s_addr);
        Backend.pickAddress(one);
        // tv_addr_t is expected to take the send address and tv_addr_s the receive address.
        assertEquals("浙江省 杭州市 西湖区 网商路1号", Backend.text(one, R.id.tv_addr_t));
        assertEquals("浙江省 杭州市 西湖区 江南大道1号", Backend.text(one, R.id.tv_addr_s));
        Backend.tap(one, R.id.btn_next);

        ReturnBoxFillInDeliveryListActivity two = next(one, ReturnBoxFillInDeliveryListActivity.class);
        RecyclerView boxes = two.findViewById(R.id.rv_return_box);
        // The box list loads after the screen starts, so the test waits for its single row before
        // checking the empty-quantity refusal.
        Backend.idleUntil(() -> boxes.getAdapter().getItemCount() == 1);
        Backend.tap(two, R.id.btn_next);
        assertEquals("请填写回箱数量", ShadowToast.getTextOfLatestToast());
        ((EditText) Backend.row(boxes, 0).findViewById(R.id.et_num)).setText("20");
        Backend.tap(two, R.id.btn_next);

        ReturnBoxSetTransportationActivity three = next(two, ReturnBoxSetTransportationActivity.class);
        // The urgent option is expected to be stored as "加急" in the urgency field.
        Backend.tap(three, R.id.rb_harry);
        Backend.tap(three, R.id.laayout_car_requirement);
        Backend.pickItem(2);
        Backend.tap(three, R.id.btn_commit);
        // The screen finishes only after the commit is answered, so the toast and the stored box
        // are read after that.
        Backend.idleUntil(three::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The new box is taken as the last entry of the warehouse list.
        Warehouse.ReturnBox made = server.store.warehouse.returnBoxes.get(server.store.warehouse.returnBoxes.size() - 1);
        // The boxes field is expected as "1:20", where 20 is the quantity typed into the first
        // row.
        assertEquals("1:20", made.fields.get("boxes"));
        assertEquals("加急", made.fields.get("urgency"));
        assertEquals("冷藏车", made.fields.get("car"));
        assertEquals("浙江省 杭州市 西湖区 网商路1号", made.fields.get("t_addr"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReturnBoxFragment list = new ReturnBoxFragment();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.rv_return);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        // The new order must be the first row, with the quantity shown as "20箱" and the route as
        // the two addresses joined by an arrow.
        assertEquals(made.number, ((TextView) Backend.row(rows, 0).findViewById(R.id.tv_number)).getText().toString());
        assertEquals("20箱", ((TextView) Backend.row(rows, 0).findViewById(R.id.tv_box_num)).getText().toString());
        assertEquals("浙江省 杭州市 西湖区 网商路1号 → 浙江省 杭州市 西湖区 江南大道1号",
                ((TextView) Backend.row(rows, 0).findViewById(R.id.tv_place)).getText().toString());
    }
}
