/*
 * Robolectric tests of the logistics-order screen, which hosts an inbound tab group
 * (IntelligenceRecommendFragment) and a table tab group (TableLogFragment), each with pages for
 * open, quoted, done and voided orders. setUp clears the store's logistics orders and adds
 * addresses and a cold-goods record. The order helpers then save orders straight into the store:
 * send_type "1" orders land on inbound pages and "2" orders on table pages. Each test opens the
 * screen on a chosen page, finds that page's RecyclerView through the fragment tree and drives it
 * by tapping rows, pulling the SpringView, typing and using dialogs. It then checks list counts,
 * row texts, store statuses and the intents the screen starts.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.fragment.InAbandonFragment;
import com.evnoto.dsgoods.fragment.InDoneFragment;
import com.evnoto.dsgoods.fragment.InWslFragment;
import com.evnoto.dsgoods.fragment.InYslFragment;
import com.evnoto.dsgoods.fragment.IntelligenceRecommendFragment;
import com.evnoto.dsgoods.fragment.TableAbandonFragment;
import com.evnoto.dsgoods.fragment.TableDoneFragment;
import com.evnoto.dsgoods.fragment.TableLogFragment;
import com.evnoto.dsgoods.fragment.TableWslFragment;
import com.evnoto.dsgoods.fragment.TableYslFragment;

import dsgoods.server.Orders;
import dsgoods.server.Seed;
import dsgoods.server.Tracks;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyLogOrderActivityTest {
    /**
     * Matches the minute-precision createTime strings the tests write into orders.
     */
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private Orders orders;
    private Tracks tracks;
    /**
     * Id of the frozen-meat goods record, weighed at 600.00 in the orders that use it; the search
     * and filter tests pick it out by this.
     */
    private String cold;

    @Before
    public void setUp() {
        Backend.signIn();
        orders = Backend.server.store.orders;
        tracks = Backend.server.store.tracks;
        // Removing every seeded logistics order makes each list count only the orders a test
        // creates.
        orders.list.removeIf(o -> o.kind.equals(Orders.LOG));
        Backend.addAddresses(Backend.server.store.sendAddresses, "文三路", 1);
        Backend.addAddresses(Backend.server.store.receiveAddresses, "文一路", 1);
        Backend.addAddresses(Backend.server.store.receiveAddresses, "天目山路", 1);
        cold = Backend.goods("冻肉", "A1", "86", "1", "10", "0.1").id;
    }

    /** A logistics order as LogOrderActivity saves it, sent to a receiver ("文一路" or "天目山路"). */
    private Orders.Order order(String sendType, String receiver, String goods, String weight) {
        // Stays "" if no receive address has the matching name. If several match, the last one
        // wins.
        String receiveId = "";
        for (dsgoods.server.Address a : Backend.server.store.receiveAddresses) {
            if (a.name.equals(receiver + "公司")) {
                receiveId = a.id;
            }
        }
        // Sends from the last send address in the list, with an offer of 1000.00 over 3 days and
        // one goods line: count 10, the given weight, and 1.50.
        return Backend.order(Orders.LOG, "send_type", sendType, "send_id",
                Backend.server.store.sendAddresses.get(Backend.server.store.sendAddresses.size() - 1).id,
                "receive_id", receiveId, "send_time", "2026-12-30 10:00", "offer_or_ask", "2", "offer_price", "1000.00",
                "day", "3", "goods", goods, "10", weight, "1.50");
    }

    private Orders.Order order(String sendType) {
        // Each call saves a new steel goods record and an order of 125.00 to 文一路.
        return order(sendType, "文一路", Backend.goods("钢材", "B2", "85", "1", "12.5", "0.15").id, "125.00");
    }

    /**
     * in picks the inbound page, table picks the table page and top picks the group. For example,
     * (1, 0, 0) shows InYslFragment and (0, 2, 1) shows TableDoneFragment.
     */
    private static MyLogOrderActivity open(int in, int table, int top) {
        return Backend.start(a -> MyLogOrderActivity.actionStart(a, in, table, top));
    }

    /** The list of one of the screen's pages (InWslFragment...). */
    private static RecyclerView list(MyLogOrderActivity screen, Class<?> page) {
        // Pages are children of the top-level group fragments. Only a page whose view exists
        // counts, so a page the pager has not created yet fails the test.
        for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    return f.getView().findViewById(R.id.rv_bill);
                }
            }
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    private static void showRows(RecyclerView rows, int count) {
        // Waits for this exact count, not for a minimum, so extra rows also keep it waiting.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == count);
    }

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) Backend.row(rows, position).findViewById(id)).getText().toString();
    }

    private static void tapRow(RecyclerView rows, int position, int id) {
        Backend.row(rows, position).findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls a list's page up past its end, so that it loads more. */
    private static void pullUp(RecyclerView rows) {
        pull(rows, 700, 100);
    }

    /** Pulls a list's page down, so that it reloads. */
    private static void pullDown(RecyclerView rows) {
        pull(rows, 100, 700);
    }

    private static void pull(RecyclerView rows, float fromY, float toY) {
        // The SpringView is laid out at 1000x20000 pixels so that both drag points, y 100 and y
        // 700, fall inside it.
        View springView = (View) rows.getParent();
        springView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        springView.layout(0, 0, 1000, 20000);
        Backend.drag(springView, fromY, toY);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes a tab group (IntelligenceRecommendFragment or TableLogFragment) to its tab. */
    private static void showTab(MyLogOrderActivity screen, Class<?> group, int tab) {
        // Setting the pager's item and idling lets the pager create the target page, so list() can
        // find it afterward.
        for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
            if (group.isInstance(host)) {
                ((ViewPager) host.getView().findViewById(R.id.vp_content)).setCurrentItem(tab);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void browsesSearchesAndFiltersTheOrders() {
        // Eleven open orders plus coldOne makes 12 inbound orders, so the first page of 10 leaves
        // two for load-more.
        for (int i = 0; i < 11; i++) {
            order("1");
        }
        Orders.Order coldOne = order("1", "天目山路", cold, "600.00");
        Orders.Order table = order("2");
        MyLogOrderActivity screen = open(0, 0, 0);
        RecyclerView in = list(screen, InWslFragment.class);
        showRows(in, 10);
        assertEquals(coldOne.number, text(in, 0, R.id.tv_order_num));
        assertEquals("天目山路公司", text(in, 0, R.id.tv_receive_company));
        assertEquals("600.00KG", text(in, 0, R.id.tv_goods_quality));
        assertEquals("1000.00", text(in, 0, R.id.tv_pay));
        // The order was just created with day "3", so about 2 days 23 hours 5x minutes remain.
        assertTrue(text(in, 0, R.id.tv_time).startsWith("2天 23:5"));
        Backend.row(in, 0).performClick();
        // A row click starts the detail screen for a result, with tag "1" for an inbound order.
        assertOpens(screen, "1", coldOne.id);
        pullUp(in);
        showRows(in, 12);
        // After all 12 rows are shown, another pull adds nothing and raises the toast.
        pullUp(in);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

        // The send_type "2" order appears only under the table group, and its detail opens with
        // tag "5".
        Backend.tap(screen, R.id.rb_table_log);
        RecyclerView tables = list(screen, TableWslFragment.class);
        showRows(tables, 1);
        assertEquals(table.number, text(tables, 0, R.id.tv_order_num));
        Backend.row(tables, 0).performClick();
        assertOpens(screen, "5", table.id);
        Backend.tap(screen, R.id.rb_intelligence);

        // Submitting an empty search from the keyboard and tapping the search button give two
        // different toasts.
        Backend.enter(screen.findViewById(R.id.et_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        Backend.tap(screen, R.id.tv_search);
        assertEquals("请输入收货单位名称", ShadowToast.getTextOfLatestToast());
        Backend.type(screen, R.id.et_search, "天目山路");
        Backend.tap(screen, R.id.tv_search);
        showRows(in, 1);
        ((EditText) screen.findViewById(R.id.et_search)).setText("");
        showRows(in, 10);

        Backend.tap(screen, R.id.tv_screen);
        // The filter dialog's root view is reached through one of its views, so the other fields
        // can be found.
        View filter = ShadowDialog.getLatestDialog().findViewById(R.id.cb_normal).getRootView();
        ((CheckBox) filter.findViewById(R.id.cb_normal)).setChecked(false);
        ((EditText) filter.findViewById(R.id.et_min)).setText("500");
        filter.findViewById(R.id.btn_sure).performClick();
        showRows(in, 1);
        assertEquals(coldOne.number, text(in, 0, R.id.tv_order_num));
        // The same filter also leaves the table page empty.
        showRows(tables, 0);
    }

    @Test
    public void aResetFilterNoLongerLimitsTheCargoTypesOfASearch() {
        order("1", "天目山路", Backend.goods("钢材", "B2", "85", "1", "12.5", "0.15").id, "125.00");
        order("1", "天目山路", cold, "600.00");
        MyLogOrderActivity screen = open(0, 0, 0);
        RecyclerView in = list(screen, InWslFragment.class);
        showRows(in, 2);
        Backend.tap(screen, R.id.tv_screen);
        View filter = ShadowDialog.getLatestDialog().findViewById(R.id.cb_normal).getRootView();
        ((CheckBox) filter.findViewById(R.id.cb_normal)).setChecked(false);
        filter.findViewById(R.id.btn_sure).performClick();
        // Unchecking cb_normal alone leaves one of the two orders.
        showRows(in, 1);

        Backend.tap(screen, R.id.tv_screen);
        // btn_release resets the filter, and both orders come back.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_release).performClick();
        showRows(in, 2);
        Backend.type(screen, R.id.et_search, "天目山路");
        Backend.tap(screen, R.id.tv_search);
        // The count was already 2 before the search, so waiting for 2 would pass at once. The test
        // lets the search finish first and then asserts the count.
        Backend.settle();
        assertEquals(2, in.getAdapter().getItemCount());
    }

    @Test
    public void voidsAnOrderByHandAndWhenItsCountdownEnds() {
        Orders.Order byHand = order("1");
        Orders.Order timed = order("1");
        timed.fields.put("day", "1");
        // A one-day limit that began a day ago minus 5 minutes leaves about 300 seconds, so this
        // newer order sits at row 0 showing 00:0x:xx.
        timed.createTime = LocalDateTime.now().minusDays(1).plusMinutes(5).format(MINUTE);
        MyLogOrderActivity screen = open(0, 0, 0);
        RecyclerView in = list(screen, InWslFragment.class);
        showRows(in, 2);
        assertTrue(text(in, 0, R.id.tv_time).startsWith("00:0"));
        // 150 of the 300 seconds pass before the older row 1 is voided by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        tapRow(in, 1, R.id.tv_abandon);
        Backend.tapInDialog("确认");
        Backend.idleUntilToast("已作废");
        showRows(in, 1);
        assertEquals("6", byHand.status);
        // the row drawn again keeps counting down to the same end
        String[] left = text(in, 0, R.id.tv_time).split(":");
        // The text splits as 00:MM:SS. After 150 seconds, MM*60+SS must be at most 300 - 150 =
        // 150.
        assertTrue(text(in, 0, R.id.tv_time), Integer.parseInt(left[1]) * 60 + Integer.parseInt(left[2]) <= 150);

        // the rest of the five minutes passes, on the server and on the screen
        timed.createTime = LocalDateTime.now().minusDays(1).minusMinutes(1).format(MINUTE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(151));
        showRows(in, 0);
        assertEquals("6", timed.status);
        showTab(screen, IntelligenceRecommendFragment.class, 3);
        RecyclerView voided = list(screen, InAbandonFragment.class);
        showRows(voided, 2);
        // On the voided page the newer timed order comes first, marked as timed out, and the order
        // voided by hand comes second.
        assertEquals("超时作废", text(voided, 0, R.id.tv_order_status));
        assertEquals("手工作废", text(voided, 1, R.id.tv_order_status));
    }

    @Test
    public void deletesTurnsAndRepublishesAVoidedOrder() {
        Orders.Order gone = order("1");
        Orders.Order kept = order("1");
        Orders.Order table = order("2");
        for (Orders.Order o : new Orders.Order[] {gone, kept, table}) {
            Backend.call("abandonLogOrder", "order_id", o.id);
        }
        // Only the two inbound orders show here; the voided table order is listed under the table
        // group.
        MyLogOrderActivity screen = open(3, 3, 0);
        RecyclerView voided = list(screen, InAbandonFragment.class);
        showRows(voided, 2);
        tapRow(voided, 0, R.id.tv_turn_table_log);
        // Row 0 is the newer order, kept. Turning it to a table order starts the form with
        // log_type "1" and c "table", and republishing it gives log_type "2" and c "in".
        assertStarts(screen, "1", kept.id, "table");
        tapRow(voided, 0, R.id.tv_republish);
        assertStarts(screen, "2", kept.id, "in");

        tapRow(voided, 1, R.id.tv_delete);
        Backend.tapInDialog("确认");
        Backend.idleUntilToast("已删除");
        showRows(voided, 1);
        // The delete goes through the server, so the order leaves the store's list as well as the
        // screen.
        assertFalse(orders.list.contains(gone));

        Backend.tap(screen, R.id.rb_table_log);
        RecyclerView tables = list(screen, TableAbandonFragment.class);
        showRows(tables, 1);
        tapRow(tables, 0, R.id.tv_turn_in_log);
        // Turning a voided table order into an inbound one uses log_type "3", and republishing it
        // uses "2" with c "table".
        assertStarts(screen, "3", table.id, "in");
        tapRow(tables, 0, R.id.tv_republish);
        assertStarts(screen, "2", table.id, "table");
    }

    /** The order's detail was opened, as an inbound ("1") or table ("5") order. */
    private static void assertOpens(MyLogOrderActivity screen, String tag, String orderId) {
        // Taking the next started-for-result intent uses it up, so a second call checks the
        // activity started after it.
        Intent detail = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(LogOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(tag, detail.getStringExtra("tag"));
        assertEquals(orderId, detail.getStringExtra("order_id"));
    }

    /** The order form was started on a voided order, to be saved as log_type tells. */
    private static void assertStarts(MyLogOrderActivity screen, String logType, String orderId, String c) {
        Intent form = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(LogOrderActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("log", form.getStringExtra("tag"));
        assertEquals(logType, form.getStringExtra("log_type"));
        assertEquals(orderId, form.getStringExtra("order_id"));
        assertEquals(c, form.getStringExtra("c"));
    }

    @Test
    public void choosesACarrierForAQuotedInboundOrder() {
        // The tariff gives the first seeded carrier a flat 300.00 price with nothing per ton-km.
        Seed.Tariff tariff = new Seed.Tariff();
        tariff.t_id = Backend.server.store.seed.carriers.get(0).t_id;
        tariff.base = "300.00";
        tariff.per_ton_km = "0";
        Backend.server.store.seed.log_tariffs.add(tariff);
        Orders.Order quoted = order("1");
        tracks.quote(quoted, "900.00");
        MyLogOrderActivity screen = open(1, 0, 0);
        RecyclerView in = list(screen, InYslFragment.class);
        showRows(in, 1);
        // The quoted row still shows the offer price, 1000.00, not the 900.00 quote.
        assertEquals("1000.00", text(in, 0, R.id.tv_pay));
        tapRow(in, 0, R.id.tv_choose_log);
        // The lambda runs on the ChooseLogInActivity the screen started. It selects the first
        // carrier, confirms, and waits for that screen to finish.
        Backend.pick(screen, (ChooseLogInActivity carriers) -> {
            ListView rows = carriers.findViewById(R.id.list_log);
            Backend.idleUntil(() -> rows.getAdapter().getCount() > 0);
            rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_select).performClick();
            Backend.tap(carriers, R.id.layout_sure);
            Backend.idleUntil(carriers::isFinishing);
        });
        showRows(in, 0);
        // Choosing a carrier moves the order to status "3" and off the quoted page.
        assertEquals("3", quoted.status);
        showTab(screen, IntelligenceRecommendFragment.class, 2);
        RecyclerView done = list(screen, InDoneFragment.class);
        // The done page was loaded before the deal was made, so it is pulled down to reload it
        // before the new row can appear.
        pullDown(done);
        showRows(done, 1);
        assertEquals(quoted.get("deal_price"), text(done, 0, R.id.tv_pay));
    }

    @Test
    public void acceptsATableOrdersQuoteOrReadsWhyItWasRejected() {
        Orders.Order rejected = order("2");
        tracks.quote(rejected, "1500.00");
        // The quoted order is rejected with a reason through the server, so its row is expected to
        // hide the choose-or-confirm button.
        Backend.call("rejectSlTable", "id", rejected.id, "reason", "价格太高");
        Orders.Order quoted = order("2");
        tracks.quote(quoted, "1200.00");
        MyLogOrderActivity screen = open(0, 1, 1);
        RecyclerView tables = list(screen, TableYslFragment.class);
        showRows(tables, 2);
        // The newer order, quoted at 1200.00, is row 0 and shows its quote in tv_ask.
        assertEquals("1200.00", text(tables, 0, R.id.tv_ask));
        assertEquals(View.GONE, Backend.row(tables, 1).findViewById(R.id.tv_choose_or_sure).getVisibility());
        tapRow(tables, 1, R.id.tv_reject_reason);
        assertEquals("价格太高", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_reason)).getText());

        tapRow(tables, 0, R.id.tv_choose_or_sure);
        Backend.pick(screen, (LogOrderDetailActivity detail) -> {
            // The detail screen loads the offer before its confirm button is pressed.
            Backend.idleUntil(() -> !Backend.text(detail, R.id.tv_offer).isEmpty());
            Backend.tap(detail, R.id.layout_sure);
            Backend.idleUntil(detail::isFinishing);
        });
        showRows(tables, 1);
        // Confirming the quote sets status "5" and moves the order to the table done page.
        assertEquals("5", quoted.status);
        showTab(screen, TableLogFragment.class, 2);
        RecyclerView done = list(screen, TableDoneFragment.class);
        pullDown(done);
        showRows(done, 1);
    }

    @Test
    public void readsAndConfirmsTheContractAndFollowsTheOrder() {
        Orders.Order drafting = order("2");
        Orders.Order sent = order("2");
        for (Orders.Order o : new Orders.Order[] {drafting, sent}) {
            tracks.quote(o, "1200.00");
            Backend.call("confirmSlTable", "order_id", o.id);
        }
        // One contract has no file yet and the other points to a page on the test server. The
        // tests read the empty one as still being drafted.
        tracks.contract(drafting, "");
        String file = "http://127.0.0.1:" + Backend.server.getPort() + "/files/contract.html";
        tracks.contract(sent, file);
        MyLogOrderActivity screen = open(0, 2, 1);
        RecyclerView done = list(screen, TableDoneFragment.class);
        showRows(done, 2);
        assertEquals("1200.00", text(done, 0, R.id.tv_pay));
        // Row 1 is the older order with the empty contract: confirming shows the drafting toast,
        // and follow finds nothing to track.
        tapRow(done, 1, R.id.tv_confirm);
        assertEquals("合同制定中···", ShadowToast.getTextOfLatestToast());
        tapRow(done, 1, R.id.tv_follow);
        assertEquals("暂无可跟踪订单", ShadowToast.getTextOfLatestToast());

        // The check button stays hidden until the contract has been confirmed in
        // ContractSureActivity.
        assertEquals(View.GONE, Backend.row(done, 0).findViewById(R.id.tv_check).getVisibility());
        tapRow(done, 0, R.id.tv_confirm);
        Backend.pick(screen, (ContractSureActivity contract) -> {
            Backend.tap(contract, R.id.layout_sure);
            Backend.idleUntil(contract::isFinishing);
        });
        Backend.idleUntil(() -> Backend.row(done, 0).findViewById(R.id.tv_check).getVisibility() == View.VISIBLE);
        tapRow(done, 0, R.id.tv_check);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Viewing the contract opens the web screen on the contract's file URL.
        assertEquals(file, web.getStringExtra("url"));

        Orders.Order waybill = Backend.order(Orders.TRANS, "send_time", "2026-12-30 10:00");
        // The order is linked to a transport waybill, and the done page is reloaded so the row can
        // pick it up.
        tracks.became(sent, waybill);
        pullDown(done);
        // Earlier started activities are cleared so that only a start caused by the follow tap
        // counts.
        shadowOf(screen).clearNextStartedActivities();
        // Follow is tapped again on each check, because until the reload lands the row may still
        // show the no-tracking toast instead of starting anything.
        Backend.idleUntil(() -> {
            tapRow(done, 0, R.id.tv_follow);
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        Intent track = shadowOf(screen).getNextStartedActivity();
        assertEquals(OperationTrackActivity.class.getName(), track.getComponent().getClassName());
        // The tracking screen gets type "2" and status "2", along with the waybill's id rather
        // than the order's.
        assertEquals("2", track.getStringExtra("type"));
        assertEquals(waybill.id, track.getStringExtra("id"));
        assertEquals("2", track.getStringExtra("status"));
    }
}
