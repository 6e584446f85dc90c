/*
 * Opens the details of a new waybill for the signed-in user as carrier and checks the loaded
 * fields, the hidden receipt section, the map link, and acceptance, which finishes the screen with
 * a toast and leaves the order at status 4.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShppedDetailsActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    @Test
    public void carriersNewWaybillIsShownAndAccepted() {
        Orders.Order o = Backend.waybill(server.store.seed.user.id, "恒信电子", "2026-12-20 10:00", "1");
        // Set on the store's record of the order before the screen opens, so the screen sees that
        // value when it loads.
        server.store.waybills.of(o).createType = "1";
        ShppedDetailsActivity screen = Backend.start(a -> ShppedDetailsActivity.actionStart(a, o.id, o.number));
        // The fields fill in after loading. Once the weight shows two decimals and KG, the other
        // fields are checked directly.
        Backend.idleUntil(() -> Backend.text(screen, R.id.tv_zzl).equals("100.00KG"));
        assertEquals(o.number, Backend.text(screen, R.id.tv_ydh));
        assertEquals("2026-12-20 10:00", Backend.text(screen, R.id.tv_yqddsj));
        assertEquals("5", Backend.text(screen, R.id.tv_zzjs));
        assertEquals(View.GONE, screen.findViewById(R.id.layout_hdqr).getVisibility());

        Backend.tap(screen, R.id.layout_see_map);
        // The map screen gets the order id, not the waybill number.
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(o.id, map.getStringExtra("id"));
        // Accepting finishes the screen only after the request returns, hence the wait before
        // reading the toast and the status.
        Backend.tap(screen, R.id.layout_accept);
        Backend.idleUntil(screen::isFinishing);
        assertEquals("运单已确认", ShadowToast.getTextOfLatestToast());
        assertEquals("4", o.status);
    }
}
