/*
 * Robolectric tests of the warehouse rental screen. Its ViewPager holds the platform's warehouse
 * list and the user's negotiations. setUp starts the screen from a plain host activity so it gets
 * a real launch Intent, and keeps the controller so tearDown can take it through pause, stop and
 * destroy. The tests search and filter the eight seeded warehouses and submit a rental offer from
 * a warehouse's detail. They also open a negotiation chat in which a ChatPeer posts a message that
 * must show on the list and the badge.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.RentBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HireResourceActivityTest {
    private ActivityController<HireResourceActivity> controller;
    private HireResourceActivity activity;

    @Before
    public void setUp() {
        Backend.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(new Intent(host, HireResourceActivity.class));
        // The Intent the host recorded is used to build the screen, so it starts with the same
        // extras as a real launch.
        controller = Robolectric.buildActivity(HireResourceActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        activity = controller.get();
    }

    /** Leaving the screen closes its chat socket. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private RecyclerView list(int page) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(page);
        // Idles the main looper so the page just selected has its fragment created before its view
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(R.id.rv_pick);
    }

    private static View page(RentStoreInfoActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Reads a detail page's view without changing the current item; the fragment must already
        // exist.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    private static void click(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(int position) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_rent)).performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void warehousesAreSearchedAndFiltered() {
        RecyclerView platform = list(0);
        // Eight warehouses before any search.
        Backend.idleUntil(() -> platform.getAdapter().getItemCount() == 8);
        Backend.tap(activity, R.id.tv_search);
        assertEquals("请输入省市区", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_search)).setText("杭州");
        Backend.tap(activity, R.id.tv_search);
        // The keyword 杭州 leaves six of the eight.
        Backend.idleUntil(() -> platform.getAdapter().getItemCount() == 6);
        Backend.tap(activity, R.id.layout_screen);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_min_v)).setText("1500");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_max_m)).setText("35");
        Backend.tapInDialog("确定");
        Backend.idleUntil(() -> platform.getAdapter().getItemCount() == 2);
        View row = Backend.row(platform, 0);
        assertEquals("浙江省杭州市西湖区", HireManagementActivityTest.text(row, R.id.tv_address));
        assertEquals("月付、季付", HireManagementActivityTest.text(row, R.id.tv_rent));
    }

    @Test
    public void theNegotiationsTabKeepsItsListWhenTheScreenIsBuiltAgain() {
        activity = controller.recreate().get();
        RecyclerView talks = list(1);
        Backend.settle();
        // The negotiations tab has its own list, so after rebuilding it must not show the
        // platform's eight warehouses.
        assertTrue(talks.getAdapter().getItemCount() < 8);
    }

    @Test
    public void anOfferToRentIsSubmittedFromTheWarehouseDetail() {
        RecyclerView platform = list(0);
        Backend.idleUntil(() -> platform.getAdapter().getItemCount() == 8);
        Backend.row(platform, 1).findViewById(R.id.tv_store_detail).performClick();
        RentStoreInfoActivity screen = Robolectric.buildActivity(RentStoreInfoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Backend.idleUntil(() -> !((TextView) page(screen, 0).findViewById(R.id.tv_address_detail)).getText().toString().isEmpty());
        View info = page(screen, 0);
        assertEquals("滨江区江南大道1200号", ((TextView) info.findViewById(R.id.tv_address_detail)).getText().toString());
        click(info, R.id.tv_gh);
        Intent licence = shadowOf(screen).getNextStartedActivity();
        assertEquals("规划许可证", licence.getStringExtra("title"));
        // The licence button opens a viewer with the title and the file URL of warehouse 2, the
        // one in row 1.
        assertEquals("http://127.0.0.1:8080/files/warehouse/2/plan.jpg", licence.getStringExtra("url"));

        // nothing is sent until way, area, pay mode and rent are all set
        click(info, R.id.layout_commit);
        // Committing with nothing filled in sends no negotiation to the server.
        assertEquals(0, Backend.server.store.rents.negotiations.size());
        click(info, R.id.layout_way);
        // The server stores each choice as its list position plus one: way position 1 becomes
        // wayId 2, pay position 0 becomes payId 1.
        pick(1);
        click(info, R.id.layout_pay);
        pick(0);
        ((EditText) info.findViewById(R.id.et_rent)).setText("30");
        ((EditText) info.findViewById(R.id.et_space)).setText("  ");
        click(info, R.id.layout_commit);
        assertEquals("请输入租赁面积", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.et_space)).setText("600");
        click(info, R.id.layout_commit);
        Backend.idleUntil(screen::isFinishing);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        // Row 1 of the list is warehouse 2, so the offer is looked up under that id.
        RentBook.Negotiation n = Backend.server.store.rents.negotiation("1", 2);
        assertEquals("600", n.space);
        assertEquals(2, n.wayId);
        assertEquals(1, n.payId);
    }

    @Test
    public void theNegotiationChatOpensAndItsNewMessagesShowOnTheBadge() {
        RecyclerView platform = list(0);
        Backend.idleUntil(() -> platform.getAdapter().getItemCount() == 8);
        Backend.row(platform, 3).findViewById(R.id.tv_create_room).performClick();
        Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), chat.getComponent().getClassName());
        // Row 3 holds warehouse 4, whose chat partner has id 214.
        assertEquals("214", chat.getStringExtra("dId"));
        RentBook.Negotiation n = Backend.server.store.rents.negotiation("1", 4);
        // The chat's group id is the one the server gave the negotiation opened by this tap.
        assertEquals(n.group + "", chat.getStringExtra("gId"));

        RecyclerView talks = list(1);
        // Pull-to-refresh on the negotiations tab so it shows the newly opened room.
        Backend.drag((View) talks.getParent(), 100, 700);
        Backend.idleUntil(() -> "进入洽谈室".equals(HireManagementActivityTest.text(Backend.row(talks, 0), R.id.tv_create_room)));

        // the owner writes in the room: the list and the screen's badge count it
        Backend.ChatPeer owner = Backend.chatPeer("214", "杭州之江仓储服务");
        owner.say(n.group, 1, "您好，欢迎看库");
        TextView badge = activity.findViewById(R.id.tv_num);
        // Waits for the badge to become visible and count exactly one unread message.
        Backend.idleUntil(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        int row = 0;
        // Finds the negotiation row whose unread count is 1, since its position in the list is not
        // fixed.
        while (!"1".equals(HireManagementActivityTest.text(Backend.row(talks, row), R.id.tv_num))) {
            row++;
        }
        // Closes the peer's chat connection before the screen is left.
        owner.close();

        Backend.row(talks, row).findViewById(R.id.tv_create_room).performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        // Opening the room again from the negotiations tab leads to the same group.
        assertTrue(again.getStringExtra("gId").equals(n.group + ""));
    }
}
