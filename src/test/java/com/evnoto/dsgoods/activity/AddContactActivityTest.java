/*
 * Exercises the add-contact screen, where each rv_type row is a category with an add panel for
 * searching for a company or typing one in. Each invite sent is read back from the end of the
 * server store's invite list, so an assertion must run right after the send that made its invite.
 * The last test follows the row that leads to MyNumActivity and waits for its QR image.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Contacts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddContactActivityTest {
    private AddContactActivity activity;
    private RecyclerView rvType;

    @Before
    public void setUp() {
        Backend.signIn();
        activity = Backend.start(AddContactActivity::actionStart);
        rvType = activity.findViewById(R.id.rv_type);
    }

    /** Opens a category row's add panel and returns the row. */
    private View open(int position) {
        // Clicks the row's add view, then fetches the row again so the returned view shows the
        // opened panel.
        Backend.row(rvType, position).findViewById(R.id.tv_add).performClick();
        return Backend.row(rvType, position);
    }

    private Contacts.Invite lastInvite() {
        Contacts contacts = Backend.server.store.contacts;
        // The newest invite is the last one added; an empty invite list would throw here.
        return contacts.invites.get(contacts.invites.size() - 1);
    }

    @Test
    public void searchesEachCategoryAndInvitesTheCompanyPicked() {
        assertEquals("我的IDA号：100001", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        // Key i searches category row i, and ids[i] is the company id the store must record as the
        // invite's target. The mail type is the row position plus one, so row 0 gives "1".
        String[] keys = {"顺达", "恒信", "海阳"};
        String[] ids = {"2", "4", "5"};
        for (int position = 0; position < 3; position++) {
            View row = open(position);
            ((EditText) row.findViewById(R.id.et_search)).setText(keys[position]);
            ListView hits = row.findViewById(R.id.list_search);
            // The search runs as the text changes, so the test waits on the hit count without
            // tapping anything.
            Backend.idleUntil(() -> hits.getAdapter().getCount() == 1);
            hits.getAdapter().getView(0, null, hits).findViewById(R.id.layout_item).performClick();
            assertEquals(View.VISIBLE, row.findViewById(R.id.layout_result).getVisibility());
            row.findViewById(R.id.tv_search_send_invite).performClick();
            Backend.idleUntil(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
            // Cleared so that the next row's wait cannot pass on this row's toast.
            ShadowToast.reset();
            assertEquals(ids[position], lastInvite().to);
            assertEquals(String.valueOf(position + 1), lastInvite().mailType);
        }
    }

    @Test
    public void invitesACompanyTypedByHand() {
        View row = open(1);
        // Manual entry is checked field by field: company name, then contact, then phone. Each
        // missing field stops the send with its own toast.
        row.findViewById(R.id.tv_input_send_invite).performClick();
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        ((EditText) row.findViewById(R.id.et_co_name)).setText("杭州新星服饰有限公司");
        row.findViewById(R.id.tv_input_send_invite).performClick();
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        ((EditText) row.findViewById(R.id.et_name)).setText("吴磊");
        row.findViewById(R.id.tv_input_send_invite).performClick();
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) row.findViewById(R.id.et_phone)).setText(" 13700000001 ");
        row.findViewById(R.id.tv_input_send_invite).performClick();
        Backend.idleUntil(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("杭州新星服饰有限公司", lastInvite().comName);
        assertEquals("13700000001", lastInvite().phone);
        // After the send the company name box is empty again.
        assertEquals("", ((EditText) row.findViewById(R.id.et_co_name)).getText().toString());

        EditText etSearch = row.findViewById(R.id.et_search);
        // Focus is set by hand before Enter is sent. Empty text gives a prompt toast, and a search
        // with no match gives another toast while the manual input layout stays visible.
        shadowOf(activity).setCurrentFocus(etSearch);
        Backend.enter(etSearch);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        etSearch.setText("不存在的公司");
        Backend.enter(etSearch);
        Backend.idleUntil(() -> "暂无匹配结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_input).getVisibility());
    }

    @Test
    public void showsMyIdaNumberAndQrCode() {
        activity.findViewById(R.id.layout_mine).performClick();
        MyNumActivity mine = Robolectric.buildActivity(MyNumActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("我的IDA号：100001", ((TextView) mine.findViewById(R.id.tv_num)).getText().toString());
        ImageView ivCode = mine.findViewById(R.id.iv_code);
        // The QR drawable is not there at once, so the test waits for it.
        Backend.idleUntil(() -> ivCode.getDrawable() != null);
        assertNotNull(ivCode.getDrawable());
    }
}
