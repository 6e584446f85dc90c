/*
 * Launches the main screen through Backend and drives its five tabs and the pages they hold. It
 * reads fragments from the activity's fragment manager and started activities from Robolectric's
 * shadow. Each test assigns main first, and page, open and text all act on it. Expected values are
 * taken from the server's store or its API where possible, so the tests follow the seeded data
 * rather than fixed numbers.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.createbill.FillBasicInformationActivity;
import com.evnoto.dsgoods.activity.creatreturnbox.ReturnBoxFillBasicInformationActivity;
import com.evnoto.dsgoods.fragment.AddressFragment;
import com.evnoto.dsgoods.fragment.CenterFragment;
import com.evnoto.dsgoods.fragment.HomeFragment;
import com.evnoto.dsgoods.fragment.MineFragment;
import com.evnoto.dsgoods.fragment.StorageFragment;
import com.evnoto.dsgoods.fragment.TransportFragment;
import com.google.gson.JsonObject;

import dsgoods.server.Chat;
import dsgoods.server.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.github.xudaojie.qrcodelib.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by each test before any helper runs; page and open read it.
     */
    private MainActivity main;

    /**
     * Looks only at the activity's top-level fragments and returns the first instance of the
     * class, failing the test when none is attached, so it must run after the page has been shown.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Taps a view of a page and returns the class of the screen it started. */
    private String open(Fragment page, int id) {
        // Clicks the view and then reads the next started intent; a null result means the tap only
        // switched a panel, which callers rely on for entries that reveal sub-entries.
        page.getView().findViewById(id).performClick();
        // The condition holds at once, so this call only lets pending work run before the shadow
        // is read.
        Backend.idleUntil(() -> true);
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void fiveTabsTheUnreadBadgeAndTheInvitationsLeft() {
        String me = Backend.server.store.seed.user.id;
        Chat chat = Backend.server.store.chat;
        // A second chat user joins a group with the signed-in user and posts once, so the user has
        // unread messages before the screen launches.
        chat.user("902", "王经理", "");
        chat.post("902", chat.open("华北物流群", me, "902").id, 0, 0, "货已到", "", "");
        main = Backend.launch();
        ViewPager pager = main.findViewById(R.id.view_pager);
        int[] tabs = {R.id.rb_home, R.id.rb_group, R.id.rb_center, R.id.rb_address, R.id.rb_mine};
        // Tapping from the last tab back to the first makes every tap change the page, since the
        // pager starts on index 0; index i of tabs must match pager item i.
        for (int i = tabs.length - 1; i >= 0; i--) {
            Backend.tap(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
        }
        // Moving the pager directly checks the other direction: the matching radio button becomes
        // checked.
        pager.setCurrentItem(3);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_address)).isChecked());

        // the badge shows the unread total of the user's conversations (the group list sends it)
        int total = 0;
        // Summing unread over every group the server lists for the user gives the expected badge
        // text, so the test does not depend on how many groups the seed holds.
        for (Chat.Group g : chat.groupsOf(me)) {
            total += chat.unread(me, g);
        }
        String unread = String.valueOf(total);
        Backend.idleUntil(() -> main.findViewById(R.id.tv_unread).getVisibility() == View.VISIBLE
                && unread.equals(Backend.text(main, R.id.tv_unread)));

        // Feeds the screen a result with request 1001, result code 1 and num 2; the address page
        // must then show 2 and make the count visible.
        main.onActivityResult(1001, 1, new Intent().putExtra("num", 2));
        View address = page(AddressFragment.class).getView();
        assertEquals("2", text(address, R.id.tv_num));
        assertEquals(View.VISIBLE, address.findViewById(R.id.tv_num).getVisibility());
    }

    @Test
    public void homeShowsTheWarningCountsAndOpensShipmentAndStatistics() {
        // The bill order is created before launch so that the warning counts the home page loads
        // already include it.
        Backend.order(Orders.BILL, "send_time", "2020-01-01 10:00");
        main = Backend.launch();
        HomeFragment home = page(HomeFragment.class);
        ViewPager vpWarn = home.getView().findViewById(R.id.vp_warn);
        // The warning pager fills only after the server replies; its first child is a GridView of
        // tiles.
        Backend.idleUntil(() -> vpWarn.getChildCount() > 0);
        GridView grid = (GridView) vpWarn.getChildAt(0);
        // The expected count comes from calling warnNum directly and taking the first entry of its
        // data array, the entry the first tile shows.
        JsonObject billWarn = Backend.call("warnNum").getAsJsonArray("data").get(0).getAsJsonObject();
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("提单超时", text(tile, R.id.tv_name));
        assertEquals(billWarn.get("val").getAsString(), text(tile, R.id.tv_num));
        assertEquals(4, grid.getAdapter().getCount());

        // Clicking the first tile starts OverTimeActivity with the tile's name as its title and
        // type 0.
        grid.performItemClick(tile, 0, 0);
        Intent overTime = shadowOf(main).getNextStartedActivity();
        assertEquals(OverTimeActivity.class.getName(), overTime.getComponent().getClassName());
        assertEquals("提单超时", overTime.getStringExtra("title"));
        assertEquals("0", overTime.getStringExtra("type"));

        assertEquals(SendModelActivity.class.getName(), open(home, R.id.layout_send));
        assertEquals(CarActivity.class.getName(), open(home, R.id.layout_car));
        assertEquals(OrderActivity.class.getName(), open(home, R.id.layout_order));
        assertEquals(CheckActivity.class.getName(), open(home, R.id.layout_check));
    }

    @Test
    public void theWorkCentrePanelsOpenTheirScreens() {
        main = Backend.launch();
        CenterFragment center = page(CenterFragment.class);
        TransportFragment transport = page(TransportFragment.class);
        // Each row pairs a view id on the transport page with the activity it must start; the
        // casts undo the Object array typing.
        Object[][] entries = {{R.id.layout_order_manager, MyLogOrderActivity.class},
                {R.id.layout_bill_manager, MyBillActivity.class}, {R.id.layout_trans_manager, MyTransOrderActivity.class},
                {R.id.layout_goods_uphold, GoodsManagementActivity.class}, {R.id.layout_log_manager, LogManagementActivity.class},
                {R.id.layout_receiver_uphold, ReceiverManagementActivity.class},
                {R.id.layout_contract_manager, ContractManagementAvtivity.class}, {R.id.layout_finance, FinanceManagerActivity.class},
                {R.id.layout_check, CheckActivity.class}};
        for (Object[] entry : entries) {
            assertEquals(((Class<?>) entry[1]).getName(), open(transport, (Integer) entry[0]));
        }
        // These taps open a panel and start nothing; each must come before the tap on the entry it
        // reveals.
        open(transport, R.id.layout_receive);
        assertEquals(MyReceiveOrderActivity.class.getName(), open(transport, R.id.layout_receive_manager));
        open(transport, R.id.layout_about);
        assertEquals(AboutMeOrderActivity.class.getName(), open(transport, R.id.layout_about_order));
        open(transport, R.id.layout_send);
        assertEquals(FillBasicInformationActivity.class.getName(), open(transport, R.id.layout_send_apply));

        // The storage entry brings up StorageFragment, which page can find only after this tap.
        open(center, R.id.layout_storage);
        StorageFragment storage = page(StorageFragment.class);
        Object[][] warehouse = {{R.id.layout_box, AlreadyAddGoodsListActivity.class},
                {R.id.layout_bind, ManualBindingPackageActivity.class}, {R.id.layout_count, ManualCountingActivity.class},
                {R.id.layout_vacancy, ChangeVacancyStatusActivity.class},
                {R.id.layout_return_box, ReturnBoxFillBasicInformationActivity.class}};
        for (Object[] entry : warehouse) {
            assertEquals(((Class<?>) entry[1]).getName(), open(storage, (Integer) entry[0]));
        }
        open(storage, R.id.layout_zl);
        assertEquals(HireResourceActivity.class.getName(), open(storage, R.id.layout_resource));
        assertEquals(HireManagementActivity.class.getName(), open(storage, R.id.layout_management));
        // The package entry starts nothing and only shows the toast checked next.
        open(center, R.id.layout_package);
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());

        center.getView().findViewById(R.id.iv_scan).performClick();
        // The scanner is started for a result; receiveResult hands back a box label in JSON, which
        // must lead to ScanBoxActivity.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result", "{\"type\":\"box\",\"num\":\"BOX-9\",\"pk_id\":\"1\"}"));
        Intent box = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanBoxActivity.class.getName(), box.getComponent().getClassName());

        // a QR that is no box label only says so
        center.getView().findViewById(R.id.iv_scan).performClick();
        scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // Clearing the recorded intents first makes the null check below prove that the
        // unrecognised result started nothing, rather than that an earlier intent was already
        // consumed.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "https://example.com"));
        Backend.idleUntilToast("无法识别的二维码");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mineShowsTheUserAndOpensItsEntries() {
        main = Backend.launch();
        MineFragment mine = page(MineFragment.class);
        View view = mine.getView();
        // The name and IDA text arrive from the server, so the test waits for the seeded user's
        // name before checking the rest.
        Backend.idleUntil(() -> Backend.server.store.seed.user.name.equals(text(view, R.id.tv_name)));
        assertEquals("IDA号：" + Backend.server.store.seed.user.ida_num, text(view, R.id.tv_ida));
        RecyclerView rvQuest = view.findViewById(R.id.rv_quest);
        // The task list must hold one row per quest in the seed.
        Backend.idleUntil(() -> rvQuest.getAdapter().getItemCount() == Backend.server.store.seed.quest.size());

        assertEquals(MyNumActivity.class.getName(), open(mine, R.id.tv_ida));
        assertEquals(SettingActivity.class.getName(), open(mine, R.id.layout_setting));
        assertEquals(OperatingManualActivity.class.getName(), open(mine, R.id.layout_manual));
        assertEquals(AddStaffActivity.class.getName(), open(mine, R.id.layout_staff));
    }
}
