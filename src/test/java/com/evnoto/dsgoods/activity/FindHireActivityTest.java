/*
 * Tests the warehouse matching screen, FindHireActivity, for a rent post made through
 * HireManagementActivityTest.post. The first test reaches the screen from the manager's matching
 * tab, where starting a match moves the post to MATCHING. The second test opens it directly after
 * calling startMate on the server. Both wait for four suggestion rows and act on rows through
 * tapRow, and match() reads the resulting match records from the rent book. Bidding can only start
 * once a match has succeeded. Starting it then moves the post to BIDDING and opens
 * MateProviderActivity.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
public class FindHireActivityTest {
    /**
     * Each test sets both fields before any helper reads a row.
     */
    private FindHireActivity screen;
    private RecyclerView rows;

    @Before
    public void setUp() {
        Backend.signIn();
    }

    private String company(int row) {
        return HireManagementActivityTest.text(Backend.row(rows, row), R.id.tv_company);
    }

    private boolean shown(int row, int id) {
        return Backend.row(rows, row).findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a button of a row and waits for the toast the server's answer brings. */
    private void tapRow(int row, int id, String toast) {
        // The earlier toast is cleared so that an old toast with the same text cannot end the wait
        // early.
        ShadowToast.reset();
        Backend.row(rows, row).findViewById(id).performClick();
        // Only the match and no-match buttons ask for confirmation in a dialog; pass, reject and
        // dismiss act at once.
        if (id == R.id.tv_mate || id == R.id.tv_no_mate) {
            Backend.tapInDialog("确认");
        }
        Backend.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the first match for that post with that status, or null if there is none. In these
     * tests, status 3 is a passed match and 1 is one waiting on the owner.
     */
    private static RentBook.Match match(int rsId, int status) {
        for (RentBook.Match m : Backend.server.store.rents.matches) {
            if (m.rsId == rsId && m.status == status) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void matchingStartsWithARecommendationThatIsRejectedSwappedAndPassed() {
        int rsId = HireManagementActivityTest.post("330106", "500.00", "50.00", "2");
        HireManagementActivity manager = Backend.start(host -> host.startActivity(new Intent(host, HireManagementActivity.class)));
        ViewPager pager = manager.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView posts = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.rv_pick);
        Backend.idleUntil(() -> "开始匹配".equals(HireManagementActivityTest.text(Backend.row(posts, 0), R.id.tv_start_mate)));
        Backend.row(posts, 0).findViewById(R.id.tv_start_mate).performClick();
        // The start button records a start of FindHireActivity, and the screen is built from that
        // intent once it appears.
        Backend.idleUntil(() -> shadowOf(manager).peekNextStartedActivity() != null);
        assertEquals(RentBook.MATCHING, Backend.server.store.rents.post(rsId).status);
        screen = Robolectric.buildActivity(FindHireActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        rows = screen.findViewById(R.id.rv_pick);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("杭州之江仓储服务", company(0));
        // The first suggestion is a recommendation, with both the initiate icon and the pass
        // button showing.
        assertTrue(shown(0, R.id.iv_initiate) && shown(0, R.id.tv_pass));
        assertEquals("杭州顺达仓储有限公司", company(1));

        // A rejected row shows tv_fail. tv_change then swaps it for the next suggestion, which was
        // row 1.
        tapRow(0, R.id.tv_reject, "已拒绝");
        Backend.idleUntil(() -> shown(0, R.id.tv_fail));
        Backend.row(rows, 0).findViewById(R.id.tv_change).performClick();
        Backend.idleUntil(() -> "杭州顺达仓储有限公司".equals(company(0)));
        tapRow(0, R.id.tv_pass, "已通过");
        Backend.idleUntil(() -> shown(0, R.id.tv_success));
        // Passing stores a match with status 3 for this post.
        assertEquals(3, match(rsId, 3).status);

        // 换一批: the shown suggestions give way to the others that fit
        assertEquals("杭州滨江物流园", company(1));
        // After the batch change only two rows remain, the second now being 杭州西溪冷链仓储.
        Backend.tap(screen, R.id.layout_change);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("杭州西溪冷链仓储", company(1));
    }

    @Test
    public void suggestionsAreMatchedOrDeclinedAndBiddingStartsOnceAMatchSucceeds() {
        int rsId = HireManagementActivityTest.post("330108", "500.00", "50.00", "2");
        Backend.call("startMate", "rsId", rsId + "");
        Intent intent = new Intent(Backend.start(h -> h.startActivity(new Intent(h, HireManagementActivity.class))),
                FindHireActivity.class).putExtra("id", rsId);
        screen = Robolectric.buildActivity(FindHireActivity.class, intent).setup().get();
        rows = screen.findViewById(R.id.rv_pick);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 4);

        // With no successful match yet, initiating changes nothing and the post stays MATCHING.
        Backend.tap(screen, R.id.tv_initiate);
        assertEquals(RentBook.MATCHING, Backend.server.store.rents.post(rsId).status);

        // Matching row 1 adds a row, taking the count to 5, and shows tv_pre_sure on that row.
        tapRow(1, R.id.tv_mate, "已匹配");
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 5 && shown(1, R.id.tv_pre_sure));
        // Declining row 2 records suggestion 2 on the post's declined list and fills the row with
        // 杭州高新物流仓储.
        Backend.row(rows, 2).findViewById(R.id.tv_no_mate).performClick();
        Backend.tapInDialog("确认");
        Backend.idleUntil(() -> "杭州高新物流仓储".equals(company(2)));
        assertTrue(Backend.server.store.rents.post(rsId).declined.contains(2));

        tapRow(0, R.id.tv_pass, "已通过");
        Backend.idleUntil(() -> shown(0, R.id.tv_dismiss));
        // Dismissing the passed match removes the status 3 record, so initiating is once more
        // without effect.
        tapRow(0, R.id.tv_dismiss, "已取消");
        assertNull(match(rsId, 3));
        // no successful match any more: the initiate button is off again
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 4);
        Backend.tap(screen, R.id.tv_initiate);
        assertEquals(RentBook.MATCHING, Backend.server.store.rents.post(rsId).status);

        // the owner of the warehouse the user asked for passes the match
        Backend.server.store.rents.ownerReviews(match(rsId, 1).id, true);
        // After the owner's review passes the match, a drag with 100 then 700 reloads the rows so
        // row 0 shows tv_success.
        Backend.drag(screen.findViewById(R.id.sv_pick), 100, 700);
        Backend.idleUntil(() -> shown(0, R.id.tv_success));
        ShadowToast.reset();
        // With a successful match, initiating shows 已发起, starts MateProviderActivity with the post
        // id as the id extra and moves the post to BIDDING.
        Backend.tap(screen, R.id.tv_initiate);
        Backend.idleUntil(() -> "已发起".equals(ShadowToast.getTextOfLatestToast()));
        Intent bids = shadowOf(screen).getNextStartedActivity();
        assertEquals(MateProviderActivity.class.getName(), bids.getComponent().getClassName());
        assertEquals(rsId, bids.getIntExtra("id", 0));
        assertEquals(RentBook.BIDDING, Backend.server.store.rents.post(rsId).status);
    }
}
