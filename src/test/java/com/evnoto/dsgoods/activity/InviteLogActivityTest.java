/*
 * Robolectric tests of the form that invites a logistics provider. Each test signs in and opens
 * the form; fill sets its four fields. The tests check a send that reaches the server's
 * invitations and closes the form, the local checks that stop a send, and a refusal by the server
 * that leaves the form open and filled.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.tools.PreferenceUtils;

import dsgoods.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteLogActivityTest {
    private InviteLogActivity activity;

    @Before
    public void setUp() {
        Backend.signIn();
        activity = Backend.start(InviteLogActivity::actionStart);
    }

    private void fill(String logName, String name, String phone, String mail) {
        ((EditText) activity.findViewById(R.id.et_log_name)).setText(logName);
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_mail)).setText(mail);
    }

    @Test
    public void sendsTheInvitationAndCloses() {
        // Phone left empty: a mail address alone is enough to send.
        fill("顺达物流", "李四", "", "lisi@shunda.com");
        Backend.tap(activity, R.id.tv_send);
        Backend.idleUntil(activity::isFinishing);

        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        // The new invitation is the last one in the server's list.
        Store.Invitation sent = server.store.invitations.get(server.store.invitations.size() - 1);
        assertEquals("顺达物流", sent.name);
        assertEquals("李四", sent.name1);
        assertEquals("lisi@shunda.com", sent.mail);
        assertEquals("", sent.phone);
        // The invitation is tied to the signed-in user's id.
        assertEquals(server.store.seed.user.id, sent.userId);
    }

    @Test
    public void eachMissingFieldStopsTheSend() {
        int before = server.store.invitations.size();
        // The checks run in order: provider name, then contact name, then phone or mail; each
        // toast below names the first field missing.
        fill("", "李四", "13900000000", "");
        Backend.tap(activity, R.id.tv_send);
        assertEquals("请输入物流商名称", ShadowToast.getTextOfLatestToast());
        fill("顺达物流", "", "13900000000", "");
        Backend.tap(activity, R.id.tv_send);
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        fill("顺达物流", "李四", "", "");
        Backend.tap(activity, R.id.tv_send);
        assertEquals("电话、邮箱必填一项", ShadowToast.getTextOfLatestToast());

        // None of the refused attempts reached the server, and the form stays open.
        assertEquals(before, server.store.invitations.size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRefusalShowsTheServersMessageAndKeepsTheForm() {
        // An unknown token makes the server refuse the request, and its message is shown as the
        // toast.
        PreferenceUtils.getInstance().setUserToken("expired");
        fill("顺达物流", "李四", "13900000000", "");
        Backend.tap(activity, R.id.tv_send);
        Backend.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertEquals("顺达物流", ((EditText) activity.findViewById(R.id.et_log_name)).getText().toString());
    }
}
