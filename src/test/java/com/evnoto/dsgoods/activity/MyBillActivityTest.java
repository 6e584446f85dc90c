/*
 * Drives the bill list screen and its tab pages against the test server. Each test sets bills into
 * their states directly in the server store and checks the rows, dialogs and started screens the
 * UI shows. Bills are made with bill, which also records the addresses it adds; setUp and tearDown
 * clear bill orders and those addresses, so list counts only see the test's own bills. open starts
 * the screen and lays it out, and every tab change calls layout again so the newly shown page
 * binds its rows. page and find reach pages nested inside the undone page's own pager.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.fragment.BillAbandonFragment;
import com.evnoto.dsgoods.fragment.BillDoneFragment;
import com.evnoto.dsgoods.fragment.BillRejectFragment;
import com.evnoto.dsgoods.fragment.BillUndoAllFragment;
import com.evnoto.dsgoods.fragment.BillUndoArriveFragment;
import com.evnoto.dsgoods.fragment.BillUndoFragment;
import com.evnoto.dsgoods.fragment.BillUndoGoFragment;
import com.evnoto.dsgoods.fragment.BillUndoNewFragment;
import com.evnoto.dsgoods.fragment.BillUndoSlFragment;

import dsgoods.server.Address;
import dsgoods.server.Orders;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyBillActivityTest {
    /**
     * Set by open and read by every helper that looks up pages or taps tabs.
     */
    private MyBillActivity screen;

    @Before
    public void setUp() {
        Backend.signIn();
        // Bills left by the seed or by other tests are removed first, so the expected row counts
        // below hold.
        server.store.orders.list.removeIf(o -> o.kind.equals(Orders.BILL));
    }

    /** The bills, addresses and loading records a test made leave the server with it. */
    @After
    public void tearDown() {
        server.store.orders.list.removeIf(o -> o.kind.equals(Orders.BILL));
        server.store.receiveAddresses.removeAll(addresses);
        server.store.sendAddresses.removeAll(addresses);
        // Only the delivery that aRowOpensItsDetailLoadingRecordAndTrack adds uses this shipper
        // name, so it is the only delivery removed.
        server.store.goods.deliveries.removeIf(d -> d.shippers_name.equals("天目山路公司"));
    }

    /**
     * Filled by bill with each receiver and sender address it adds; JUnit makes a new instance per
     * test, so the list only holds this test's addresses.
     */
    private final List<Address> addresses = new ArrayList<>();

    /** A bill of the signed-in user as LogOrderActivity's addBillOrder saved it, to a new receiver company. */
    private Orders.Order bill(String company, String tId, String pieces, String weight, String startTime) {
        // Adds one receiver address named from company and one sender address, then points the
        // order at the newest of each. A row later shows the company with 公司 appended, so 学院路
        // reads 学院路公司. startTime is what rows show as the arrive time, and weight is the value
        // that reads --KG when it is 0.00.
        List<Address> receivers = server.store.receiveAddresses;
        Backend.addAddresses(receivers, company, 1);
        Backend.addAddresses(server.store.sendAddresses, "发货", 1);
        addresses.add(receivers.get(receivers.size() - 1));
        addresses.add(server.store.sendAddresses.get(server.store.sendAddresses.size() - 1));
        return Backend.order(Orders.BILL, "t_id", tId, "offer_price", "900", "trans_scope", "2", "trans_style", "1", "trans_type", "1",
                "service_id", "1", "trans_id", "1", "car_id", "1", "way_id", "1",
                "send_id", server.store.sendAddresses.get(server.store.sendAddresses.size() - 1).id,
                "receive_id", receivers.get(receivers.size() - 1).id, "start_time", startTime,
                "end_time", "2026-12-30 10:00", "send_time", "2026-12-28 10:00",
                "goods", "1", pieces, weight, "1.50");
    }

    private MyBillActivity open() {
        // Index 0 is passed to actionStart, and layout runs at once so that the first page's list
        // binds rows.
        screen = Backend.start(a -> MyBillActivity.actionStart(a, 0));
        layout();
        return screen;
    }

    private void layout() {
        // Measures and lays out the whole window at a fixed 1080×1920, then runs queued
        // main-looper work. RecyclerView creates row views during layout, so Backend.row has
        // nothing to return without this step.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of that class, on the screen's pager or inside the undone page's pager. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Class<T> type) {
        // Searches the screen's pages and, through find, the pages inside them; a missing page
        // fails the test instead of returning null.
        T found = find(screen.getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError("no page " + type.getSimpleName());
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Walks attached fragments depth-first and returns the first match.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            // Only fragments whose view exists are searched, which keeps pages the pager has not
            // built out of the search.
            if (f.getView() != null) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private RecyclerView rows(Class<? extends Fragment> type) {
        return page(type).getView().findViewById(R.id.rv_bill);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a sub-tab (全部, 新建, 受理, 出发, 到达) of the undone page. */
    private void subTab(int index) {
        // The tab views sit inside the first child of tab_bill, so index picks a tab by its
        // position.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page(BillUndoFragment.class).getView().findViewById(R.id.tab_bill)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        layout();
    }

    private int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Taps a tab radio button of the screen. */
    private void tab(int id) {
        Backend.tap(screen, id);
        layout();
    }

    private static void tapInRow(RecyclerView list, int position, int id) {
        Backend.row(list, position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bill's row in the list, -1 if it is not shown. */
    private static int rowOf(RecyclerView list, Orders.Order bill) {
        // Compares each row's bill number with the bill's number; only rows the adapter currently
        // holds are checked.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(Backend.row(list, i), R.id.tv_bill_num).equals(bill.number)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void everyTabAndSubTabListsItsBillsRefreshedAndPaged() {
        // Four bills in four states: one left new, one entered by the carrier, one accepted and
        // departed, and one taken through to done.
        Orders.Order mine = bill("文一路", "101", "10", "120.00", "2026-12-20 08:00");
        Orders.Order entered = bill("天目山路", "102", "4", "0.00", "2026-12-20 09:00");
        server.store.bills.byCarrier(entered);
        Orders.Order departed = bill("学院路", "101", "6", "60.00", "2026-12-21 08:00");
        server.store.bills.accept(server.store, departed);
        server.store.bills.depart(server.store, departed);
        Orders.Order done = bill("古墩路", "101", "2", "20.00", "2026-12-22 08:00");
        for (Orders.Order o : new Orders.Order[] {done}) {
            server.store.bills.accept(server.store, o);
            server.store.bills.depart(server.store, o);
            server.store.bills.arrive(server.store, o);
            server.store.bills.done(server.store, o);
        }
        open();
        RecyclerView all = rows(BillUndoAllFragment.class);
        // The done bill is left out of the undone list. Rows are expected in order of latest start
        // time first: departed, then entered, then mine.
        Backend.idleUntil(() -> count(all) == 3);
        View first = Backend.row(all, 0);
        assertEquals(departed.number, text(first, R.id.tv_bill_num));
        assertEquals("已出发", text(first, R.id.tv_bill_status));
        assertEquals("学院路公司", text(first, R.id.tv_receive_company));
        assertEquals("顺达物流", text(first, R.id.tv_log_company));
        assertEquals("2026-12-21 08:00", text(first, R.id.tv_arrive_time));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_trans_lines).getVisibility());
        // The carrier-entered bill reads 我方确认, and ours reads 物流商确认 with its confirm button
        // hidden; the entered bill's weight of 0.00 shows as --KG.
        assertEquals("我方确认", text(Backend.row(all, 1), R.id.tv_bill_order_status));
        assertEquals("--KG", text(Backend.row(all, 1), R.id.tv_goods_quality));
        assertEquals("物流商确认", text(Backend.row(all, 2), R.id.tv_bill_order_status));
        assertEquals(View.GONE, Backend.row(all, 2).findViewById(R.id.tv_sure).getVisibility());

        subTab(1);
        RecyclerView created = rows(BillUndoNewFragment.class);
        // The new sub-tab holds mine and entered, and the departed sub-tab holds only departed.
        Backend.idleUntil(() -> count(created) == 2);
        subTab(3);
        RecyclerView going = rows(BillUndoGoFragment.class);
        Backend.idleUntil(() -> count(going) == 1);
        // the carrier moves the bill on: a pull refreshes each list
        server.store.bills.arrive(server.store, departed);
        // Once the server has moved the bill to arrived, a downward drag on the pull view
        // refreshes the departed list, which then empties.
        Backend.drag(page(BillUndoGoFragment.class).getView().findViewById(R.id.sv_bill), 100, 700);
        Backend.idleUntil(() -> count(going) == 0);
        subTab(4);
        RecyclerView arrived = rows(BillUndoArriveFragment.class);
        // The arrived sub-tab needs its own pull to pick up the change.
        Backend.drag(page(BillUndoArriveFragment.class).getView().findViewById(R.id.sv_bill), 100, 700);
        Backend.idleUntil(() -> count(arrived) == 1);
        assertEquals("已到达", text(Backend.row(arrived, 0), R.id.tv_bill_status));
        subTab(2);
        RecyclerView accepted = rows(BillUndoSlFragment.class);
        // The accepted sub-tab shows nothing, since its one bill has moved on and the done bill
        // belongs to a separate tab.
        Backend.idleUntil(() -> count(accepted) == 0);

        tab(R.id.rb_done);
        RecyclerView finished = rows(BillDoneFragment.class);
        Backend.idleUntil(() -> count(finished) == 1);
        assertEquals(done.number, text(Backend.row(finished, 0), R.id.tv_bill_num));
        tab(R.id.rb_reject);
        // The reject and abandon pages hold none of these bills; the test only waits for each page
        // to exist.
        Backend.idleUntil(() -> rows(BillRejectFragment.class) != null);
        tab(R.id.rb_abandon);
        Backend.idleUntil(() -> rows(BillAbandonFragment.class) != null);

        // twelve new bills: ten a page, then two more, then no more
        for (int i = 0; i < 10; i++) {
            // Ten more new bills with a later start time than mine make twelve new ones together
            // with mine and entered.
            bill("莫干山路", "101", "1", "10.00", "2026-12-23 08:00");
        }
        tab(R.id.rb_undo);
        subTab(1);
        // coming back makes the page's views again and loads its first page
        RecyclerView fresh = rows(BillUndoNewFragment.class);
        View springView = page(BillUndoNewFragment.class).getView().findViewById(R.id.sv_bill);
        Backend.idleUntil(() -> count(fresh) == 10);
        // Scrolling to the last row and binding it before dragging upward asks for the next page;
        // the count goes from 10 to 12, and mine, with the earliest start, comes last.
        fresh.scrollToPosition(9);
        Backend.row(fresh, 9);
        Backend.drag(springView, 700, 100);
        Backend.idleUntil(() -> count(fresh) == 12);
        fresh.scrollToPosition(11);
        assertEquals(mine.number, text(Backend.row(fresh, 11), R.id.tv_bill_num));
        // A further upward drag finds no more pages and only shows the toast.
        Backend.drag(springView, 700, 100);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billsAreSearchedByReceiverAndFiltered() {
        bill("文一路", "101", "10", "120.00", "2026-12-20 08:00");
        Orders.Order tianmu = bill("天目山路", "102", "4", "40.00", "2026-12-20 09:00");
        open();
        RecyclerView all = rows(BillUndoAllFragment.class);
        Backend.idleUntil(() -> count(all) == 2);

        // Searching with an empty box only shows a toast.
        Backend.tap(screen, R.id.tv_search);
        assertEquals("请输入收货单位名称", ShadowToast.getTextOfLatestToast());
        Backend.tap(screen, R.id.et_search);
        // 天目 matches only the 天目山路 receiver, leaving one row.
        Backend.type(screen, R.id.et_search, "天目");
        Backend.tap(screen, R.id.tv_search);
        Backend.idleUntil(() -> count(all) == 1);
        assertEquals(tianmu.number, text(Backend.row(all, 0), R.id.tv_bill_num));
        // editing the keyword drops it
        Backend.tap(screen, R.id.et_search);
        Backend.type(screen, R.id.et_search, "天");
        Backend.idleUntil(() -> count(all) == 2);

        Backend.tap(screen, R.id.tv_screen);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((TextView) filter.findViewById(R.id.et_bill_log)).setText("顺达");
        ((TextView) filter.findViewById(R.id.et_min_weight)).setText("100");
        // The carrier name 顺达 with a minimum weight of 100 keeps the 120.00 bill and drops tianmu
        // at 40.00.
        filter.findViewById(R.id.btn_sure).performClick();
        Backend.idleUntil(() -> count(all) == 1 && !text(Backend.row(all, 0), R.id.tv_bill_num).equals(tianmu.number));
        Backend.tap(screen, R.id.iv_screen);
        filter = ShadowDialog.getLatestDialog();
        // Reopening the filter shows the values last applied.
        assertEquals("顺达", ((TextView) filter.findViewById(R.id.et_bill_log)).getText().toString());
        ((TextView) filter.findViewById(R.id.tv_start)).setText("2026-12-28 12:00");
        // A start bound later than both bills' start times leaves no rows.
        filter.findViewById(R.id.btn_sure).performClick();
        Backend.idleUntil(() -> count(all) == 0);
        Backend.tap(screen, R.id.iv_screen);
        // The release button clears every filter, bringing both bills back.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_release).performClick();
        Backend.idleUntil(() -> count(all) == 2);
    }

    @Test
    public void createBillOpensTheBillFormAndARowShowsItsQrCode() {
        bill("文一路", "101", "10", "120.00", "2026-12-20 08:00");
        open();
        Backend.tap(screen, R.id.btn_create_bill);
        // Creating a bill starts the bill form for a result, tagged bill with an empty log_type.
        ShadowActivity.IntentForResult form = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LogOrderActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals("bill", form.intent.getStringExtra("tag"));
        assertEquals("", form.intent.getStringExtra("log_type"));

        RecyclerView all = rows(BillUndoAllFragment.class);
        Backend.idleUntil(() -> count(all) == 1);
        // tv_code in a row opens a dialog with the bill's QR image, which is 800 pixels wide with
        // a white corner pixel.
        tapInRow(all, 0, R.id.tv_code);
        Dialog qr = ShadowDialog.getLatestDialog();
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        assertEquals(800, code.getWidth());
        assertEquals(Color.WHITE, code.getPixel(0, 0));
    }

    @Test
    public void aBillTheCarrierEnteredIsConfirmedAnotherRejectedWithAReason() {
        Orders.Order first = bill("文一路", "101", "10", "120.00", "2026-12-20 08:00");
        Orders.Order second = bill("天目山路", "102", "4", "40.00", "2026-12-20 09:00");
        // All three bills are entered by the carrier, so all three appear as new.
        server.store.bills.byCarrier(first);
        server.store.bills.byCarrier(second);
        Orders.Order gone = bill("古墩路", "101", "2", "20.00", "2026-12-20 10:00");
        server.store.bills.byCarrier(gone);
        open();
        subTab(1);
        RecyclerView fresh = rows(BillUndoNewFragment.class);
        Backend.idleUntil(() -> count(fresh) == 3);

        // a bill abandoned meanwhile (on another device) is no longer new: the server refuses
        server.store.bills.abandon(gone, "重复下单");
        // The list still shows the bill abandoned on the server. Confirming it gets a refusal, and
        // the row count stays at 3 because the list only changes on success.
        tapInRow(fresh, rowOf(fresh, gone), R.id.tv_sure);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Backend.idleUntilToast("该提单不能确认");
        assertEquals(3, count(fresh));

        // Confirming this bill sets its status to 5 on the server and removes it from the new
        // list.
        tapInRow(fresh, rowOf(fresh, first), R.id.tv_sure);
        assertEquals("点击【确认】后，该提单将通过，\n是否确认？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Backend.idleUntilToast("提单已确认");
        assertEquals("5", first.status);
        assertEquals(2, count(fresh));

        tapInRow(fresh, rowOf(fresh, second), R.id.tv_reject);
        Dialog reject = ShadowDialog.getLatestDialog();
        // Rejecting without a reason shows a toast and sends nothing; with a reason, it is stored
        // as rejectRemarks and the row leaves the list.
        reject.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入驳回原因", ShadowToast.getTextOfLatestToast());
        ((TextView) reject.findViewById(R.id.et_reason)).setText("重量不符");
        reject.findViewById(R.id.tv_sure).performClick();
        Backend.idleUntilToast("已驳回");
        assertEquals(1, count(fresh));
        assertEquals("重量不符", server.store.bills.of(second).rejectRemarks);

        tab(R.id.rb_reject);
        RecyclerView rejected = rows(BillRejectFragment.class);
        Backend.idleUntil(() -> count(rejected) == 1);
        // A bill rejected here reads 我方驳回 and offers no edit; tapping its reject entry shows the
        // stored reason instead.
        assertEquals("我方驳回", text(Backend.row(rejected, 0), R.id.tv_bill_status));
        assertEquals(View.GONE, Backend.row(rejected, 0).findViewById(R.id.tv_edit).getVisibility());
        tapInRow(rejected, 0, R.id.tv_reject);
        Dialog reason = ShadowDialog.getLatestDialog();
        assertEquals("驳回原因", ((TextView) reason.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("重量不符", ((TextView) reason.findViewById(R.id.tv_reason)).getText().toString());

    }

    @Test
    public void aBillIsAbandonedWithAReasonThenDeleted() {
        Orders.Order bill = bill("文一路", "101", "10", "120.00", "2026-12-20 08:00");
        // The bill is only accepted, so it is listed under the accepted sub-tab.
        server.store.bills.accept(server.store, bill);
        open();
        subTab(2);
        RecyclerView accepted = rows(BillUndoSlFragment.class);
        Backend.idleUntil(() -> count(accepted) == 1);
        tapInRow(accepted, 0, R.id.tv_abandon);
        Dialog abandon = ShadowDialog.getLatestDialog();
        // The abandon dialog needs a reason before anything is sent.
        abandon.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入作废原因", ShadowToast.getTextOfLatestToast());
        ((TextView) abandon.findViewById(R.id.et_reason)).setText("客户取消");
        abandon.findViewById(R.id.tv_sure).performClick();
        Backend.idleUntilToast("已作废");
        assertEquals(0, count(accepted));

        tab(R.id.rb_abandon);
        RecyclerView abandoned = rows(BillAbandonFragment.class);
        Backend.idleUntil(() -> count(abandoned) == 1);
        tapInRow(abandoned, 0, R.id.tv_abandon);
        Dialog reason = ShadowDialog.getLatestDialog();
        assertEquals("作废原因", ((TextView) reason.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("客户取消", ((TextView) reason.findViewById(R.id.tv_reason)).getText().toString());
        // The reason dialog shows the server's invalidTime for the bill, so the expected time is
        // not hard-coded.
        assertEquals(server.store.bills.of(bill).invalidTime, ((TextView) reason.findViewById(R.id.tv_time)).getText().toString());

        // Deleting removes the bill from the server store as well as from the list; a repeat
        // delete through the API then gets the message checked last.
        tapInRow(abandoned, 0, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Backend.idleUntilToast("已删除");
        assertEquals(0, count(abandoned));
        assertEquals(null, server.store.orders.find(Orders.BILL, bill.id, bill.userId));
        assertEquals("只能删除已作废的提单", Backend.call("deleteBillOrder", "dp_id", bill.id).get("msg").getAsString());
    }

    @Test
    public void twoAbandonedBillsDeletedBeforeTheFirstReplyAreBothRemoved() throws Exception {
        Orders.Order older = bill("文一路", "101", "10", "120.00", "2026-12-20 08:00");
        Orders.Order newer = bill("天目山路", "102", "4", "40.00", "2026-12-20 09:00");
        server.store.bills.abandon(older, "重复下单");
        server.store.bills.abandon(newer, "客户取消");
        open();
        tab(R.id.rb_abandon);
        RecyclerView abandoned = rows(BillAbandonFragment.class);
        Backend.idleUntil(() -> count(abandoned) == 2);
        // The test settles after the load and takes both row views up front, so the second delete
        // is tapped on the view it had before the first reply changes the list.
        Backend.settle();
        View top = Backend.row(abandoned, 0);
        View next = Backend.row(abandoned, 1);
        top.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // the first reply is back and waits on the main thread while the second delete is confirmed
        java.lang.reflect.Field client = HttpUtil.class.getDeclaredField("client");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
        while (calls.runningCallsCount() > 0) {
            Thread.sleep(5);
        }
        next.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The newer bill leaves the server first; settle then runs both callbacks, and the list
        // must end empty.
        Backend.idleUntil(() -> server.store.orders.find(Orders.BILL, newer.id, newer.userId) == null);
        Backend.settle();
        assertEquals(0, count(abandoned));
    }

    @Test
    public void aRejectedBillIsEditedAndAnAbandonedOneRebuilt() {
        Orders.Order rejectedBill = bill("文一路", "101", "10", "120.00", "2026-12-20 08:00");
        // This bill is rejected by the carrier rather than by us, so its row offers edit.
        server.store.bills.rejectByCarrier(rejectedBill, "价格有误");
        Orders.Order abandonedBill = bill("天目山路", "102", "4", "40.00", "2026-12-20 09:00");
        server.store.bills.abandon(abandonedBill, "重复下单");
        open();
        tab(R.id.rb_reject);
        RecyclerView rejected = rows(BillRejectFragment.class);
        Backend.idleUntil(() -> count(rejected) == 1);
        assertEquals("物流商驳回", text(Backend.row(rejected, 0), R.id.tv_bill_status));
        tapInRow(rejected, 0, R.id.tv_edit);
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LogOrderActivity.class.getName(), edit.intent.getComponent().getClassName());
        // Editing opens the bill form with log_type 4 and the bill's id; rebuilding an abandoned
        // bill later uses log_type 6.
        assertEquals("4", edit.intent.getStringExtra("log_type"));
        assertEquals(rejectedBill.id, edit.intent.getStringExtra("order_id"));
        // the bill form sends the bill again (editBillOrder) and answers 1: the reject list reloads
        LogOrderActivity form = Robolectric.buildActivity(LogOrderActivity.class, edit.intent).setup().get();
        // The form has loaded the bill once its goods count shows the 10 pieces the bill was made
        // with.
        Backend.idleUntil(() -> Backend.text(form, R.id.tv_goods_num).equals("10"));
        Backend.tap(form, R.id.layout_recommit);
        Backend.idleUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Resubmitting sets the bill's status back to 1.
        assertEquals("1", rejectedBill.status);
        // The test hands the form's result back to the screen by hand, and the screen then reloads
        // the reject list.
        shadowOf(screen).receiveResult(edit.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Backend.idleUntil(() -> count(rejected) == 0);

        tab(R.id.rb_abandon);
        RecyclerView abandoned = rows(BillAbandonFragment.class);
        Backend.idleUntil(() -> count(abandoned) == 1);
        tapInRow(abandoned, 0, R.id.tv_rebuild);
        ShadowActivity.IntentForResult rebuild = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("bill", rebuild.intent.getStringExtra("tag"));
        assertEquals("6", rebuild.intent.getStringExtra("log_type"));
        assertEquals(abandonedBill.id, rebuild.intent.getStringExtra("order_id"));
    }

    @Test
    public void aRowOpensItsDetailLoadingRecordAndTrack() {
        Orders.Order fresh = bill("文一路", "101", "10", "120.00", "2026-12-20 08:00");
        Orders.Order going = bill("天目山路", "102", "4", "40.00", "2026-12-20 09:00");
        server.store.bills.accept(server.store, going);
        server.store.bills.depart(server.store, going);
        // Adds a delivery with one goods line for the departed bill; tearDown removes it by its
        // shipper name.
        server.store.goods.addDelivery(going.id, going.userId, "天目山路公司", "浙江省", "杭州市", "西湖区",
                "赵敏", "13900000001").goods("螺丝钉", "M6", "纸箱", "10", "30.00", "2.40", "4", "40");
        open();
        RecyclerView all = rows(BillUndoAllFragment.class);
        Backend.idleUntil(() -> count(all) == 2);
        // Tapping a row body opens the detail for a result with tag 3 and the bill's id; the built
        // detail screen must show the carrier name.
        Backend.row(all, rowOf(all, fresh)).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LogOrderDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("3", detail.intent.getStringExtra("tag"));
        assertEquals(fresh.id, detail.intent.getStringExtra("order_id"));
        LogOrderDetailActivity shown = Robolectric.buildActivity(LogOrderDetailActivity.class, detail.intent).setup().get();
        Backend.idleUntil(() -> Backend.text(shown, R.id.tv_trans_company).equals("顺达物流"));

        subTab(3);
        RecyclerView departed = rows(BillUndoGoFragment.class);
        Backend.idleUntil(() -> count(departed) == 1);
        // The track entry starts OperationTrackActivity with the bill's id and type 1.
        tapInRow(departed, 0, R.id.tv_trans_line);
        Intent track = shadowOf(screen).getNextStartedActivity();
        assertEquals(OperationTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(going.id, track.getStringExtra("id"));
        assertEquals("1", track.getStringExtra("type"));
        // the drivers have loaded nothing yet: neither loading entry shows
        assertEquals(View.GONE, Backend.row(departed, 0).findViewById(R.id.tv_loaded_record).getVisibility());
        // Adds a driver's loading record for that delivery; the loaded entry appears only after a
        // pull refreshes the list.
        server.store.goods.addLoading(server.store.goods.deliveries.get(server.store.goods.deliveries.size() - 1),
                "王师傅", "浙A12345", "2026-12-21 09:30").loaded("螺丝钉", "M6", "纸箱", "10", "30.00", "2.40", "4", "4");
        Backend.drag(page(BillUndoGoFragment.class).getView().findViewById(R.id.sv_bill), 100, 700);
        Backend.idleUntil(() -> Backend.row(departed, 0).findViewById(R.id.tv_loaded_record).getVisibility() == View.VISIBLE);
        // The loaded entry opens LoadedRecordActivity with the bill id as dp_id, and the record
        // screen shows the delivery's receiver company.
        tapInRow(departed, 0, R.id.tv_loaded_record);
        Intent loaded = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoadedRecordActivity.class.getName(), loaded.getComponent().getClassName());
        assertEquals(going.id, loaded.getStringExtra("dp_id"));
        LoadedRecordActivity record = Robolectric.buildActivity(LoadedRecordActivity.class, loaded).setup().get();
        Backend.idleUntil(() -> Backend.text(record, R.id.tv_receive_company).equals("天目山路公司"));
    }
}
