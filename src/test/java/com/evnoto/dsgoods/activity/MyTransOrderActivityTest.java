/*
 * Robolectric tests drive the sender-side transport waybill screen against the in-process test
 * backend, using waybills seeded for the signed-in user. The screen's outer pager has four tabs,
 * and its first tab holds an inner pager of six sub-tabs. The tests check which status lands on
 * which list, row contents, paging, search and filter, the confirm, reject, void, edit, rebuild
 * and delete actions, and single and bulk receipt confirmation. The helpers share one pattern:
 * select a pager page and drain the main looper, pull a list down to refresh and wait for a row
 * count, click a row's view and drain the looper, fill the latest reason dialog, or take the next
 * launched intent. Server-side effects are checked by reading the backend store after each action.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import com.evnoto.dsgoods.dialog.QrCodeDialog2;

import dsgoods.server.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyTransOrderActivityTest {
    private String me;

    @Before
    public void setUp() {
        Backend.signIn();
        Backend.noWaybills();
        // Waybills seeded with this id show on the screen, while the one seeded for party "9" in
        // the first test is expected to stay off every list.
        me = server.store.seed.user.id;
    }

    private static Fragment page(ViewPager pager, int position) {
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The list of a tab (0 未完成, 1 已完成, 2 已驳回, 3 已作废). */
    private static RecyclerView tab(MyTransOrderActivity activity, int tab) {
        // Outer tabs are each a single list fragment, unlike page 0, which nests another pager.
        return page(activity.findViewById(R.id.view_page), tab).getView().findViewById(R.id.rv_bill);
    }

    /** The list of a sub-tab of 未完成 (0 全部, 1 新建, 2 受理, 3 出发, 4 到达, 5 签收). */
    private static RecyclerView undo(MyTransOrderActivity activity, int sub) {
        Fragment undo = page(activity.findViewById(R.id.view_page), 0);
        return page(undo.getView().findViewById(R.id.vp_content), sub).getView().findViewById(R.id.rv_bill);
    }

    /**
     * A list may already have loaded before its waybills were seeded, so shown pulls it down to
     * refresh and then waits for the expected count. It returns the same list so calls can be
     * chained.
     */
    private static RecyclerView shown(RecyclerView list, int rows) {
        Backend.drag((View) list.getParent(), 100, 700);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The reason dialog is the latest one shown; the confirm tap is not followed by idling, so the
     * callers poll for the effect.
     */
    private static void reason(String reason) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_reason)).setText(reason);
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    /**
     * The launched intent is read, and any other launches still queued are discarded, so the next
     * call sees only what a later tap starts.
     */
    private static Intent started(MyTransOrderActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clearNextStartedActivities();
        return intent;
    }

    @Test
    public void waybillsOnEveryTabAndSubTab() {
        Orders.Order fresh = Backend.waybill(me, "恒信电子", "2026-12-20 10:00", "1");
        Orders.Order accepted = Backend.waybill(me, "海阳机械", "2026-12-21 10:00", "4");
        Orders.Order going = Backend.waybill(me, "汇通商贸", "2026-12-22 10:00", "5");
        Orders.Order arrived = Backend.waybill(me, "恒信电子", "2026-12-23 10:00", "12");
        Orders.Order signed = Backend.waybill(me, "海阳机械", "2026-12-24 10:00", "14");
        Orders.Order done = Backend.waybill(me, "汇通商贸", "2026-12-25 10:00", "15");
        Orders.Order rejected = Backend.waybill(me, "恒信电子", "2026-12-26 10:00", "16");
        Orders.Order voided = Backend.waybill(me, "海阳机械", "2026-12-27 10:00", "17");
        Backend.waybill("9", "别家", "2026-12-28 10:00", "1");

        MyTransOrderActivity activity = Backend.start(a -> MyTransOrderActivity.actionStart(a, 0, 0));
        RecyclerView all = undo(activity, 0);
        // Of the eight waybills seeded for this user, the five with statuses 1, 4, 5, 12 and 14
        // are unfinished. Statuses 15, 16 and 17 go to the finished, rejected and voided tabs, and
        // the rows run newest send time first.
        Backend.idleUntil(() -> all.getAdapter().getItemCount() == 5);
        View row = Backend.row(all, 0);
        assertEquals(signed.number, text(row, R.id.tv_bill_num));
        assertEquals("已签收", text(row, R.id.tv_bill_status));
        assertEquals("海阳机械", text(row, R.id.tv_receive_company));
        assertEquals("杭州市", text(row, R.id.tv_send_place));
        assertEquals("南京市", text(row, R.id.tv_receive_place));
        assertEquals("顺达物流", text(row, R.id.tv_log_company));
        assertEquals("800.00元", text(row, R.id.tv_cost));
        assertEquals("王收货", text(row, R.id.tv_signer));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_receipt_sure).getVisibility());
        all.scrollToPosition(4);
        assertEquals(fresh.number, text(Backend.row(all, 4), R.id.tv_bill_num));
        // A status-1 waybill made by this user waits on the carrier, which the row's order-status
        // label shows.
        assertEquals("物流商确认", text(Backend.row(all, 4), R.id.tv_bill_order_status));

        // Sub-tabs 1 to 5 each hold exactly one of these waybills, so sub-tab n is expected to
        // show element n-1.
        Orders.Order[] bySub = {fresh, accepted, going, arrived, signed};
        for (int sub = 1; sub <= 5; sub++) {
            RecyclerView list = shown(undo(activity, sub), 1);
            assertEquals(bySub[sub - 1].number, text(Backend.row(list, 0), R.id.tv_bill_num));
        }

        Backend.tap(activity, R.id.rb_done);
        RecyclerView doneList = shown(tab(activity, 1), 1);
        assertEquals(done.number, text(Backend.row(doneList, 0), R.id.tv_bill_num));
        assertEquals("王收货", text(Backend.row(doneList, 0), R.id.tv_signer));
        Backend.tap(activity, R.id.rb_reject);
        RecyclerView rejectList = shown(tab(activity, 2), 1);
        assertEquals(rejected.number, text(Backend.row(rejectList, 0), R.id.tv_bill_num));
        assertEquals("物流商驳回", text(Backend.row(rejectList, 0), R.id.tv_bill_status));
        Backend.tap(activity, R.id.rb_abandon);
        RecyclerView voidList = shown(tab(activity, 3), 1);
        assertEquals(voided.number, text(Backend.row(voidList, 0), R.id.tv_bill_num));
    }

    @Test
    public void waybillsPageTenAtATimeAndAreSearchedAndFiltered() {
        for (int i = 1; i <= 11; i++) {
            // The send times rise with i, so the waybill with i = 11 is the newest, and the first
            // page of ten leaves out only the oldest.
            Backend.waybill(me, "收货" + i, "2026-12-" + (10 + i) + " 10:00", "1");
        }
        MyTransOrderActivity activity = Backend.start(a -> MyTransOrderActivity.actionStart(a, 0, 0));
        RecyclerView all = undo(activity, 0);
        Backend.idleUntil(() -> all.getAdapter().getItemCount() == 10);
        View springView = (View) all.getParent();
        all.scrollToPosition(9);
        Backend.row(all, 9);
        Backend.drag(springView, 700, 100);
        Backend.idleUntil(() -> all.getAdapter().getItemCount() == 11);
        all.scrollToPosition(10);
        Backend.row(all, 10);
        Backend.drag(springView, 700, 100);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

        // the keyword is the receiving company
        Backend.tap(activity, R.id.tv_search);
        assertEquals("请输入收货单位名称", ShadowToast.getTextOfLatestToast());
        Backend.type(activity, R.id.et_search, "收货11");
        Backend.enter(activity.findViewById(R.id.et_search));
        Backend.idleUntil(() -> all.getAdapter().getItemCount() == 1);
        assertEquals("收货11", text(Backend.row(all, 0), R.id.tv_receive_company));

        // The filter dialog is checked for its waybill-number label, then given a company keyword
        // and a time range that covers the send times for i = 4, 5 and 6. Three rows are expected,
        // the newest of them first.
        Backend.tap(activity, R.id.iv_screen);
        Dialog filter = ShadowDialog.getLatestDialog();
        assertEquals("运单号", ((TextView) filter.findViewById(R.id.tv_trans)).getText().toString());
        ((EditText) filter.findViewById(R.id.et_receive_company)).setText("收货");
        ((TextView) filter.findViewById(R.id.tv_start)).setText("2026-12-14 00:00");
        ((TextView) filter.findViewById(R.id.tv_end)).setText("2026-12-16 23:59");
        filter.findViewById(R.id.btn_sure).performClick();
        Backend.idleUntil(() -> all.getAdapter().getItemCount() == 3);
        assertEquals("收货6", text(Backend.row(all, 0), R.id.tv_receive_company));

        // Creating a waybill starts the form for a result, with tag "trans" and an empty id that
        // marks a new waybill.
        Backend.tap(activity, R.id.btn_create_trans_order);
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LogOrderActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("trans", create.getStringExtra("tag"));
        assertEquals("", create.getStringExtra("order_id"));
    }

    @Test
    public void newWaybillsAreConfirmedRejectedAndVoided() {
        Orders.Order ours = Backend.waybill(me, "恒信电子", "2026-12-20 10:00", "1");
        // Each byCarrier call adds a waybill made by the carrier for this user. Rows of this kind
        // wait on our own confirmation, and the later one is listed first.
        Orders.Order byCarrier = server.store.waybills.byCarrier(me, "101");
        Orders.Order second = server.store.waybills.byCarrier(me, "101");
        MyTransOrderActivity activity = Backend.start(a -> MyTransOrderActivity.actionStart(a, 0, 0));
        RecyclerView all = undo(activity, 0);
        Backend.idleUntil(() -> all.getAdapter().getItemCount() == 3);
        View row = Backend.row(all, 0);
        assertEquals(second.number, text(row, R.id.tv_bill_num));
        assertEquals("我方确认", text(row, R.id.tv_bill_order_status));

        // The code button opens the QR dialog, and the row body opens another screen, passing the
        // waybill id as "wa_id".
        tap(row, R.id.tv_code);
        assertTrue(ShadowDialog.getLatestDialog() instanceof QrCodeDialog2);
        ShadowDialog.getLatestDialog().dismiss();
        tap(row, R.id.layout_about);
        assertEquals(second.id, started(activity).getStringExtra("wa_id"));

        // After the dialog is confirmed, the server status becomes "4", and the test expects the
        // row to leave the list without a reload.
        tap(row, R.id.tv_sure);
        Backend.tapInDialog("确认");
        Backend.idleUntilToast("运单已确认");
        assertEquals("4", second.status);
        assertEquals(2, all.getAdapter().getItemCount());

        tap(Backend.row(all, 0), R.id.tv_reject);
        // An empty reason is refused on the device with a toast, and the dialog stays open for the
        // second try.
        reason("");
        assertEquals("请输入驳回原因", ShadowToast.getTextOfLatestToast());
        reason("收货地址有误");
        Backend.idleUntil(() -> all.getAdapter().getItemCount() == 1);
        assertEquals("16", byCarrier.status);
        assertEquals("收货地址有误", server.store.waybills.of(byCarrier).rejectRemarks);

        // our own new waybill is confirmed by the carrier: it can only be voided
        row = Backend.row(all, 0);
        assertEquals("物流商确认", text(row, R.id.tv_bill_order_status));
        // Only the void action is offered on the user's own new waybill. After it is voided, the
        // server also refuses a direct confirm call for it with a message.
        assertEquals(View.GONE, row.findViewById(R.id.tv_sure).getVisibility());
        tap(row, R.id.tv_abandon);
        reason("不再发货");
        Backend.idleUntil(() -> all.getAdapter().getItemCount() == 0);
        assertEquals("17", ours.status);
        assertEquals("不再发货", server.store.waybills.of(ours).invalidReason);
        assertEquals("该运单不能确认", Backend.call("sureTransOrder", "wa_id", ours.id).get("msg").getAsString());
    }

    @Test
    public void rejectedAndVoidedWaybills() {
        Orders.Order rejected = Backend.waybill(me, "恒信电子", "2026-12-20 10:00", "16");
        Orders.Order voided = Backend.waybill(me, "海阳机械", "2026-12-21 10:00", "17");
        MyTransOrderActivity activity = Backend.start(a -> MyTransOrderActivity.actionStart(a, 0, 2));
        RecyclerView rejects = tab(activity, 2);
        Backend.idleUntil(() -> rejects.getAdapter().getItemCount() == 1);
        View row = Backend.row(rejects, 0);
        // On the rejected tab, the reject button shows the stored reason in a read-only dialog
        // instead of asking for a new one.
        tap(row, R.id.tv_reject);
        Dialog why = ShadowDialog.getLatestDialog();
        assertEquals("驳回原因", ((TextView) why.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("信息有误", ((TextView) why.findViewById(R.id.tv_reason)).getText().toString());
        why.dismiss();
        // Editing starts the form for a result with log_type "5". The test then builds that form
        // from the same intent and plays it through.
        tap(row, R.id.tv_edit);
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("5", edit.getStringExtra("log_type"));
        assertEquals(rejected.id, edit.getStringExtra("order_id"));
        // the form sends the waybill again and answers 1: the reject list reloads
        rejected.fields.put("trans_style", "1");
        rejected.fields.put("trans_type", "1");
        LogOrderActivity form = Robolectric.buildActivity(LogOrderActivity.class, edit).setup().get();
        Backend.idleUntil(() -> Backend.text(form, R.id.tv_contract).equals("800.00"));
        Backend.tap(form, R.id.layout_recommit);
        Backend.idleUntil(form::isFinishing);
        // The form's result is handed back to the list screen as if returning from it. The
        // rejected list then reloads, and the resubmitted waybill leaves it.
        shadowOf(activity).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Backend.idleUntil(() -> rejects.getAdapter().getItemCount() == 0);

        Orders.Order again = Backend.waybill(me, "恒信电子", "2026-12-20 10:00", "16");
        // The waybill seeded after the list loaded needs a pull-to-refresh before it can be voided
        // from the rejected tab.
        Backend.drag((View) rejects.getParent(), 100, 700);
        Backend.idleUntil(() -> rejects.getAdapter().getItemCount() == 1);
        tap(Backend.row(rejects, 0), R.id.tv_abandon);
        reason("改走他线");
        Backend.idleUntil(() -> rejects.getAdapter().getItemCount() == 0);
        assertEquals("17", again.status);

        // The voided tab now holds the waybill voided above and the one seeded as status 17, and
        // the seeded one is expected at row 1.
        RecyclerView voids = shown(tab(activity, 3), 2);
        row = Backend.row(voids, 1);
        assertEquals(voided.number, text(row, R.id.tv_bill_num));
        tap(row, R.id.tv_abandon);
        assertEquals("不再发货", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_reason)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // Rebuilding a voided waybill opens the form with log_type "7".
        tap(row, R.id.tv_rebuild);
        Intent rebuild = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("7", rebuild.getStringExtra("log_type"));
        assertEquals(voided.id, rebuild.getStringExtra("order_id"));
        // Deleting is confirmed in a dialog, drops the row locally, and removes the waybill from
        // the server store.
        tap(row, R.id.tv_delete);
        Backend.tapInDialog("确认");
        Backend.idleUntilToast("已删除");
        assertEquals(1, voids.getAdapter().getItemCount());
        assertTrue(!server.store.orders.list.contains(voided));
    }

    @Test
    public void receiptsAreConfirmedOneByOneOrAllAtOnce() {
        MyTransOrderActivity activity = Backend.start(a -> MyTransOrderActivity.actionStart(a, 5, 0));
        // The sign sub-tab is reached through the inner pager. The wait is only for the adapter to
        // exist, since no waybills are seeded yet.
        Fragment signPage = page(page(activity.findViewById(R.id.view_page), 0).getView()
                .findViewById(R.id.vp_content), 5);
        RecyclerView signs = signPage.getView().findViewById(R.id.rv_bill);
        Backend.idleUntil(() -> signs.getAdapter() != null);
        signPage.getView().findViewById(R.id.btn_one_key_sure).performClick();
        // A bulk confirm on an empty list is refused with a toast before any dialog is shown.
        assertEquals("当前无待确认回单", ShadowToast.getTextOfLatestToast());

        Orders.Order first = Backend.waybill(me, "恒信电子", "2026-12-20 10:00", "14");
        Orders.Order second = Backend.waybill(me, "海阳机械", "2026-12-21 10:00", "14");
        Orders.Order third = Backend.waybill(me, "汇通商贸", "2026-12-22 10:00", "14");
        shown(signs, 3);
        View row = Backend.row(signs, 0);
        // Row 0 is the latest of the three. Its buttons open the receipt screen with "order_id"
        // and the track screen with "id" plus type "2".
        tap(row, R.id.tv_receipt_sure);
        Intent receipt = started(activity);
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(third.id, receipt.getStringExtra("order_id"));
        tap(row, R.id.tv_trans_line);
        Intent track = started(activity);
        assertEquals(third.id, track.getStringExtra("id"));
        assertEquals("2", track.getStringExtra("type"));

        // Only the row selected here is confirmed by the first bulk action; the others keep status
        // 14.
        tap(Backend.row(signs, 1), R.id.iv_select);
        Backend.clickable();
        signPage.getView().findViewById(R.id.btn_one_key_sure).performClick();
        Backend.tapInDialog("确认");
        Backend.idleUntil(() -> signs.getAdapter().getItemCount() == 2);
        assertEquals("已确认", ShadowToast.getTextOfLatestToast());
        assertEquals("15", second.status);
        assertEquals("14", first.status);

        // The second bulk confirm, with nothing newly selected, is expected to confirm the two
        // remaining rows.
        Backend.clickable();
        signPage.getView().findViewById(R.id.btn_one_key_sure).performClick();
        Backend.tapInDialog("确认");
        Backend.idleUntil(() -> signs.getAdapter().getItemCount() == 0);
        assertEquals("15", first.status);
        assertEquals("15", third.status);
    }
}
