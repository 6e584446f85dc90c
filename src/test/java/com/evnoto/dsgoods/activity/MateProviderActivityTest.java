/*
 * Tests the bid list for a warehouse rental post. One test sets up a post already out to bidding
 * and accepts the top bid; the other opens a post that has no bids. Posts are made through
 * HireManagementActivityTest.post and moved along by calling the server API directly, so only the
 * bid screen itself is driven through the UI.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.RentBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MateProviderActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    /** A post of 500 m² at up to 50 a m² in 西湖区, matched with the recommended warehouse and put out to bidding. */
    static int inBidding() {
        // The arguments are the region code, the area, the top price per m² and a last field
        // passed as given.
        int rsId = HireManagementActivityTest.post("330106", "500.00", "50.00", "2");
        Backend.call("startMate", "rsId", rsId + "");
        // Only matches of this post whose ref is 1 are passed; the others are left as matched.
        for (RentBook.Match m : Backend.server.store.rents.matches) {
            if (m.rsId == rsId && m.ref == 1) {
                Backend.call("passReject", "id", m.id + "", "type", "1");
            }
        }
        // Called after the passes, so the post goes to bidding with those matches.
        Backend.call("initiate", "rsId", rsId + "");
        return rsId;
    }

    /** Opens the bid list as the matching list does after bidding starts. */
    private static MateProviderActivity open(int rsId) {
        // A bare host activity supplies the Context for the intent; the id extra carries the post
        // id as an int.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return Robolectric.buildActivity(MateProviderActivity.class,
                new Intent(host, MateProviderActivity.class).putExtra("id", rsId)).setup().get();
    }

    @Test
    public void aBidIsAccepted() {
        int rsId = inBidding();
        MateProviderActivity screen = open(rsId);
        RecyclerView rows = screen.findViewById(R.id.rv_pick);
        // Rows load from the server, so the test waits for the expected company in the first row
        // before reading its area and rent.
        Backend.idleUntil(() -> "杭州之江仓储服务".equals(HireManagementActivityTest.text(Backend.row(rows, 0), R.id.tv_company)));
        assertEquals("500.00", HireManagementActivityTest.text(Backend.row(rows, 0), R.id.tv_square2));
        assertEquals("25.00", HireManagementActivityTest.text(Backend.row(rows, 0), R.id.tv_rent2));

        // Passing the bid closes the screen; the post then waits for a contract upload, and its
        // dealt bid carries status 8.
        Backend.row(rows, 0).findViewById(R.id.tv_pass).performClick();
        Backend.idleUntil(screen::isFinishing);
        assertEquals("已通过", ShadowToast.getTextOfLatestToast());
        RentBook.Post p = Backend.server.store.rents.post(rsId);
        assertEquals(RentBook.CONTRACT_UPLOAD, p.status);
        assertEquals(8, Backend.server.store.rents.bid(p.dealBidId).status);
    }

    @Test
    public void noBidsCloseTheScreenAfterTheNotice() {
        // This post is never matched or sent to bidding, so the screen finds no bids and shows a
        // notice dialog.
        int rsId = HireManagementActivityTest.post("330106", "500.00", "50.00", "2");
        MateProviderActivity screen = open(rsId);
        Backend.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        Backend.tapInDialog("确认");
        assertTrue(screen.isFinishing());
    }
}
