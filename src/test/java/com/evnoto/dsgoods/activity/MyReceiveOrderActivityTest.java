/*
 * Robolectric tests drive the receiving-side waybill screen against the in-process test backend:
 * each test seeds waybills whose first argument is a fixed shipper id, opens the screen or one of
 * its follow-up screens, and checks row contents, paging, search, filter, arrival confirmation,
 * signing for and handing in a receipt. Before each test, setUp runs Backend.signIn and
 * Backend.noWaybills, and every count asserted below assumes only that test's own waybills are
 * listed. The helpers page and undo select a pager position and drain the main looper before
 * reading the page's view, because the page's views are only there once the posted work has run.
 * Wherever a server reply has to arrive first, the tests poll with Backend.idleUntil instead of
 * asserting at once.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyReceiveOrderActivityTest {
    /**
     * Waybills seeded with this id as their first argument show on the receiving screen. The one
     * seeded with the signed-in user's own id is expected to stay off it, which is why the full
     * list counts three and not four.
     */
    private static final String SHIPPER = "9";

    @Before
    public void setUp() {
        Backend.signIn();
        Backend.noWaybills();
    }

    /** The page of a pager, shown. */
    private static Fragment page(ViewPager pager, int position) {
        // Switching pages only posts work. Idling the main looper runs it, so the fragment taken
        // from the adapter at the same position has a view to search.
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The list of a sub-tab of 未完成 (0 全部 ... 4 到达). */
    private static RecyclerView undo(MyReceiveOrderActivity activity, int tab) {
        // Outer page 0 is the unfinished tab, and it holds its own inner pager, vp_content, whose
        // pages are the sub-tabs counted by the tab argument.
        Fragment undo = page(activity.findViewById(R.id.view_page), 0);
        return page(undo.getView().findViewById(R.id.vp_content), tab).getView().findViewById(R.id.rv_bill);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void receivedWaybillsByTabThenSearchedAndFiltered() {
        // The four statuses are chosen so that each waybill is expected on a different list, and
        // the send times rise in seeding order, which fixes the row order checked below.
        Orders.Order fresh = Backend.waybill(SHIPPER, "恒信电子", "2026-12-20 10:00", "1");
        Orders.Order going = Backend.waybill(SHIPPER, "海阳机械", "2026-12-21 10:00", "5");
        Orders.Order arrived = Backend.waybill(SHIPPER, "恒信电子", "2026-12-22 10:00", "12");
        Orders.Order signed = Backend.waybill(SHIPPER, "汇通商贸", "2026-12-23 10:00", "14");
        Backend.waybill(server.store.seed.user.id, "宏达", "2026-12-24 10:00", "5");

        MyReceiveOrderActivity activity = Backend.start(a -> MyReceiveOrderActivity.actionStart(a, 0));
        RecyclerView all = undo(activity, 0);
        // The full list expects three rows because the status-14 waybill belongs on the finished
        // tab. Rows run newest send time first, so the arrived waybill is row 0, the going one is
        // row 1 and the fresh one is row 2.
        Backend.idleUntil(() -> all.getAdapter().getItemCount() == 3);
        View row = Backend.row(all, 0);
        assertEquals(arrived.number, text(row, R.id.tv_bill_num));
        assertEquals("已到站", text(row, R.id.tv_bill_status));
        assertEquals("恒信电子", text(row, R.id.tv_receive_company));
        // The places, carrier and weight asserted here are not among this test's arguments, so
        // they come from the backend's seeded fields.
        assertEquals("杭州市", text(row, R.id.tv_send_place));
        assertEquals("南京市", text(row, R.id.tv_receive_place));
        assertEquals("顺达物流", text(row, R.id.tv_log_company));
        assertEquals("100.00KG", text(row, R.id.tv_goods_quality));
        // The status-12 row offers signing for, while the status-5 row offers the arrival
        // confirmation instead.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_sign_for).getVisibility());
        assertEquals(View.VISIBLE, Backend.row(all, 1).findViewById(R.id.tv_arrive_sure).getVisibility());
        assertEquals(fresh.number, text(Backend.row(all, 2), R.id.tv_bill_num));

        // Each sub-tab loads its own list, and the test checks that exactly one waybill lands
        // under each: status 5 on sub-tab 3 and status 12 on sub-tab 4.
        RecyclerView go = undo(activity, 3);
        Backend.idleUntil(() -> go.getAdapter().getItemCount() == 1);
        assertEquals(going.number, text(Backend.row(go, 0), R.id.tv_bill_num));
        RecyclerView arrive = undo(activity, 4);
        Backend.idleUntil(() -> arrive.getAdapter().getItemCount() == 1);
        assertEquals(arrived.number, text(Backend.row(arrive, 0), R.id.tv_bill_num));

        // Tapping the finished radio button is expected to move the outer pager to page 1, which
        // holds the only status-14 waybill together with its signer.
        Backend.tap(activity, R.id.rb_done);
        RecyclerView done = page(activity.findViewById(R.id.view_page), 1).getView().findViewById(R.id.rv_bill);
        Backend.idleUntil(() -> done.getAdapter().getItemCount() == 1);
        assertEquals(signed.number, text(Backend.row(done, 0), R.id.tv_bill_num));
        assertEquals("王收货", text(Backend.row(done, 0), R.id.tv_signer));

        // the keyword is the sending company
        Backend.type(activity, R.id.et_search, "海阳");
        Backend.tap(activity, R.id.tv_search);
        Backend.idleUntil(() -> all.getAdapter().getItemCount() == 1);
        assertEquals(going.number, text(Backend.row(all, 0), R.id.tv_bill_num));
        // Clearing the box brings back all three rows without tapping search.
        Backend.type(activity, R.id.et_search, "");
        Backend.idleUntil(() -> all.getAdapter().getItemCount() == 3);
        // An empty keyword is refused with the same toast whether it is sent from the keyboard or
        // with the search button.
        Backend.enter(activity.findViewById(R.id.et_search));
        assertEquals("请输入发货单位名称", ShadowToast.getTextOfLatestToast());
        Backend.tap(activity, R.id.tv_search);
        assertEquals("请输入发货单位名称", ShadowToast.getTextOfLatestToast());

        // The filter dialog narrows the list by waybill number alone, so only the fresh waybill
        // remains.
        Backend.tap(activity, R.id.tv_screen);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.et_bill_num)).setText(fresh.number);
        filter.findViewById(R.id.btn_sure).performClick();
        Backend.idleUntil(() -> all.getAdapter().getItemCount() == 1);
        assertEquals(fresh.number, text(Backend.row(all, 0), R.id.tv_bill_num));
    }

    @Test
    public void receivedListRefreshesAndLoadsTenMore() {
        // Eleven waybills are one more than a page of ten, so exactly one load-more call is needed
        // to show them all.
        for (int i = 1; i <= 11; i++) {
            Backend.waybill(SHIPPER, "发货" + i, "2026-12-20 10:00", "1");
        }
        MyReceiveOrderActivity activity = Backend.start(a -> MyReceiveOrderActivity.actionStart(a, 1));
        RecyclerView fresh = undo(activity, 1);
        Backend.idleUntil(() -> fresh.getAdapter().getItemCount() == 10);
        // The list's parent is the pull-to-refresh container that the drags act on.
        View springView = (View) fresh.getParent();
        // The list is scrolled to its last row and that row is fetched before dragging up, so the
        // upward drag happens at the end of the list.
        fresh.scrollToPosition(9);
        Backend.row(fresh, 9);
        Backend.drag(springView, 700, 100);
        Backend.idleUntil(() -> fresh.getAdapter().getItemCount() == 11);
        fresh.scrollToPosition(10);
        Backend.row(fresh, 10);
        // With all eleven rows shown, a further upward drag only raises the no-more toast.
        Backend.drag(springView, 700, 100);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

        Backend.waybill(SHIPPER, "发货12", "2026-12-20 10:00", "1");
        fresh.scrollToPosition(0);
        Backend.row(fresh, 0);
        // A downward drag refreshes from the first page: the count drops back to ten, and the
        // waybill seeded after the screen opened is expected at the top.
        Backend.drag(springView, 100, 700);
        Backend.idleUntil(() -> fresh.getAdapter().getItemCount() == 10
                && text(Backend.row(fresh, 0), R.id.tv_receive_company).equals("发货12"));
    }

    @Test
    public void arrivalIsConfirmedAndTheArrivedWaybillSignedFor() {
        Orders.Order going = Backend.waybill(SHIPPER, "海阳机械", "2026-12-21 10:00", "5");
        MyReceiveOrderActivity activity = Backend.start(a -> MyReceiveOrderActivity.actionStart(a, 3));
        RecyclerView go = undo(activity, 3);
        Backend.idleUntil(() -> go.getAdapter().getItemCount() == 1);
        // Confirming arrival from a row does not call the server. It opens the detail screen for a
        // result, with mode "9" and the waybill id as extras.
        Backend.row(go, 0).findViewById(R.id.tv_arrive_sure).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LogOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9", detail.getStringExtra("tag"));
        assertEquals(going.id, detail.getStringExtra("order_id"));
        // the detail screen (mode 9) confirms the arrival
        assertEquals(1, Backend.call("transArriveCommit", "order_id", going.id).get("code").getAsInt());
        // The status read back is the server's status after its confirm call.
        assertEquals("12", going.status);

        RecyclerView arrived = undo(activity, 4);
        // The arrived list may have loaded before the status changed, so it is pulled down to
        // reload.
        Backend.drag((View) arrived.getParent(), 100, 700);
        Backend.idleUntil(() -> arrived.getAdapter().getItemCount() == 1);
        Backend.row(arrived, 0).findViewById(R.id.tv_sign_for).performClick();
        // Backend.pick runs the lambda on the sign-for screen, which chooses a normal signature
        // and waits until that screen finishes. The asserts after it read the result from the
        // server store.
        SignForActivity signFor = Backend.pick(activity, screen -> {
            Backend.tap(screen, R.id.layout_normal);
            Backend.idleUntil(screen::isFinishing);
        });
        assertEquals("签收成功", ShadowToast.getTextOfLatestToast());
        assertEquals("14", going.status);
        assertEquals("正常签收", server.store.tracks.of(going).signRemarks);
        assertEquals("张伟", server.store.tracks.of(going).signUser);

        // signed once, it cannot be signed again
        SignForActivity again = Backend.start(a -> SignForActivity.actionStartForResult(a, going.id));
        // The second attempt picks the unusual option, so it is the status check, not the
        // signature kind, that refuses it.
        Backend.tap(again, R.id.layout_unusual);
        Backend.idleUntilToast("运单当前状态不能签收");
    }

    @Test
    public void signedReceiptIsHandedIn() {
        Orders.Order signed = Backend.waybill(SHIPPER, "汇通商贸", "2026-12-23 10:00", "14");
        HandInReceiptActivity screen = Backend.start(a -> HandInReceiptActivity.actionStart(a, signed.id));
        assertEquals("上交回单", Backend.text(screen, R.id.title));
        // Submitting before a date is picked is refused on the device with a toast.
        Backend.tap(screen, R.id.btn_sign_for);
        assertEquals("请选择回单日期", ShadowToast.getTextOfLatestToast());

        Backend.tap(screen, R.id.tv_chose_data);
        Backend.tapInDialog("确定");
        // Accepting the date dialog fills the field with a ten-character day, and the server is
        // expected to store exactly that text as the receipt time.
        String day = Backend.text(screen, R.id.tv_chose_data);
        assertEquals(10, day.length());
        Backend.tap(screen, R.id.btn_sign_for);
        Backend.idleUntil(screen::isFinishing);
        assertEquals("回单已上交", ShadowToast.getTextOfLatestToast());
        assertEquals(day, server.store.waybills.of(signed).receiptTime);

        Orders.Order going = Backend.waybill(SHIPPER, "海阳机械", "2026-12-21 10:00", "5");
        HandInReceiptActivity early = Backend.start(a -> HandInReceiptActivity.actionStart(a, going.id));
        ((TextView) early.findViewById(R.id.tv_chose_data)).setText("2026-12-25");
        Backend.tap(early, R.id.btn_sign_for);
        Backend.idleUntilToast("运单尚未签收");
    }
}
