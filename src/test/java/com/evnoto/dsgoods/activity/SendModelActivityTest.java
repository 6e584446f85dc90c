/*
 * Tests the screen where a shipper sets sender and receiver addresses, picks a carrier, and then
 * chooses an order mode that opens LogOrderActivity. setUp seeds one sender address, one receiver
 * address and one past waybill between them carried by carrier 102, and that waybill is what puts
 * the carrier in the recommended list. The helpers share state: open sets activity and rvLog,
 * chooseAddresses fills both addresses through the picker screens, and orderForm builds the order
 * form from the intent the mode button started. The tag given to open decides which carrier heads
 * the recommendations.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.server;
import static com.evnoto.dsgoods.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Address;
import dsgoods.server.Orders;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SendModelActivityTest {
    /**
     * Set by open. Every test calls open before using the helpers that read this field or rvLog.
     */
    private SendModelActivity activity;
    private RecyclerView rvLog;

    @Before
    public void setUp() {
        Backend.signIn();
        Backend.addAddresses(server.store.sendAddresses, "文三路", 1);
        Backend.call("saveReceiveAddress", "receive_id", "", "tel_name", "李四", "phone", "13900000002",
                "province", "320000", "city", "320100", "town", "320102", "info", "中山路2号", "name", "南京商贸");
        // 安通快运 carried the latest waybill from Hangzhou to Nanjing
        Backend.order(Orders.TRANS, "t_id", "102", "send_id", last(server.store.sendAddresses),
                "receive_id", last(server.store.receiveAddresses));
    }

    /**
     * Id of the newest entry. The list must not be empty, or get(-1) throws.
     */
    private static String last(List<Address> addresses) {
        return addresses.get(addresses.size() - 1).id;
    }

    private void open(String tag) {
        // Also refreshes rvLog, because each open builds a new screen with its own list.
        activity = Backend.start(host -> SendModelActivity.actionStart(host, tag));
        rvLog = activity.findViewById(R.id.rv_log);
    }

    /** Picks the newest sender and receiver addresses; the recommended carriers then come. */
    private void chooseAddresses() {
        // Sender first, then receiver. Each tap opens the address picker, and the lambda selects
        // its first row.
        for (int id : new int[] {R.id.layout_address_send, R.id.layout_address_receive}) {
            Backend.tap(activity, id);
            Backend.pick(activity, picker -> {
                RecyclerView rv = picker.findViewById(R.id.rv_address);
                // (an empty list shows its empty view as a row)
                Backend.idleUntil(() -> rv.getAdapter().getItemCount() > 0
                        && Backend.row(rv, 0).findViewById(R.id.btn_select) != null);
                Backend.row(rv, 0).findViewById(R.id.btn_select).performClick();
            });
        }
        // The way section turning visible is what the tests wait on to know that both addresses
        // are set.
        Backend.idleUntil(() -> activity.findViewById(R.id.layout_way).getVisibility() == View.VISIBLE);
    }

    /** The order form the mode button opened, started from its intent. */
    private LogOrderActivity orderForm() {
        // A mode button starts the form for a result and finishes this screen. That is why the
        // form is built here from the recorded intent instead of being reached through the screen.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(activity.isFinishing());
        LogOrderActivity form = Robolectric.buildActivity(LogOrderActivity.class, intent).setup().get();
        // The form counts as ready once its transport-type label has text.
        Backend.idleUntil(() -> !text(form, R.id.tv_trans_type).isEmpty());
        return form;
    }

    @Test
    public void aRecommendedCarrierAndTheBillMode() {
        // Tag 1 leads to the recommended list whose first row is the carrier of the seeded
        // waybill.
        open("1");
        chooseAddresses();
        assertEquals("中山路2号", text(activity, R.id.tv_receive_detail));
        assertEquals("安通快运", ((TextView) Backend.row(rvLog, 0).findViewById(R.id.tv_name)).getText().toString());
        // Before any carrier is picked, the unselected panel is the one shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_un).getVisibility());

        // Ticking a carrier swaps in the selected panel. The bill mode then carries that carrier
        // and both addresses into the form.
        Backend.row(rvLog, 0).findViewById(R.id.iv_select).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_select).getVisibility());
        Backend.tap(activity, R.id.layout_t);
        LogOrderActivity form = orderForm();
        assertEquals("创建提单", text(form, R.id.tv_title));
        assertEquals("安通快运", text(form, R.id.tv_trans_company));
        assertEquals("文三路1号", text(form, R.id.tv_send_detail));
        assertEquals("中山路2号", text(form, R.id.tv_receive_detail));
        // The meters value arrives after the form opens, so the test waits for it instead of
        // asserting at once.
        Backend.idleUntil(() -> text(form, R.id.tv_meters).equals("235.90"));
    }

    @Test
    public void aReceiverPickedAgainDropsTheCarrierChosenBefore() {
        open("1");
        chooseAddresses();
        Backend.row(rvLog, 0).findViewById(R.id.iv_select).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_select).getVisibility());
        // Picking the receiver again brings back the unselected panel, and the form opened
        // afterwards has an empty carrier field.
        Backend.tap(activity, R.id.layout_address_receive);
        Backend.pickAddress(activity);
        Backend.idleUntil(() -> activity.findViewById(R.id.layout_un).getVisibility() == View.VISIBLE);
        Backend.tap(activity, R.id.layout_t);
        assertEquals("", text(orderForm(), R.id.tv_trans_company));
    }

    @Test
    public void anotherCarrierAndTheInboundMode() {
        // Tag 2 puts the platform's own carrier at the top of the list.
        open("2");
        chooseAddresses();
        // addresses picked for the platform's carrier recommend it first, marked
        assertEquals("蜂鸟物流", ((TextView) Backend.row(rvLog, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, Backend.row(rvLog, 0).findViewById(R.id.iv_icon).getVisibility());

        Backend.tap(activity, R.id.tv_other);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView others = dialog.findViewById(R.id.listView);
        // The other-carriers dialog is ready once it lists every seeded carrier.
        Backend.idleUntil(() -> others.getAdapter().getCount() == server.store.seed.carriers.size());
        // A carrier picked from the dialog is appended after the recommended rows, so its index
        // equals the recommended count taken before the pick. It also shows as selected.
        int recommended = rvLog.getAdapter().getItemCount();
        ChooseLogActivityTest.row(others, 0).findViewById(R.id.iv_select).performClick();
        View chosen = Backend.row(rvLog, recommended);
        assertEquals("顺达物流", ((TextView) chosen.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(chosen.findViewById(R.id.iv_select).isSelected());

        // Inbound mode opens the form under a different title and still fills in the sender
        // address.
        Backend.tap(activity, R.id.layout_zn);
        LogOrderActivity form = orderForm();
        assertEquals("物流订单", text(form, R.id.tv_title));
        assertEquals("文三路1号", text(form, R.id.tv_send_detail));
    }

    @Test
    public void aModeChosenBeforeTheAddressesLeavesThemToTheForm() {
        open("1");
        // When a mode is chosen before any address, the form shows a hint in the sender field, and
        // tapping that field opens SendActivity for a result.
        Backend.tap(activity, R.id.layout_y);
        LogOrderActivity form = orderForm();
        assertEquals("创建运单", text(form, R.id.tv_title));
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_send_hint).getVisibility());
        Backend.tap(form, R.id.layout_address_send);
        assertEquals(SendActivity.class.getName(),
                shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
