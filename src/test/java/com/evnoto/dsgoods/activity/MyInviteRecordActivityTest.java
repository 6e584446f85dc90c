/*
 * Robolectric tests of the invitation-record screen, run against the in-process server store that
 * Backend exposes. The first test seeds received invitations, accepts one and rejects another
 * through row buttons, and then checks three things: the count badge, the contacts and invite
 * statuses in the store, and the result the screen hands back on back-press. The second test adds
 * sent invitations and pages through them with load-more until the screen shows a "no more" toast.
 * Rows are found by building adapter views and matching their tv_name text.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Contacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyInviteRecordActivityTest {

    /** The row of a list whose company name is name. */
    private View row(ListView list, String name) {
        // Builds each row view fresh, with a null convertView. It returns null when no row
        // matches, so idleUntil conditions can use it to wait for the list to fill.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.tv_name).equals(name)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void acceptsOneReceivedInvitationAndRejectsAnother() {
        Backend.signIn();
        Contacts contacts = Backend.server.store.contacts;
        String accepted = Backend.invitedBy("4", "2");
        String rejected = Backend.invitedBy("6", "3");
        // Read before the screen starts and passed in as its starting count. After the two actions
        // the badge and the result are both expected to show pending - 2.
        int pending = contacts.pending("1");
        MyInviteRecordActivity activity = Backend.start(a -> MyInviteRecordActivity.actionStartForResult(a, "2", pending));
        ListView listReceive = activity.findViewById(R.id.list_receive);
        Backend.idleUntil(() -> row(listReceive, "深圳汇通商贸有限公司") != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_list_receive).getVisibility());
        assertEquals(pending + "", text(activity.getWindow().getDecorView(), R.id.tv_receive_num));
        View row = row(listReceive, "苏州恒信电子有限公司");
        assertEquals("邀请您成为他的客户", text(row, R.id.tv_type));

        int rows = listReceive.getAdapter().getCount();
        row.findViewById(R.id.tv_agree).performClick();
        // Waiting for the row count to drop by one means the accept call has finished before the
        // second row is clicked.
        Backend.idleUntil(() -> listReceive.getAdapter().getCount() == rows - 1);
        row(listReceive, "深圳汇通商贸有限公司").findViewById(R.id.tv_reject).performClick();
        Backend.idleUntil(() -> listReceive.getAdapter().getCount() == rows - 2);
        // The badge is hidden once nothing is left: with pending 2, two actions leave 0 and
        // tv_receive_num turns GONE.
        if (pending > 2) {
            assertEquals((pending - 2) + "", text(activity.getWindow().getDecorView(), R.id.tv_receive_num));
        } else {
            assertEquals(View.GONE, activity.findViewById(R.id.tv_receive_num).getVisibility());
        }
        // accepted: each company now files the other (the one that asked for a customer as 我的供应商)
        assertNotNull(contacts.friend("4", "1", "2"));
        assertNotNull(contacts.friend("1", "4", "3"));
        // Invite ids are one-based positions in the store's list, so id "5" is read at index 4. A
        // rejected invite has status "3" and an accepted one has "2".
        assertEquals("3", contacts.invites.get(Integer.parseInt(rejected) - 1).status);
        assertEquals("2", contacts.invites.get(Integer.parseInt(accepted) - 1).status);

        activity.onBackPressed();
        // Back-press finishes the screen with result code 1, and the remaining count goes in the
        // "num" extra.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(pending - 2, shadowOf(activity).getResultIntent().getIntExtra("num", -1));
    }

    @Test
    public void listsSentInvitationsPageByPage() {
        Backend.signIn();
        Contacts contacts = Backend.server.store.contacts;
        // The eleven invites are added on top of any seeded ones, so the first page of 10 is full
        // and at least one more page remains.
        for (int i = 0; i < 11; i++) {
            contacts.invite("1", null, "2", "手工邀请公司" + i, "联系人", "13700000000", "");
        }
        // The expected total counts every invite sent by company "1", seeded ones included.
        int sent = 0;
        for (Contacts.Invite i : contacts.invites) {
            sent += i.from.equals("1") ? 1 : 0;
        }
        MyInviteRecordActivity activity = Backend.start(a -> MyInviteRecordActivity.actionStartForResult(a, "1", 0));
        ListView listSend = activity.findViewById(R.id.list_send);
        Backend.idleUntil(() -> listSend.getAdapter().getCount() == 10);
        View newest = listSend.getAdapter().getView(0, null, listSend);
        // Newest first: the last invite added, number 10, is at row 0.
        assertEquals("手工邀请公司10", text(newest, R.id.tv_name));
        assertEquals("邀请他成为您的客户", text(newest, R.id.tv_type));
        assertEquals("待确认", text(newest, R.id.tv_status));

        View springView = activity.findViewById(R.id.sv_send);
        // Each round waits until the count grows, so every loaded page is applied before the next
        // pull.
        while (listSend.getAdapter().getCount() < sent) {
            int before = listSend.getAdapter().getCount();
            Backend.loadMore(springView, listSend);
            Backend.idleUntil(() -> listSend.getAdapter().getCount() > before);
        }
        // One more pull after every invite is shown adds no rows and raises the toast instead.
        Backend.loadMore(springView, listSend);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, listSend.getAdapter().getCount());
    }
}
