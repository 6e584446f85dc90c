/*
 * Checks the order detail screen for the three kinds its tag selects: logistics orders, bills and
 * waybills. Orders are stored with Backend.order and given history through the store's Tracks,
 * such as steps, reports, quotes and signatures, before the screen opens, so each test sets server
 * state first. Screen actions are checked through the screen finishing, its result code, toasts
 * and the order's status in the store. These actions are confirming or rejecting a quote and
 * confirming arrival.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.GoodsList2;

import dsgoods.server.Orders;
import dsgoods.server.Tracks;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogOrderDetailActivityTest {
    /**
     * Taken from the backend store in setUp. Tests add steps, reports, quotes and signatures to
     * orders through it before opening the screen.
     */
    private Tracks tracks;

    @Before
    public void setUp() {
        Backend.clickable();
        Backend.signIn();
        tracks = Backend.server.store.tracks;
    }

    private static LogOrderDetailActivity open(String tag, String id) {
        return Backend.start(a -> LogOrderDetailActivity.actionStartForResult(a, tag, id));
    }

    /** A logistics order as LogOrderActivity saves it; send_type "1" 智能推荐, "2" 制单. */
    private static Orders.Order logOrder(String sendType) {
        // The values after "goods" include the 10 that the goods list later reports as the line's
        // num and the 125.00 shown as 125.00KG.
        return Backend.order(Orders.LOG, "send_type", sendType, "send_time", "2026-12-30 10:00", "start_time",
                "2026-12-20 08:00", "end_time", "2026-12-21 08:00", "offer_or_ask", "2", "offer_price", "1000.00",
                "append", "5000.00", "tips", "轻拿轻放", "day", "3", "goods", "1", "10", "125.00", "1.50");
    }

    @Test
    public void eachKindOfOrderShowsWhatWasSent() {
        // Tag "1" shows the logistics order title. Waiting on tv_arrive_time makes sure the detail
        // has loaded before other fields are read.
        LogOrderDetailActivity in = open("1", logOrder("1").id);
        Backend.idleUntil(() -> !Backend.text(in, R.id.tv_arrive_time).isEmpty());
        assertEquals("物流订单", Backend.text(in, R.id.tv_title));
        assertEquals("125.00KG", Backend.text(in, R.id.tv_quality));
        assertEquals("5000.00元", Backend.text(in, R.id.tv_append));
        assertEquals("轻拿轻放", Backend.text(in, R.id.tv_tips));
        Backend.tap(in, R.id.tv_goods_list);
        // The goods list screen is not started; its serialized list extra is read straight from
        // the intent.
        Intent goods = shadowOf(in).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        List<GoodsList2> lines = (List<GoodsList2>) goods.getSerializableExtra("list");
        assertEquals("10", lines.get(0).getNum());

        Orders.Order bill = Backend.order(Orders.BILL, "send_time", "2026-12-30 10:00", "offer_price", "800.00",
                "goods", "1", "4", "50.00", "0.40");
        // After one step and one report, rl_status becomes visible. The status screen built from
        // the next intent is expected to list one entry.
        tracks.step(bill, "9", "");
        tracks.report(bill, "货物破损两件");
        LogOrderDetailActivity billScreen = open("4", bill.id);
        Backend.idleUntil(() -> billScreen.findViewById(R.id.rl_status).getVisibility() == View.VISIBLE);
        assertEquals("提单详情", Backend.text(billScreen, R.id.tv_title));
        assertEquals("50.00KG", Backend.text(billScreen, R.id.tv_quality));
        assertEquals("800.00", Backend.text(billScreen, R.id.tv_trans_contract));
        Backend.tap(billScreen, R.id.rl_status);
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class,
                shadowOf(billScreen).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ListView) status.findViewById(R.id.lv_status)).getAdapter().getCount());
        Backend.tap(billScreen, R.id.rl_check);
        Intent track = shadowOf(billScreen).getNextStartedActivity();
        assertEquals("1", track.getStringExtra("type"));
        assertEquals("3", track.getStringExtra("status"));

        Orders.Order waybill = Backend.order(Orders.TRANS, "send_time", "2026-12-30 10:00", "offer_price", "600.00");
        // A signature followed by a step makes the receipt row visible, and tapping it opens
        // ReceiptActivity with type "2".
        tracks.sign(waybill, "张三", "");
        tracks.step(waybill, "15", "");
        LogOrderDetailActivity transScreen = open("7", waybill.id);
        Backend.idleUntil(() -> transScreen.findViewById(R.id.tv_receipt_info).getVisibility() == View.VISIBLE);
        assertEquals("运单详情", Backend.text(transScreen, R.id.tv_title));
        assertEquals("600.00元", Backend.text(transScreen, R.id.tv_cost));
        Backend.tap(transScreen, R.id.tv_receipt_info);
        Intent receipt = shadowOf(transScreen).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("2", receipt.getStringExtra("type"));
    }

    @Test
    public void quoteIsConfirmedOrRejected() {
        Orders.Order order = logOrder("2");
        // There are two quotes on a 1000.00 offer. tv_pay keeps the offer, tv_offer shows the
        // newer 1200.00, and the offer log lists both quotes.
        tracks.quote(order, "1100.00");
        tracks.quote(order, "1200.00");
        LogOrderDetailActivity screen = open("2", order.id);
        Backend.idleUntil(() -> !Backend.text(screen, R.id.tv_offer).isEmpty());
        assertEquals("1000.00", Backend.text(screen, R.id.tv_pay));
        assertEquals("1200.00", Backend.text(screen, R.id.tv_offer));
        // layout_rise shows here, where the quote is above the offer. The second order's lower
        // 900.00 quote shows layout_drop instead.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_rise).getVisibility());
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_offer_log)).getAdapter().getCount());
        Backend.tap(screen, R.id.layout_sure);
        Backend.idleUntil(screen::isFinishing);
        Backend.idleUntilToast("物流订单已确认");
        assertEquals(1, shadowOf(screen).getResultCode());
        // Confirming finishes the screen with result code 1 and leaves the order at status "5".
        assertEquals("5", order.status);

        Orders.Order other = logOrder("2");
        tracks.quote(other, "900.00");
        LogOrderDetailActivity rejecting = open("2", other.id);
        Backend.idleUntil(() -> !Backend.text(rejecting, R.id.tv_offer).isEmpty());
        assertEquals(View.VISIBLE, rejecting.findViewById(R.id.layout_drop).getVisibility());
        Backend.tap(rejecting, R.id.layout_reject);
        // A first confirm with an empty reason is refused with a toast, and the dialog stays open
        // for the reason to be typed and confirmed again.
        Backend.tapInDialog("确定");
        Backend.idleUntilToast("请输入驳回原因");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_reason)).setText("价格太高");
        Backend.tapInDialog("确定");
        Backend.idleUntil(rejecting::isFinishing);
        assertEquals("3", other.status);
        assertEquals("价格太高", tracks.of(other).rejectReason);
    }

    @Test
    public void consigneeConfirmsTheArrival() {
        Orders.Order waybill = Backend.order(Orders.TRANS, "send_time", "2026-12-30 10:00");
        // Tag "9" on a waybill with no step yet: confirming arrival is refused with a toast, and
        // the screen stays open.
        LogOrderDetailActivity early = open("9", waybill.id);
        Backend.idleUntil(() -> !Backend.text(early, R.id.tv_arrive_time).isEmpty());
        Backend.tap(early, R.id.rl_arrive);
        Backend.idleUntilToast("运单当前状态不能确认到站");
        assertTrue(!early.isFinishing());

        // After a step is added, the same tap succeeds, finishes the screen and moves the waybill
        // to status "12".
        tracks.step(waybill, "5", "司机已出发");
        LogOrderDetailActivity screen = open("9", waybill.id);
        Backend.idleUntil(() -> !Backend.text(screen, R.id.tv_arrive_time).isEmpty());
        Backend.tap(screen, R.id.rl_arrive);
        Backend.idleUntil(screen::isFinishing);
        Backend.idleUntilToast("已确认");
        assertEquals("12", waybill.status);
    }
}
