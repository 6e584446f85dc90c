/*
 * Checks that PickingFragment lists the signed-in user's logistics orders, with the order added
 * last shown first. It also checks that a "pick" broadcast carrying an order number narrows the
 * list to that order, whose weight is shown with "kg" added.
 */
package com.evnoto.dsgoods.fragment;

import static com.evnoto.dsgoods.Backend.server;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickingFragmentTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    /** A logistics order of the signed-in user, as saveLogOrder stores one. */
    private Orders.Order order(String weight) {
        // Adds the order to the server's store as owned by the seed user, with weight and volume
        // kept as strings.
        Orders.Order o = server.store.orders.add(Orders.LOG, server.store.seed.user.id);
        o.fields.put("all_weight", weight);
        o.fields.put("all_volume", "1.20");
        return o;
    }

    @Test
    public void theKeywordOfThePickBroadcastNarrowsThePickList() {
        order("350.00");
        Orders.Order wanted = order("120.50");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PickingFragment fragment = new PickingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView rows = fragment.getView().findViewById(R.id.rv_pick);
        // Waits for at least the two orders added here.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() >= 2);
        assertEquals(wanted.number, ((TextView) Backend.row(rows, 0).findViewById(R.id.tv_order_no)).getText().toString());

        // The key is the order number, so the list must shrink to that single order. Its weight
        // "120.50" shows as "120.50kg".
        host.sendBroadcast(new Intent("pick").putExtra("key", wanted.number));
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("120.50kg", ((TextView) Backend.row(rows, 0).findViewById(R.id.tv_weight)).getText().toString());
    }
}
