/*
 * Checks that the receiver picker filters addresses by a search word. It then hands the chosen
 * address back to its caller as the activity result, with its company, contact, city code and
 * coordinates. The id given to actionStartForResult is expected back unchanged as "t_id".
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiveActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    @Test
    public void picksAReceiverAddressWithItsCompany() {
        // Two addresses are on one road and one is on another, so the search should keep two of
        // the three.
        Backend.addAddresses(Backend.server.store.receiveAddresses, "紫金港路", 2);
        Backend.addAddresses(Backend.server.store.receiveAddresses, "古墩路", 1);
        ReceiveActivity screen = Backend.start(host -> ReceiveActivity.actionStartForResult(host, "86"));
        RecyclerView rv = screen.findViewById(R.id.rv_address);
        // Waits for at least three rows, since the store may already hold seeded addresses.
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() >= 3);

        Backend.type(screen, R.id.et_search, "紫金港路");
        Backend.tap(screen, R.id.tv_search);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("紫金港路公司", ((TextView) Backend.row(rv, 0).findViewById(R.id.tv_company)).getText().toString());

        // Selecting sets the result on this screen, and the result is read from its shadow rather
        // than from a caller.
        Backend.row(rv, 1).findViewById(R.id.btn_select).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("紫金港路1号", result.getStringExtra("detail"));
        assertEquals("紫金港路公司", result.getStringExtra("company"));
        assertEquals("联系人1", result.getStringExtra("name"));
        assertEquals("86", result.getStringExtra("t_id"));
        // The city is parsed so it compares as a number, and the latitude is compared within a
        // tolerance, whatever text format the screen uses.
        assertEquals(330100, Integer.parseInt(result.getStringExtra("city")));
        assertEquals(30.2595, Double.parseDouble(result.getStringExtra("lat")), 1e-6);
    }
}
