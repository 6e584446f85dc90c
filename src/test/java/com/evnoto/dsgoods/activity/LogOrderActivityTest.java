/*
 * Exercises the order form for logistics orders, bills and waybills, which the tag and c extras
 * select, against the test backend. setUp signs in, leaves a single goods record and seeds sender
 * and receiver addresses. Helpers tap into each picker screen, act there inside Backend.pick's
 * block and come back to the form. commit reads the validation toast, while saved waits for the
 * form to finish. Creation tests fill fields one at a time and then read the stored order. Edit
 * tests store orders through the backend routes with a shared field set, reopen them with a
 * logType, and tell in-place updates apart from new copies with assertSame and assertNotSame.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.server;
import static com.evnoto.dsgoods.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogOrderActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
        // Clearing the goods makes the one record added next the row at index 0 that chooseGoods
        // selects and whose id goodsList writes.
        server.store.goods.goods.clear();
        Backend.goods("螺丝钉", "M6", "85", "10", "1.5", "0.2");
        // The sender address goes straight into the store's list, while the receiver is saved
        // through the saveReceiveAddress route. The edit tests' last() helper later reads both
        // lists.
        Backend.addAddresses(server.store.sendAddresses, "文三路", 1);
        Backend.call("saveReceiveAddress", "receive_id", "", "tel_name", "李四", "phone", "13900000002",
                "province", "320000", "city", "320100", "town", "320102", "info", "中山路2号", "name", "南京商贸");
    }

    private static LogOrderActivity open(String tag, String logType, String orderId, String c) {
        // Extras are passed in this order. tag picks the order kind, and logType and orderId pick
        // a stored order to open, left empty for a new one. c is "in", "table" or empty in these
        // tests.
        LogOrderActivity a = Backend.start(h -> LogOrderActivity.actionStartForResult(h, tag, logType, orderId, c));
        // Both the transport type text and the scope list must have content before the form is
        // used; tapping earlier would act on an unfilled form.
        Backend.idleUntil(() -> !text(a, R.id.tv_trans_type).isEmpty()
                && ((RecyclerView) a.findViewById(R.id.rv_trans_scope)).getAdapter().getItemCount() > 0);
        return a;
    }

    /** Picks the newest address in the sender (or receiver) list. */
    private static void chooseAddress(LogOrderActivity a, int id) {
        // The tap on the sender or receiver layout opens the address picker that pick then drives.
        Backend.tap(a, id);
        Backend.pick(a, picker -> {
            RecyclerView rv = picker.findViewById(R.id.rv_address);
            // (an empty list shows its empty view as a row)
            Backend.idleUntil(() -> rv.getAdapter().getItemCount() > 0
                    && Backend.row(rv, 0).findViewById(R.id.btn_select) != null);
            Backend.row(rv, 0).findViewById(R.id.btn_select).performClick();
        });
    }

    private static void chooseSender(LogOrderActivity a) {
        chooseAddress(a, R.id.layout_address_send);
    }

    private static void chooseReceiver(LogOrderActivity a) {
        chooseAddress(a, R.id.layout_address_receive);
    }

    /** Picks 顺达物流, the first of the fixed carriers. */
    private static void chooseCompany(LogOrderActivity a) {
        Backend.tap(a, R.id.tv_trans_company);
        Backend.pick(a, (ChooseLogActivity picker) -> {
            ListView fix = picker.findViewById(R.id.list_fix);
            Backend.idleUntil(() -> fix.getAdapter().getCount() > 0);
            // ListView rows here and in the other pickers are read through
            // ChooseLogActivityTest.row, while RecyclerView rows use Backend.row.
            ChooseLogActivityTest.row(fix, 0).findViewById(R.id.btn_select).performClick();
        });
    }

    /** Picks the first goods with 25 pieces' quantity in the goods screen. */
    private static void chooseGoods(LogOrderActivity a) {
        Backend.tap(a, R.id.layout_add_goods);
        Backend.pick(a, (GoodsInfoActivity g) -> {
            RecyclerView rows = g.findViewById(R.id.rv_goods_normal);
            Backend.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
            // Selecting the row and saving opens a sheet dialog for quantities. Typing 25 into its
            // first line and saving returns to the form with that quantity.
            Backend.row(rows, 0).findViewById(R.id.iv_select).performClick();
            Backend.tap(g, R.id.tv_save_normal);
            Dialog sheet = GoodsInfoActivityTest.goodsSheet();
            ListView list = sheet.findViewById(R.id.listView);
            Backend.enter(list.getChildAt(0).findViewById(R.id.et_goods_num), "25");
            sheet.findViewById(R.id.tv_save).performClick();
        });
    }

    private static void chooseTime(LogOrderActivity a, int id, int day, int hour) {
        Backend.tap(a, id);
        // Only the day and hour vary, and the minute is zero. fillIn puts the pick-up window on
        // days 18 to 19 and the arrival on day 22, after it.
        Backend.chooseTime(2026, 12, day, hour, 0);
    }

    /** The arrival time, both addresses, the goods and the pick-up window, as most orders fill them. */
    private static void fillIn(LogOrderActivity a) {
        // Fields are filled in the same order in which the form's checks ask for them in the first
        // creation test.
        chooseTime(a, R.id.tv_arrive_time, 22, 9);
        chooseSender(a);
        chooseReceiver(a);
        chooseGoods(a);
        chooseTime(a, R.id.tv_begin_time, 18, 8);
        chooseTime(a, R.id.tv_end_time, 19, 18);
    }

    private static String commit(LogOrderActivity a, int button) {
        Backend.tap(a, button);
        // For an incomplete form, the latest toast names the first missing field; this helper does
        // not wait, so it suits checks that answer at once.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the save button and waits until the form closes with "提交成功". */
    private static void saved(LogOrderActivity a, int button) {
        Backend.tap(a, button);
        // The save completes after the tap, so the toast is read only once the form is finishing.
        Backend.idleUntil(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createsAnInboundOrderOnceEachRequiredFieldIsGiven() {
        // An inbound logistics order. Each commit below fails on the next missing field, so the
        // toasts walk through the required fields in a fixed order.
        LogOrderActivity a = open("log", "", "", "in");
        assertEquals("请选择送达时间", commit(a, R.id.layout_commit));
        chooseTime(a, R.id.tv_arrive_time, 22, 9);
        assertEquals("请选择发货地址", commit(a, R.id.layout_commit));
        chooseSender(a);
        assertEquals("请选择收货地址", commit(a, R.id.layout_commit));
        chooseReceiver(a);
        assertEquals("请选择货物", commit(a, R.id.layout_commit));
        chooseGoods(a);
        // Entering 25 pieces shows 3 in tv_goods_num. The weight is 3 × 1.5 = 4.50KG, using the
        // fifth value passed to Backend.goods in setUp.
        assertEquals("3", text(a, R.id.tv_goods_num));
        assertEquals("4.50KG", text(a, R.id.tv_quality));
        assertEquals("请选择开始时间", commit(a, R.id.layout_commit));
        chooseTime(a, R.id.tv_begin_time, 18, 8);
        assertEquals("请选择截止时间", commit(a, R.id.layout_commit));
        chooseTime(a, R.id.tv_end_time, 19, 18);
        // Choosing cb_three and cb_chujia makes a price required. The stored order later has day
        // "3", offer_or_ask "2" and the typed 800.
        Backend.tap(a, R.id.cb_three);
        Backend.tap(a, R.id.cb_chujia);
        assertEquals("请输入您的出价", commit(a, R.id.layout_commit));
        Backend.type(a, R.id.et_chujia, "800");
        Backend.tap(a, R.id.tv_trans_type);
        Backend.pick(a, (TransportTypeActivity picker) -> {
            ListView types = picker.findViewById(R.id.lv_type);
            Backend.idleUntil(() -> types.getAdapter().getCount() > 0);
            // The second row of each list gives the combined text checked right after the picker
            // closes.
            Backend.row(picker.findViewById(R.id.rv_trans_type), 1).findViewById(R.id.cb).performClick();
            ChooseLogActivityTest.row(types, 1).findViewById(R.id.iv_select).performClick();
            Backend.tap(picker, R.id.tv_sure);
        });
        assertEquals("铁路运输 冷链货物", text(a, R.id.tv_trans_type));
        Backend.tap(a, R.id.tv_modify_demand);
        Backend.pick(a, (TransportDemandActivity picker) -> {
            RecyclerView ways = picker.findViewById(R.id.rv_trans_way);
            // The demand screen is expected to list two ways; the second is checked before
            // confirming.
            Backend.idleUntil(() -> ways.getAdapter().getItemCount() == 2);
            Backend.row(ways, 1).findViewById(R.id.cb).performClick();
            Backend.tap(picker, R.id.tv_sure);
        });
        Backend.tap(a, R.id.layout_notice);
        Backend.pick(a, (TransportNoticeActivity picker) -> {
            android.view.ViewGroup tags = picker.findViewById(R.id.fl_tag);
            Backend.idleUntil(() -> tags.getChildCount() > 0);
            tags.getChildAt(0).performClick();
            Backend.tap(picker, R.id.tv_sure);
        });
        assertEquals("轻拿轻放", text(a, R.id.tv_notice_content));
        ((RecyclerView) a.findViewById(R.id.rv_trans_scope)).measure(0, 0);
        // Row 1 of the scope list is clicked after the list is measured so that its rows exist.
        // The stored trans_scope is expected to be "2".
        Backend.row(a.findViewById(R.id.rv_trans_scope), 1).performClick();

        saved(a, R.id.layout_commit);
        // This test saves only one logistics order, so the newest one in the store is the order
        // just created.
        Orders.Order o = server.store.orders.last(Orders.LOG);
        assertEquals("1", o.get("send_type"));
        assertEquals("2026-12-22 09:00", o.get("send_time"));
        assertEquals("3", o.get("day"));
        assertEquals("2", o.get("offer_or_ask"));
        assertEquals("800", o.get("offer_price"));
        assertEquals("2", o.get("trans_scope"));
        assertEquals("2", o.get("trans_style"));
        assertEquals("86", o.get("trans_type"));
        assertEquals("2", o.get("trans_id"));
        assertEquals("轻拿轻放", o.get("ntc"));
        assertEquals("25", o.goods.get(0).num);
    }

    @Test
    public void aFengniaoOrderRefusedOnceKeepsItsCarrierWhenSentAgain() {
        LogOrderActivity a = open("log", "", "", "in");
        fillIn(a);
        Backend.tap(a, R.id.tv_trans_company);
        Backend.pick(a, (ChooseLogActivity picker) -> {
            ListView temporary = picker.findViewById(R.id.list_temporary);
            Backend.idleUntil(() -> temporary.getAdapter().getCount() > 0);
            // The temporary list's rows are used only after switching to its tab through
            // layout_temporary.
            Backend.tap(picker, R.id.layout_temporary);
            ChooseLogActivityTest.row(temporary, 0).findViewById(R.id.btn_select).performClick();
        });
        assertEquals("蜂鸟物流", text(a, R.id.tv_trans_company));
        Backend.tap(a, R.id.cb_chujia);
        // A price of 0 is refused with the same toast as an empty one. After a real price, the
        // saved order keeps the temporary carrier in ti.
        Backend.type(a, R.id.et_chujia, "0");
        Backend.tap(a, R.id.layout_commit);
        Backend.idleUntilToast("请输入您的出价");
        Backend.type(a, R.id.et_chujia, "800");
        saved(a, R.id.layout_commit);
        Orders.Order o = server.store.orders.last(Orders.LOG);
        assertEquals("800", o.get("offer_price"));
        assertEquals("fengniao", o.get("ti"));
    }

    /** Picks the carrier's first contract. */
    private static void chooseContract(LogOrderActivity a) {
        Backend.tap(a, R.id.tv_contract);
        Backend.pick(a, (TransContractActivity picker) -> {
            ListView contracts = picker.findViewById(R.id.list_contract);
            Backend.idleUntil(() -> contracts.getAdapter().getCount() > 0);
            ChooseLogActivityTest.row(contracts, 0).findViewById(R.id.btn_select).performClick();
        });
    }

    /** Offers a price by hand instead of a contract. */
    private static void offerPrice(LogOrderActivity a, String price) {
        Backend.tap(a, R.id.tv_contract);
        Backend.pick(a, (TransContractActivity picker) -> {
            Backend.tap(picker, R.id.cb_append);
            Backend.type(picker, R.id.et_append, price);
            Backend.tap(picker, R.id.btn_commit);
        });
    }

    @Test
    public void createsATableOrderWithAOneDayDeadline() {
        // A table order hides layout_last_time and is saved without touching the offer fields, so
        // the stored order has day "1", offer_or_ask "1" and an empty price.
        LogOrderActivity a = open("log", "", "", "table");
        assertEquals(View.GONE, a.findViewById(R.id.layout_last_time).getVisibility());
        fillIn(a);
        saved(a, R.id.layout_commit);
        Orders.Order o = server.store.orders.last(Orders.LOG);
        assertEquals("2", o.get("send_type"));
        assertEquals("1", o.get("day"));
        assertEquals("1", o.get("offer_or_ask"));
        assertEquals("", o.get("offer_price"));
    }

    @Test
    public void createsABillWithACarrierAContractAndTheMileage() {
        LogOrderActivity a = open("bill", "", "", "");
        // On a bill, goods need a carrier first, so this tap only shows a toast; the carrier is
        // picked after the addresses.
        Backend.tap(a, R.id.layout_add_goods);
        assertEquals("请先选择物流商", ShadowToast.getTextOfLatestToast());
        chooseTime(a, R.id.tv_arrive_time, 22, 9);
        chooseSender(a);
        chooseReceiver(a);
        // The mileage appears once both addresses are set, and the stored bill carries the same
        // 235.90.
        Backend.idleUntil(() -> !text(a, R.id.tv_meters).isEmpty());
        assertEquals("235.90", text(a, R.id.tv_meters));
        chooseCompany(a);
        chooseGoods(a);
        assertEquals("请选择合同或输入报价", commit(a, R.id.layout_commit));
        chooseContract(a);
        assertEquals("顺达物流2026年度运输框架合同", text(a, R.id.tv_contract));
        assertEquals("请选择开始时间", commit(a, R.id.layout_commit));
        chooseTime(a, R.id.tv_begin_time, 18, 8);
        assertEquals("请选择截止时间", commit(a, R.id.layout_commit));
        chooseTime(a, R.id.tv_end_time, 19, 18);
        saved(a, R.id.layout_commit);
        // The expected t_id and con_id come from the carrier and contract rows picked above, and
        // the new bill is stored with status "1".
        Orders.Order o = server.store.orders.last(Orders.BILL);
        assertEquals("101", o.get("t_id"));
        assertEquals("1", o.get("con_id"));
        assertEquals("235.90", o.get("meters"));
        assertEquals("1", o.status);
    }

    @Test
    public void createsAWaybillWithAManualPrice() {
        // A waybill is saved without a pick-up window, so its stored start_time is empty.
        // offerPrice replaces the contract with a typed price shown in tv_contract.
        LogOrderActivity a = open("trans", "", "", "");
        chooseCompany(a);
        chooseTime(a, R.id.tv_arrive_time, 22, 9);
        chooseSender(a);
        chooseReceiver(a);
        chooseGoods(a);
        assertEquals("请选择合同或输入报价", commit(a, R.id.layout_commit));
        offerPrice(a, "1200");
        assertEquals("1200", text(a, R.id.tv_contract));
        saved(a, R.id.layout_commit);
        Orders.Order o = server.store.orders.last(Orders.TRANS);
        assertEquals("1200", o.get("offer_price"));
        assertEquals("201", o.get("c_id"));
        assertEquals("", o.get("start_time"));
    }
    /** The goods screen's line for 25 of the goods record (3 pieces). */
    private static String goodsList() {
        // Writes the goods line by hand with the stored goods id, so orders stored through a route
        // load the same goods the form would send. The 4.5 and 0.6 match 3 × 1.5 and 3 × 0.2.
        return "[{\"g_id\":\"" + server.store.goods.goods.get(0).id + "\",\"num\":\"25\",\"pnum\":\"3\","
                + "\"weight\":\"4.5\",\"volume\":\"0.6\",\"pk_id\":\"\",\"pk_name\":\"\"}]";
    }

    /** An order saved through the route, as the form sends it: the fields after the ones given are common. */
    private static Orders.Order saved(String kind, String route, String... fields) {
        // The caller's fields come first and the common ones are appended after them. send_id and
        // receive_id use the last address in each store list.
        String[] common = {"trans_scope", "2", "trans_style", "2", "trans_type", "85", "send_id", last(server.store.sendAddresses), "receive_id", last(server.store.receiveAddresses),
                "start_time", "2026-12-18 08:00", "end_time", "2026-12-19 18:00", "send_time", "2026-12-22 09:00",
                "service_id", "1", "trans_id", "1", "car_id", "1", "way_id", "1", "ntc", "轻拿轻放", "goods_list", goodsList()};
        String[] all = java.util.Arrays.copyOf(fields, fields.length + common.length);
        System.arraycopy(common, 0, all, fields.length, common.length);
        // The route's reply must carry code 1; the order it stored is then the newest of the given
        // kind.
        assertEquals(1, Backend.call(route, all).get("code").getAsInt());
        return server.store.orders.last(kind);
    }

    private static String last(java.util.List<dsgoods.server.Address> addresses) {
        return addresses.get(addresses.size() - 1).id;
    }

    /** Opens an order in an edit mode and waits until the form shows it. */
    private static LogOrderActivity edit(String tag, String logType, Orders.Order old, String c) {
        LogOrderActivity a = open(tag, logType, old.id, c);
        // The goods count reaching 3 shows the stored order has loaded. The notice and the
        // transport type text then show the values saved through the route.
        Backend.idleUntil(() -> text(a, R.id.tv_goods_num).equals("3"));
        assertEquals("轻拿轻放", text(a, R.id.tv_notice_content));
        assertEquals("铁路运输 普通货物", text(a, R.id.tv_trans_type));
        return a;
    }

    @Test
    public void editsARejectedBillAndRebuildsAnAbandonedOne() {
        Orders.Order bill = saved(Orders.BILL, "addBillOrder", "t_id", "101", "offer_price", "900", "meters", "235.90");
        bill.status = "3"; // rejected by the carrier
        // logType "4" opens the rejected bill for editing. Saving through layout_recommit updates
        // the same stored order, keeps its scope, changes the arrival and sets status "1" with
        // result code 1.
        LogOrderActivity a = edit("bill", "4", bill, "");
        assertEquals("900", text(a, R.id.tv_contract));
        assertEquals("235.90", text(a, R.id.tv_meters));
        chooseTime(a, R.id.tv_arrive_time, 24, 10);
        saved(a, R.id.layout_recommit);
        assertEquals(1, shadowOf(a).getResultCode());
        assertSame(bill, server.store.orders.last(Orders.BILL));
        assertEquals("2026-12-24 10:00", bill.get("send_time"));
        assertEquals("2", bill.get("trans_scope"));
        assertEquals("1", bill.status);

        // logType "6" rebuilds the bill: the save adds a new bill that copies the price and the
        // edited arrival.
        LogOrderActivity rebuild = edit("bill", "6", bill, "");
        saved(rebuild, R.id.layout_recommit);
        Orders.Order copy = server.store.orders.last(Orders.BILL);
        assertNotSame(bill, copy);
        assertEquals("900", copy.get("offer_price"));
        assertEquals("2026-12-24 10:00", copy.get("send_time"));
    }

    @Test
    public void editsARejectedWaybillAndRebuildsAnAbandonedOne() {
        Orders.Order waybill = saved(Orders.TRANS, "addTransOrder", "wa_id", "", "t_id", "101", "c_id", "201",
                "offer_price", "1200");
        // logType "5" edits the waybill in place, and picking a contract sets its con_id. logType
        // "7" then adds a new waybill that shows and keeps that contract.
        LogOrderActivity a = edit("trans", "5", waybill, "");
        assertEquals("1200", text(a, R.id.tv_contract));
        chooseContract(a);
        saved(a, R.id.layout_recommit);
        assertSame(waybill, server.store.orders.last(Orders.TRANS));
        assertEquals("1", waybill.get("con_id"));

        LogOrderActivity rebuild = edit("trans", "7", waybill, "");
        assertEquals("顺达物流2026年度运输框架合同", text(rebuild, R.id.tv_contract));
        saved(rebuild, R.id.layout_recommit);
        assertNotSame(waybill, server.store.orders.last(Orders.TRANS));
        assertEquals("1", server.store.orders.last(Orders.TRANS).get("con_id"));
    }

    /** Saves an abandoned order again from its list's button; the new order keeps the old one's choices. */
    private static Orders.Order again(String logType, Orders.Order old, String c, int button) {
        // Opens the old logistics order with the given logType and c, and saves it from the named
        // button. It checks that a new order was added and that this order keeps the old type,
        // scope and goods quantity.
        LogOrderActivity a = edit("log", logType, old, c);
        saved(a, button);
        assertEquals(1, shadowOf(a).getResultCode());
        Orders.Order o = server.store.orders.last(Orders.LOG);
        assertNotSame(old, o);
        // the old order's type and scope, not the presets' first ones
        assertEquals("2", o.get("trans_style"));
        assertEquals("2", o.get("trans_scope"));
        assertEquals("25", o.goods.get(0).num);
        return o;
    }

    @Test
    public void republishesOrConvertsAnAbandonedLogisticsOrder() {
        // Fields shared by both seeded logistics orders. concat adds send_type and day to make an
        // inbound order (1, 3) and a table order (2, 1).
        String[] order = {"t_id", "", "ti", "", "offer_or_ask", "1", "offer_price", "", "all_weight", "4.50",
                "all_volume", "0.60"};
        Orders.Order in = saved(Orders.LOG, "saveLogOrder", concat(order, "send_type", "1", "day", "3"));
        Orders.Order table = saved(Orders.LOG, "saveLogOrder", concat(order, "send_type", "2", "day", "1"));

        // The button and c decide the new order's kind. tv_table_log turns an inbound order into a
        // table one, and tv_intelligence_recommend turns a table order into an inbound one.
        // tv_republish follows the c it is given.
        assertEquals("2", again("1", in, "table", R.id.tv_table_log).get("send_type"));
        Orders.Order republished = again("2", in, "in", R.id.tv_republish);
        assertEquals("1", republished.get("send_type"));
        // The republished inbound order also keeps day "3" from the old order.
        assertEquals("3", republished.get("day"));
        assertEquals("1", again("3", table, "in", R.id.tv_intelligence_recommend).get("send_type"));
        assertEquals("2", again("2", table, "table", R.id.tv_republish).get("send_type"));
    }

    private static String[] concat(String[] a, String... b) {
        // Copies a into a longer array and appends b after it, the same merge saved(kind, route,
        // fields) uses.
        String[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Test
    public void anOrderTheServerDoesNotHoldShowsItsMessage() {
        // Id 999 is not in the store, so each kind shows its own not-found toast. The logistics
        // form still offers adding goods after the failure.
        open("bill", "4", "999", "");
        Backend.idleUntilToast("提单不存在");
        open("trans", "7", "999", "");
        Backend.idleUntilToast("运单不存在");
        LogOrderActivity a = open("log", "2", "999", "table");
        Backend.idleUntilToast("订单不存在");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_add_goods).getVisibility());
    }
}
