/*
 * Follows a warehouse rental through its store screen in three stages. First a matched warehouse
 * shows its info and photos. Then the owner's contract is rejected and later passed. Finally the
 * closed deal shows both parties and a contract preview. The store screen keeps three tabs in a
 * ViewPager (info, photos and file), and the helpers read each tab's fragment view straight from
 * the pager adapter. Earlier steps reuse posting and bidding helpers from other tests, and state
 * is changed and checked directly in the server's RentBook. Screens started by another screen are
 * built by hand from the recorded intent.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RentStoreInfoActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    /** The view of one tab of the store screen. */
    private static View page(RentStoreInfoActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // instantiateItem hands back the tab's fragment, which gives its view even for a tab that
        // is not being shown.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps a view of a tab (its clicks are debounced until the main looper runs). */
    private static void click(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens my posts on a tab and returns its list. */
    private static RecyclerView posts(HireManagementActivity manager, int tab) {
        ViewPager pager = manager.findViewById(R.id.view_pager);
        // Switching tabs and running the looper lets that tab's fragment build its view before its
        // list is read.
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView().findViewById(R.id.rv_pick);
    }

    @Test
    public void aMatchedWarehouseShowsItsInfoAndPhotos() {
        // Posts a warehouse request and starts matching for it, after which FindHireActivity is
        // expected to list four candidate rows.
        int rsId = HireManagementActivityTest.post("330106", "500.00", "50.00", "2");
        Backend.call("startMate", "rsId", rsId + "");
        HireManagementActivity manager = Backend.start(h -> h.startActivity(new Intent(h, HireManagementActivity.class)));
        FindHireActivity find = Robolectric.buildActivity(FindHireActivity.class,
                new Intent(manager, FindHireActivity.class).putExtra("id", rsId)).setup().get();
        RecyclerView rows = find.findViewById(R.id.rv_pick);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 4);
        Backend.row(rows, 1).findViewById(R.id.tv_info_detail).performClick();
        Intent intent = shadowOf(find).getNextStartedActivity();
        // The second row's detail opens the store screen for rent id 1.
        assertEquals(1, intent.getIntExtra("rentId", 0));

        ActivityController<RentStoreInfoActivity> shown = Robolectric.buildActivity(RentStoreInfoActivity.class, intent).setup();
        RentStoreInfoActivity screen = shown.get();
        // Tab contents load asynchronously, so the test waits for the company name before reading
        // the info tab.
        Backend.idleUntil(() -> !text(page(screen, 0), R.id.tv_company).isEmpty());
        View info = page(screen, 0);
        assertEquals("杭州顺达仓储有限公司", text(info, R.id.tv_company));
        assertEquals("西湖区三墩镇振华路88号", text(info, R.id.tv_address_detail));
        assertEquals("3000.00", text(info, R.id.tv_space));
        RecyclerView photos = page(screen, 1).findViewById(R.id.rv_img);
        // Waits until the photo rows are bound, not just counted.
        Backend.idleUntil(() -> photos.getAdapter().getItemCount() == 2 && Backend.row(photos, 0).findViewById(R.id.iv_img) != null);

        // built again (the device turned), the tabs show the same warehouse
        RentStoreInfoActivity rebuilt = shown.recreate().get();
        Backend.idleUntil(() -> "杭州顺达仓储有限公司".equals(text(page(rebuilt, 0), R.id.tv_company)));
        RecyclerView rebuiltPhotos = page(rebuilt, 1).findViewById(R.id.rv_img);
        Backend.idleUntil(() -> rebuiltPhotos.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theContractIsRejectedThenPassedAndTheDealShownClosed() {
        int rsId = MateProviderActivityTest.inBidding();
        RentBook rents = Backend.server.store.rents;
        // Every bid on this post is passed before the owner uploads a contract, the state in which
        // the list shows "合同待确认".
        for (RentBook.Bid b : rents.bids) {
            if (b.rsId == rsId) {
                Backend.call("jjPass", "rsId", rsId + "", "id", b.id + "");
            }
        }
        rents.ownerUploadsContract(rsId, "仓库租赁合同", "http://127.0.0.1:8080/files/contract/" + rsId + ".pdf");

        HireManagementActivity manager = Backend.start(h -> h.startActivity(new Intent(h, HireManagementActivity.class)));
        RecyclerView matching = posts(manager, 1);
        Backend.idleUntil(() -> "合同待确认".equals(HireManagementActivityTest.text(Backend.row(matching, 0), R.id.tv_start_mate)));
        Backend.row(matching, 0).findViewById(R.id.tv_start_mate).performClick();
        RentStoreInfoActivity screen = Robolectric.buildActivity(RentStoreInfoActivity.class,
                shadowOf(manager).getNextStartedActivityForResult().intent).setup().get();
        Backend.idleUntil(() -> "仓库租赁合同".equals(text(page(screen, 2), R.id.tv_name)));
        assertEquals("待合同确认...", text(page(screen, 0), R.id.tv_status));

        View file = page(screen, 2);
        // Submitting is refused twice: first with no choice made, then after rejection is chosen
        // but no reason is given. Only the third submit goes through.
        click(file, R.id.tv_sure);
        assertEquals("请选择是否通过", ShadowToast.getTextOfLatestToast());
        click(file, R.id.layout_result);
        Backend.tapInDialog("驳回");
        click(file, R.id.tv_sure);
        assertEquals("请输入驳回原因", ShadowToast.getTextOfLatestToast());
        ((EditText) file.findViewById(R.id.et_reason)).setText("租期有误");
        click(file, R.id.tv_sure);
        Backend.idleUntil(screen::isFinishing);
        assertEquals("已驳回", ShadowToast.getTextOfLatestToast());
        // The rejection is stored on the post together with the typed reason.
        assertEquals(RentBook.CONTRACT_REJECTED, rents.post(rsId).status);
        assertEquals("租期有误", rents.post(rsId).rejectReason);

        rents.ownerUploadsContract(rsId, "仓库租赁合同(修订)", "http://127.0.0.1:8080/files/contract/" + rsId + "-2.pdf");
        // The second review is built from a hand-written intent: type 2, status 6, this post's
        // rsId, and zero for rentId and uId.
        Intent again = new Intent(manager, RentStoreInfoActivity.class).putExtra("type", 2).putExtra("status", 6)
                .putExtra("rentId", 0).putExtra("rsId", rsId).putExtra("uId", 0);
        RentStoreInfoActivity second = Robolectric.buildActivity(RentStoreInfoActivity.class, again).setup().get();
        Backend.idleUntil(() -> "仓库租赁合同(修订)".equals(text(page(second, 2), R.id.tv_name)));
        click(page(second, 2), R.id.layout_result);
        Backend.tapInDialog("通过");
        click(page(second, 2), R.id.tv_sure);
        Backend.idleUntil(second::isFinishing);
        assertEquals("已通过", ShadowToast.getTextOfLatestToast());
        // Passing the revised contract moves the post to CONCLUDED.
        assertEquals(RentBook.CONCLUDED, rents.post(rsId).status);

        // the deal is listed closed with its warehouse; its detail shows both sides and the contract
        RecyclerView closed = posts(manager, 2);
        // The list's parent is dragged before the test waits for the closed deal to appear on the
        // third tab.
        Backend.drag((View) closed.getParent(), 100, 700);
        Backend.idleUntil(() -> "杭州之江仓储服务".equals(HireManagementActivityTest.text(Backend.row(closed, 0), R.id.tv_r_company)));
        Backend.row(closed, 0).performClick();
        Intent deal = shadowOf(manager).getNextStartedActivity();
        // A closed deal opens the store screen with type 3.
        assertEquals(3, deal.getIntExtra("type", 0));
        RentStoreInfoActivity done = Robolectric.buildActivity(RentStoreInfoActivity.class, deal).setup().get();
        Backend.idleUntil(() -> !text(page(done, 0), R.id.tv_name2).isEmpty()
                && !text(page(done, 2), R.id.tv_name).isEmpty());
        assertEquals("孙经理", text(page(done, 0), R.id.tv_name2));
        assertEquals("浙江省杭州市西湖区", text(page(done, 0), R.id.tv_address));
        click(page(done, 2), R.id.tv_preview);
        Intent preview = shadowOf(done).getNextStartedActivity();
        // The preview opens the revised contract, not the rejected one.
        assertEquals("仓库租赁合同(修订)", preview.getStringExtra("title"));
    }
}
