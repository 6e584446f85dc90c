/*
 * Covers the form that creates or edits a warehouse rent post, which is reached from
 * HireManagementActivity. list() starts the manager on its first use in a test and returns the
 * RecyclerView of the tab at the given index. Here 0 is drafts and 2 is closed posts. The same
 * manager both launches the form and reloads after it. Each test builds CreateHireInfoActivity
 * from the intent the manager recorded, fills in or changes fields, and taps save or
 * save-and-publish. It then reads the stored post from the server's rent book: a new draft, an
 * edited draft that becomes published, and a closed post copied into a new published one.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.view.AddressSelector;

import dsgoods.server.RentBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateHireInfoActivityTest {
    /**
     * JUnit makes a new test object for each test, so this starts as null in every test and is set
     * by the first list() call.
     */
    private HireManagementActivity manager;

    @Before
    public void setUp() {
        Backend.signIn();
    }

    /** Opens the management screen and shows one of its tabs. */
    private RecyclerView list(int page) {
        if (manager == null) {
            manager = Backend.start(host -> host.startActivity(new Intent(host, HireManagementActivity.class)));
        }
        ViewPager pager = manager.findViewById(R.id.view_pager);
        // Idling after setCurrentItem lets the pager create that page. instantiateItem then hands
        // back its fragment, whose view already exists.
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return f.getView().findViewById(R.id.rv_pick);
    }

    private static void pickInDialog(int position) {
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_rent);
        // performItemClick with a null view and id 0 passes only the position to the dialog's
        // listener. The idle lets the dialog update before the next pick.
        lv.performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(CreateHireInfoActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void newPostIsSavedOnceEveryFieldIsFilled() {
        RecyclerView drafts = list(0);
        // Waiting for at least one draft means the first load is done, so the reload after saving
        // can be told apart.
        Backend.idleUntil(() -> drafts.getAdapter().getItemCount() >= 1);
        Backend.tap(manager, R.id.tv_create_info);
        // The form is started for a result, and the request is kept so that code 1 can be sent
        // back to the manager at the end.
        ShadowActivity.IntentForResult started = shadowOf(manager).getNextStartedActivityForResult();
        CreateHireInfoActivity screen = Robolectric.buildActivity(CreateHireInfoActivity.class, started.intent).setup().get();

        // the address popup opens once the areas have arrived
        Backend.idleUntil(() -> {
            if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null) {
                Backend.tap(screen, R.id.tv_storage);
            }
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AddressSelector selector = popup.getContentView().findViewById(R.id.address);
        // Child 1 of the selector is its list, which is refilled after each pick. Items 0, 0 and 1
        // choose province, city and district, giving 浙江省杭州市滨江区 and town 330108.
        ListView cities = (ListView) selector.getChildAt(1);
        cities.performItemClick(null, 0, 0);
        cities.performItemClick(null, 0, 0);
        cities.performItemClick(null, 1, 0);
        assertEquals("浙江省杭州市滨江区", ((TextView) screen.findViewById(R.id.tv_storage)).getText().toString());

        Backend.tap(screen, R.id.tv_type);
        // The house type is a multi-choice list. Items 0 and 2 are joined with a comma in the
        // order picked, and 确认 closes the dialog.
        pickInDialog(0);
        pickInDialog(2);
        Backend.tapInDialog("确认");
        assertEquals("平库,冷库", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
        Backend.tap(screen, R.id.tv_way);
        // For this field, position 1 is stored as wayId 2.
        pickInDialog(1);
        Backend.tap(screen, R.id.tv_pay_way);
        pickInDialog(0);
        // The date dialog is accepted twice, once for each 确定 it shows.
        Backend.tap(screen, R.id.tv_date);
        Backend.tapInDialog("确定");
        Backend.tapInDialog("确定");
        // Area and rent are typed as whole numbers and stored with two decimals, so 600 becomes
        // 600.00 and 30 becomes 30.00.
        type(screen, R.id.et_square, "600");
        type(screen, R.id.et_rent, "30");
        type(screen, R.id.et_name, "张伟");

        // without a phone the buttons do nothing
        int before = Backend.server.store.rents.posts.size();
        Backend.tap(screen, R.id.tv_save);
        assertEquals(before, Backend.server.store.rents.posts.size());

        type(screen, R.id.et_phone, "13800000000");
        Backend.tap(screen, R.id.tv_save);
        Backend.idleUntil(screen::isFinishing);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // The new post is appended, so it sits at the index the list size held before saving, with
        // DRAFT status.
        RentBook.Post p = Backend.server.store.rents.posts.get(before);
        assertEquals(RentBook.DRAFT, p.status);
        assertEquals("330108", p.town);
        assertEquals("平库,冷库", p.houseType);
        assertEquals(2, p.wayId);
        assertEquals("600.00", p.area);
        assertEquals("30.00", p.rent);

        // the result reaches the list, which reloads with the new draft on top
        shadowOf(manager).receiveResult(started.intent, 1, null);
        Backend.idleUntil(() -> "600.00".equals(HireManagementActivityTest.text(Backend.row(drafts, 0), R.id.tv_square)));
    }

    @Test
    public void negotiableDraftIsEditedWithoutARent() {
        // The draft is made directly on the server with an empty rent and payId 4, which the form
        // shows as 面议 in the pay-way field.
        Backend.call("saveAndPublishRentInfo", "rsId", "0", "province", "330000", "city", "330100", "town", "330106",
                "houseType", "冷库", "wayId", "1", "area", "200.00", "payId", "4", "rent", "", "dateStart", "2027-01-01",
                "dateEnd", "2027-06-30", "name", "张伟", "phone", "13800000000", "remark", "面议", "types", "1");
        // The post object is kept, and the later asserts read it after the edit changes the same
        // record.
        RentBook.Post p = Backend.server.store.rents.posts.get(Backend.server.store.rents.posts.size() - 1);
        RecyclerView drafts = list(0);
        Backend.idleUntil(() -> "冷库".equals(HireManagementActivityTest.text(Backend.row(drafts, 0), R.id.tv_type)));
        Backend.row(drafts, 0).findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(manager).getNextStartedActivityForResult().intent;
        CreateHireInfoActivity screen = Robolectric.buildActivity(CreateHireInfoActivity.class, edit).setup().get();
        // The form fills its fields from the server after it starts, so the name being present
        // shows that the load is done.
        Backend.idleUntil(() -> ((EditText) screen.findViewById(R.id.et_name)).getText().length() > 0);
        assertEquals("面议", ((TextView) screen.findViewById(R.id.tv_pay_way)).getText().toString());

        type(screen, R.id.et_square, "250");
        Backend.tap(screen, R.id.tv_save_pub);
        Backend.idleUntil(screen::isFinishing);
        assertEquals("已保存并发布", ShadowToast.getTextOfLatestToast());
        // Save-and-publish keeps the same post, with area 250 stored as 250.00 and status moved to
        // PUBLISHED.
        assertEquals("250.00", p.area);
        assertEquals(RentBook.PUBLISHED, p.status);
    }

    @Test
    public void closedPostIsPostedAgainAsANewOne() {
        // post() creates a post and returns its rsId. closeMate closes it with a remark, which the
        // closed tab shows as the reason.
        int rsId = HireManagementActivityTest.post("330106", "800.00", "26.00", "2");
        Backend.call("closeMate", "rsId", rsId + "", "remark", "暂不需要");
        RecyclerView closed = list(2);
        Backend.idleUntil(() -> "暂不需要".equals(HireManagementActivityTest.text(Backend.row(closed, 0), R.id.tv_reason)));
        Backend.row(closed, 0).findViewById(R.id.tv_re_rent).performClick();
        // Re-renting starts the form as a plain activity, not for a result.
        Intent again = shadowOf(manager).getNextStartedActivity();
        CreateHireInfoActivity screen = Robolectric.buildActivity(CreateHireInfoActivity.class, again).setup().get();
        Backend.idleUntil(() -> ((EditText) screen.findViewById(R.id.et_name)).getText().length() > 0);
        int before = Backend.server.store.rents.posts.size();
        Backend.tap(screen, R.id.tv_save_pub);
        Backend.idleUntil(screen::isFinishing);
        RentBook.Post copy = Backend.server.store.rents.posts.get(before);
        // Publishing from a closed post adds a new post with a new rsId and the same area, and the
        // old post stays closed.
        assertNotEquals(rsId, copy.rsId);
        assertEquals("800.00", copy.area);
        assertEquals(RentBook.PUBLISHED, copy.status);
        assertTrue(Backend.server.store.rents.post(rsId).closed);
    }
}
