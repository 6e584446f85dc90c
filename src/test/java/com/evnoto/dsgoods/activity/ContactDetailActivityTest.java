/*
 * Opens ContactDetailActivity for a befriended logistics company, for a contact that is not known
 * and for a chat group, and checks the fields each screen gets from the server. The name field
 * stays empty until the server answers, so the tests wait on it before asserting. For the unknown
 * contact the wait is on the 联系人不存在 toast instead, and the name stays empty.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.text;
import static org.junit.Assert.assertEquals;


import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Chat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailActivityTest {

    @Test
    public void showsAContactAsTheServerHoldsIt() {
        Backend.signIn();
        // befriend links contact 3 to user 1, so the first screen loads. Contact 6 was never
        // befriended, so the second screen gets the error toast.
        Backend.befriend("3", "1");
        ContactDetailActivity detail = Backend.start(a -> ContactDetailActivity.actionStart(a, "3", "1", "安通物流有限公司", "1"));
        Backend.idleUntil(() -> !text(detail, R.id.tv_name).isEmpty());
        assertEquals("安通物流有限公司", text(detail, R.id.tv_title));
        assertEquals("物流商", text(detail, R.id.tv_type));
        assertEquals("联系人：王芳", text(detail, R.id.tv_contact));
        assertEquals("地址：广东省广州市天河区天河路20号", text(detail, R.id.tv_address));

        ContactDetailActivity stranger = Backend.start(a -> ContactDetailActivity.actionStart(a, "6", "2", "深圳汇通商贸有限公司", "1"));
        Backend.idleUntil(() -> "联系人不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(stranger, R.id.tv_name));
    }

    @Test
    public void showsAChatGroupWithItsMembers() {
        Backend.signIn();
        Chat chat = Backend.server.store.chat;
        // Both members must be registered as chat users before the group is opened, or their names
        // cannot be listed.
        chat.user("1", "张伟", "");
        chat.user("c6-2", "李强", "");
        Chat.Group group = chat.open("张伟|李强", "1", "c6-2");
        // The last argument 2 opens the group form of the screen. The id is the group's numeric id
        // as a string, and the type line counts the members.
        ContactDetailActivity detail = Backend.start(a -> ContactDetailActivity.actionStart(a, group.id + "", "", "张伟|李强", "2"));
        Backend.idleUntil(() -> !text(detail, R.id.tv_name).isEmpty());
        assertEquals("群聊（2人）", text(detail, R.id.tv_type));
        assertEquals("成员：张伟、李强", text(detail, R.id.tv_contact));
    }
}
