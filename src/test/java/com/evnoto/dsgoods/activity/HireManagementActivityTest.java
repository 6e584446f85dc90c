/*
 * Robolectric tests of the rental post management screen. post saves a post on the Backend server
 * through the same call the create screen uses. The screen's ViewPager holds three tabs read
 * through list: drafts, published posts being matched, and closed posts. The tests publish, delete
 * and close posts and check both the toasts and the server's RentBook state. They also open the
 * detail screens, narrow the lists by search and filter, and rebuild the activity.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.RentBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HireManagementActivityTest {
    private HireManagementActivity activity;

    /** A post as CreateHireInfoActivity saves it; types "1" draft, "2" published. Returns its rs_id. */
    static int post(String town, String area, String rent, String types) {
        // rsId 0 asks the server for a new post rather than an update of an existing one.
        Backend.call("saveAndPublishRentInfo", "rsId", "0", "province", "330000", "city", "330100", "town", town,
                "houseType", "平库", "wayId", "1", "area", area, "payId", "1", "rent", rent, "dateStart", "2027-01-01",
                "dateEnd", "2027-12-31", "name", "张伟", "phone", "13800000000", "remark", "", "types", types);
        // Iterates the store's posts to keep the last one, which is the post just saved as long as
        // the store appends new posts at the end.
        RentBook.Post last = null;
        for (RentBook.Post p : Backend.server.store.rents.posts) {
            last = p;
        }
        return last.rsId;
    }

    @Before
    public void setUp() {
        Backend.signIn();
    }

    private void open() {
        activity = Backend.start(host -> host.startActivity(new Intent(host, HireManagementActivity.class)));
    }

    private RecyclerView list(int page) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(page);
        // Idling the main looper lets the pager create the fragment for the page just selected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // instantiateItem returns the fragment the pager already holds for that page, so its view
        // is the one on screen.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return f.getView().findViewById(R.id.rv_pick);
    }

    /** The text of a view in a row ("" for the empty-list view). */
    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A row that is the empty-list view has no such field, so an empty string stands in rather
        // than a null dereference.
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void draftsArePublishedOrDeleted() {
        int deleted = post("330106", "300.00", "20.00", "1");
        int published = post("330108", "400.00", "20.00", "1");
        open();
        RecyclerView drafts = list(0);
        // At least two, since drafts from other tests may also be listed.
        Backend.idleUntil(() -> drafts.getAdapter().getItemCount() >= 2);
        View row = Backend.row(drafts, 0);
        assertEquals("浙江省杭州市滨江区", text(row, R.id.tv_address));
        // Row 0 shows the second post made (400.00), so the drafts list puts the newest first.
        assertEquals("400.00", text(row, R.id.tv_square));

        row.findViewById(R.id.tv_publish).performClick();
        Backend.tapInDialog("确认");
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已发布", ShadowToast.getTextOfLatestToast());
        // After publishing, the post leaves the drafts tab, so row 0 below is now the other draft.
        assertEquals(RentBook.PUBLISHED, Backend.server.store.rents.post(published).status);

        Backend.row(drafts, 0).findViewById(R.id.tv_delete).performClick();
        Backend.tapInDialog("确认");
        Backend.idleUntil(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        // A deleted post is gone from the store, so the lookup returns null.
        assertEquals(null, Backend.server.store.rents.post(deleted));
        // a published post can no longer be deleted
        assertEquals("该信息不可删除", Backend.call("deleteRent", "rsId", published + "").get("msg").getAsString());
    }

    @Test
    public void publishedPostIsClosedWithARemarkAndShownClosed() {
        // Types 2 publishes at once, so the post lands on the matching tab, page 1.
        int rsId = post("330106", "500.00", "20.00", "2");
        open();
        RecyclerView matching = list(1);
        Backend.idleUntil(() -> matching.getAdapter().getItemCount() >= 1);
        View row = Backend.row(matching, 0);
        assertEquals("开始匹配", text(row, R.id.tv_start_mate));

        row.findViewById(R.id.tv_info_detail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        InfoDetailActivity info = Robolectric.buildActivity(InfoDetailActivity.class, detail).setup().get();
        // Waits for the name field to fill, since the detail loads its data after the activity
        // starts.
        Backend.idleUntil(() -> !((TextView) info.findViewById(R.id.tv_name)).getText().toString().isEmpty());
        assertEquals("浙江省杭州市西湖区", ((TextView) info.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("月付", ((TextView) info.findViewById(R.id.tv_pay_way)).getText().toString());

        row.findViewById(R.id.tv_close).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_remark)).setText("已找到仓库");
        Backend.tapInDialog("确认");
        Backend.idleUntil(() -> "已关闭".equals(ShadowToast.getTextOfLatestToast()));
        RentBook.Post p = Backend.server.store.rents.post(rsId);
        assertTrue(p.closed);
        assertEquals("已找到仓库", p.closeRemark);

        RecyclerView closed = list(2);
        // Dragging the list's parent down triggers the pull-to-refresh, so the closed tab reloads
        // and picks up the post just closed.
        Backend.drag((View) closed.getParent(), 100, 700);
        Backend.idleUntil(() -> closed.getAdapter().getItemCount() >= 1
                && "已找到仓库".equals(text(Backend.row(closed, 0), R.id.tv_reason)));
        Backend.row(closed, 0).performClick();
        Intent cancelled = shadowOf(activity).getNextStartedActivity();
        // The closed post's id is passed as an int extra named rsId.
        assertEquals(rsId, cancelled.getIntExtra("rsId", 0));
        CancelRentDetailActivity cancelledDetail = Robolectric.buildActivity(CancelRentDetailActivity.class, cancelled).setup().get();
        Backend.idleUntil(() -> !((TextView) cancelledDetail.findViewById(R.id.tv_reason)).getText().toString().isEmpty());
        assertEquals("张伟", ((TextView) cancelledDetail.findViewById(R.id.tv_c_name)).getText().toString());
    }

    @Test
    public void searchAndFilterNarrowTheLists() {
        post("330212", "900.00", "15.00", "1");
        post("330212", "90.00", "15.00", "1");
        open();
        RecyclerView drafts = list(0);
        Backend.tap(activity, R.id.tv_search);
        // An empty search box is refused with a toast before any request is made.
        assertEquals("请输入省市区", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_search)).setText("鄞州");
        Backend.tap(activity, R.id.tv_search);
        Backend.idleUntil(() -> drafts.getAdapter().getItemCount() == 2);

        Backend.tap(activity, R.id.layout_screen);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_min_v)).setText("500");
        Backend.tapInDialog("确定");
        Backend.idleUntil(() -> drafts.getAdapter().getItemCount() == 1
                && "900.00".equals(text(Backend.row(drafts, 0), R.id.tv_square)));
    }

    @Test
    public void theDraftsTabStillOpensWhenTheScreenIsBuiltAgain() {
        post("330106", "300.00", "20.00", "1");
        // recreate destroys and rebuilds the activity, so the pager must set up its fragments
        // again and still load the drafts.
        activity = Robolectric.buildActivity(HireManagementActivity.class).setup().recreate().get();
        RecyclerView drafts = list(0);
        Backend.idleUntil(() -> drafts.getAdapter().getItemCount() >= 1);
        assertEquals("发布", text(Backend.row(drafts, 0), R.id.tv_publish));
    }
}
