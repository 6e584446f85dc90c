/*
 * Drives the overdue-order screen in its bill, delivery and receive modes, using orders whose send
 * time is already past. Orders are created through Backend or straight in the server store. Their
 * tracking state is advanced or inspected through the store's Tracks, so the tests can check both
 * the rows shown and what cancelling a warning changed on the server. In these tests the second
 * actionStart argument picks the side: "0" lists bills the user sent and "1" lists bills sent to
 * the user.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Orders;
import dsgoods.server.Tracks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OverTimeActivityTest {
    /**
     * A send time that these tests treat as overdue; the far-future send time in the first test is
     * the contrast that must not be listed.
     */
    private static final String PAST = "2026-12-01 10:00";
    private Tracks tracks;

    @Before
    public void setUp() {
        Backend.clickable();
        Backend.signIn();
        // Read after signIn, as the store's tracking book that the tests both change and check.
        tracks = Backend.server.store.tracks;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) Backend.row(list, position).findViewById(id)).getText().toString();
    }

    /** An order another shipper sends to the signed-in user. */
    private Orders.Order sentToMe(String kind) {
        // Created in the store under another user id, so it is not one of the user's own orders;
        // deliverTo then routes it to the signed-in user.
        Orders.Order o = Backend.server.store.orders.add(kind, "u-other");
        o.fields.put("send_time", PAST);
        tracks.deliverTo(o, Backend.server.store.seed.user.id);
        return o;
    }

    @Test
    public void overdueBillsAreListedAndTheirWarningCancelled() {
        Orders.Order late = Backend.order(Orders.BILL, "send_time", PAST);
        Orders.Order arrived = Backend.order(Orders.BILL, "send_time", PAST);
        // Advanced with step "8", this bill must drop out of the overdue list, as the loop below
        // asserts.
        tracks.step(arrived, "8", "");
        Backend.order(Orders.BILL, "send_time", "2099-01-01 10:00");

        OverTimeActivity screen = Backend.start(a -> OverTimeActivity.actionStart(a, "提单超时", "0"));
        RecyclerView list = screen.findViewById(R.id.rv_order);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        int rows = list.getAdapter().getItemCount();
        // Stays -1 if the late bill is not listed, which makes the next rowText call fail.
        int row = -1;
        for (int i = 0; i < rows; i++) {
            assertTrue(!rowText(list, i, R.id.tv_bill_num).equals(arrived.number));
            if (rowText(list, i, R.id.tv_bill_num).equals(late.number)) {
                row = i;
            }
        }
        assertEquals(PAST, rowText(list, row, R.id.tv_arrive_time));

        Backend.row(list, row).findViewById(R.id.layout_detail).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // The detail screen is opened with tag "3" and the order's id, not its number.
        assertEquals("3", detail.getStringExtra("tag"));
        assertEquals(late.id, detail.getStringExtra("order_id"));

        Backend.row(list, row).findViewById(R.id.tv_cancel).performClick();
        assertEquals("取消该提单的预警\n是否确认？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        Backend.tapInDialog("确认");
        Backend.idleUntilToast("已取消");
        // Cancelling removes exactly one row and sets warnCancelled on the order's track.
        assertEquals(rows - 1, list.getAdapter().getItemCount());
        assertTrue(tracks.of(late).warnCancelled);
    }

    @Test
    public void deliveryAndReceiveWarningsOfWaybillsAndBillsSentToMe() {
        Orders.Order mine = Backend.order(Orders.TRANS, "send_time", PAST);
        OverTimeActivity delivery = Backend.start(a -> OverTimeActivity.actionStart(a, "送货超时", ""));
        RecyclerView deliveryList = delivery.findViewById(R.id.rv_order);
        Backend.idleUntil(() -> deliveryList.getAdapter().getItemCount() > 0);
        // The delivery screen labels its rows as waybills.
        assertEquals("运单号：", rowText(deliveryList, 0, R.id.text1));

        Orders.Order incoming = sentToMe(Orders.TRANS);
        OverTimeActivity receive = Backend.start(a -> OverTimeActivity.actionStart(a, "收货超时", ""));
        RecyclerView receiveList = receive.findViewById(R.id.rv_order);
        // Exactly one row: the user's own waybill is not listed as a receive warning, only the one
        // sent to them.
        Backend.idleUntil(() -> receiveList.getAdapter().getItemCount() == 1);
        assertEquals(incoming.number, rowText(receiveList, 0, R.id.tv_bill_num));
        Backend.row(receiveList, 0).findViewById(R.id.tv_cancel).performClick();
        Backend.tapInDialog("确认");
        Backend.idleUntilToast("已取消");
        assertTrue(tracks.of(incoming).receiveWarnCancelled);
        // Only the cancelled incoming waybill gets the flag; the user's own waybill is left
        // untouched.
        assertTrue(!tracks.of(mine).receiveWarnCancelled);

        Orders.Order bill = sentToMe(Orders.BILL);
        OverTimeActivity billReceive = Backend.start(a -> OverTimeActivity.actionStart(a, "提单超时", "1"));
        RecyclerView billList = billReceive.findViewById(R.id.rv_order);
        Backend.idleUntil(() -> billList.getAdapter().getItemCount() == 1);
        Backend.row(billList, 0).findViewById(R.id.tv_cancel).performClick();
        Backend.tapInDialog("确认");
        // There is no toast wait here; the emptied list shows that the cancel went through.
        Backend.idleUntil(() -> billList.getAdapter().getItemCount() == 0);
        assertTrue(tracks.of(bill).receiveWarnCancelled);
    }
}
