/*
 * Tests the carrier chooser for an accepted inbound order. setUp adds one send and one receive
 * address to the fake server, creates a logistics order between them and starts
 * ChooseLogInActivity with the same arguments the inbound list passes. It then waits for three
 * quoting carriers. One test picks the second carrier and confirms, then checks that the order now
 * carries that carrier's t_id, the deal price and status 3. The other test checks the empty-choice
 * toast and the tips dialog, and that asking for a new batch replaces the first carrier while the
 * order stays at status 1.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.LogListBean;

import dsgoods.server.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseLogInActivityTest {
    private ChooseLogInActivity activity;
    private ListView list;
    private Orders.Order order;

    @Before
    public void setUp() {
        Backend.signIn();
        // addAddresses appends to the server's lists, so the order takes the id of the last
        // element and ignores any address already there.
        Backend.addAddresses(server.store.sendAddresses, "文三路", 1);
        Backend.addAddresses(server.store.receiveAddresses, "天目山路", 1);
        // The goods weight 1000.00 given here is the same value passed to the screen, which shows
        // it as 1000.00KG.
        order = Backend.order(Orders.LOG, "send_type", "1",
                "send_id", server.store.sendAddresses.get(server.store.sendAddresses.size() - 1).id,
                "receive_id", server.store.receiveAddresses.get(server.store.receiveAddresses.size() - 1).id,
                "goods", "1", "10", "1000.00", "2.00");
        // as the accepted inbound orders' list (InYslFragment) starts it
        activity = Backend.start(host -> ChooseLogInActivity.actionStartForResult(host, order.id, "杭州市", "杭州市",
                order.number, "智能推荐", "0.00", "普通货物", "1000.00", "2.00"));
        list = activity.findViewById(R.id.list_log);
        Backend.idleUntil(() -> list.getAdapter().getCount() == 3);
        // The 1000 by 2000 layout makes all three rows real children of the list, so getChildAt(1)
        // below reaches the second carrier.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void choosesOneOfTheQuotingCarriers() {
        // The offer price shows --元 until a carrier is chosen. The average price 310.00 comes from
        // the quotes the server returned.
        assertEquals("--元", Backend.text(activity, R.id.tv_offer_price));
        assertEquals("1000.00KG", Backend.text(activity, R.id.tv_goods_weight));
        assertEquals("安通快运", text(list.getChildAt(1), R.id.tv_log_name));
        assertEquals("280.00", text(list.getChildAt(1), R.id.tv_offer_price));
        assertEquals("310.00", Backend.text(activity, R.id.tv_avg_price));

        // Selecting a row only marks it; the choice is sent to the server by the layout_sure tap,
        // and the screen finishes once the answer arrives.
        list.getChildAt(1).findViewById(R.id.iv_select).performClick();
        Backend.tap(activity, R.id.layout_sure);
        Backend.idleUntil(activity::isFinishing);

        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("102", shadowOf(activity).getResultIntent().getStringExtra("t_id"));
        // The server's order record itself is changed: the t_id and deal_price are copied from the
        // chosen quote and the status moves from 1 to 3.
        assertEquals("102", order.get("t_id"));
        assertEquals("280.00", order.get("deal_price"));
        assertEquals("3", order.status);
    }

    @Test
    public void nothingChosenIsRefusedTipsShowAndANewBatchComes() {
        // Confirming with no carrier selected is refused with a toast before any request is made.
        Backend.tap(activity, R.id.layout_sure);
        assertEquals("请选择物流商", ShadowToast.getTextOfLatestToast());
        Backend.tap(activity, R.id.layout_tips);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Backend.tap(activity, R.id.layout_change);
        // A new batch shows when the first adapter item names a different carrier. The order's
        // status is untouched, because changing the batch chooses nothing.
        Backend.idleUntil(() -> ((LogListBean.ListBean) list.getAdapter().getItem(0)).getTl_name().equals("远成物流"));
        assertEquals("1", order.status);
    }
}
