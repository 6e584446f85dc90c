/*
 * Follows one transport waybill through the shipping lists: it appears as not taken, is taken,
 * then shipped, and at last shows in the shipped list and the full list. show hosts each fragment
 * in its own new FragmentActivity and returns its rv_bill list. text reads only the first row, so
 * each wait also checks that this row is the waybill.
 */
package com.evnoto.dsgoods.fragment;

import static com.evnoto.dsgoods.Backend.server;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShipListFragmentTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    /**
     * commitNow attaches the fragment at once, so getView is not null; each call makes a new host
     * activity.
     */
    private RecyclerView show(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView().findViewById(R.id.rv_bill);
    }

    /**
     * Reads from row 0 only.
     */
    private String text(RecyclerView rows, int id) {
        return ((TextView) Backend.row(rows, 0).findViewById(id)).getText().toString();
    }

    @Test
    public void aWaybillIsTakenThenShipped() {
        // A waybill is a TRANS order owned by the seed user.
        Orders.Order waybill = server.store.orders.add(Orders.TRANS, server.store.seed.user.id);
        waybill.fields.put("all_weight", "80.00");
        waybill.fields.put("all_volume", "0.50");

        RecyclerView notTaken = show(new NTookFragment());
        Backend.idleUntil(() -> notTaken.getAdapter().getItemCount() > 0 && text(notTaken, R.id.tv_wa_num).equals(waybill.number));
        Backend.row(notTaken, 0).findViewById(R.id.tv_option).performClick();
        // Taking the waybill sets its shipping status on the server to "2", keyed by the waybill
        // id.
        Backend.idleUntilToast("已提货");
        assertEquals("2", server.store.warehouse.shipping.get(waybill.id));

        RecyclerView taken = show(new YTookFragment());
        Backend.idleUntil(() -> taken.getAdapter().getItemCount() > 0 && text(taken, R.id.tv_wa_num).equals(waybill.number));
        // In the taken list, the action on the row reads "发运", meaning ship.
        assertEquals("发运", text(taken, R.id.tv_option));
        Backend.row(taken, 0).findViewById(R.id.tv_option).performClick();
        Backend.idleUntilToast("已发运");

        RecyclerView shipped = show(new YShippedFragment());
        Backend.idleUntil(() -> shipped.getAdapter().getItemCount() > 0 && text(shipped, R.id.tv_wa_num).equals(waybill.number));
        // A shipped waybill has no action, so its action view is gone.
        assertEquals(View.GONE, Backend.row(shipped, 0).findViewById(R.id.tv_option).getVisibility());
        RecyclerView all = show(new ShoppedListFragment());
        // The full list shows the status and the weight with "kg" added.
        Backend.idleUntil(() -> all.getAdapter().getItemCount() > 0 && text(all, R.id.tv_status).equals("已发运"));
        assertEquals("80.00kg", text(all, R.id.tv_weight));
    }
}
