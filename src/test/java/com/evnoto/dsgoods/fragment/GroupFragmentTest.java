/*
 * Seeds the server chat with a one-to-one room and a group, and posts messages to them through a
 * chat peer. It then checks GroupFragment's conversation list: each row's name, its last message
 * with the sender, the unread count, the unread-total broadcast, opening a chat, and keyword
 * search. Messages are awaited in the server store before the page is shown, so its first load
 * already includes them.
 */
package com.evnoto.dsgoods.fragment;

import static com.evnoto.dsgoods.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.ChatActivity;

import dsgoods.server.Chat;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupFragmentTest {

    @Test
    public void listsConversationsWithLastMessageAndUnreadThenOpensOne() {
        Backend.signIn();
        Chat chat = Backend.server.store.chat;
        chat.user("1", "张伟", "");
        // The room's name joins two names with "|"; the row is expected to show only the other
        // side's name.
        Chat.Group room = chat.open("张伟|李经理", "1", "901");
        Chat.Group group = chat.open("华东物流群", "1", "901");
        Backend.ChatPeer li = Backend.chatPeer("901", "李经理");
        li.say(room.id, 1, "仓库看过了吗");
        Backend.idleUntil(() -> room.messages.size() == 1);
        li.say(group.id, 0, "明天上午装货");
        li.say(group.id, 0, "车牌浙A12345");
        // Both group messages are stored before the page is shown, so the last message and the
        // count of 2 are settled.
        Backend.idleUntil(() -> group.messages.size() == 2);

        GroupFragment page = Backend.showPage(new GroupFragment());
        RecyclerView rvGroup = page.getView().findViewById(R.id.rv_group);
        Backend.idleUntil(() -> rvGroup.getAdapter().getItemCount() > 0);
        // The group, which got the latest messages, is expected as the first row.
        View row = Backend.row(rvGroup, 0);
        assertEquals("华东物流群", text(row, R.id.tv_name));
        // The last message is shown with its sender's name and ": " in front.
        assertEquals("李经理: 车牌浙A12345", text(row, R.id.tv_msg));
        assertEquals("2", text(row, R.id.tv_num));
        // a one-to-one room shows the other side's name
        Backend.idleUntil(() -> rvGroup.getAdapter().getItemCount() > 1 && "李经理".equals(text(Backend.row(rvGroup, 1), R.id.tv_name)));
        // The icon shows the first character of the row's name.
        assertEquals("李", text(Backend.row(rvGroup, 1), R.id.tv_icon));

        // the unread total goes out as the "num" broadcast for the tab badge
        int total = 0;
        // The total is summed over every conversation of user 1. For example, with nothing read,
        // that is 1 in the room plus 2 in the group, giving 3.
        for (Chat.Group g : chat.groupsOf("1")) {
            total += chat.unread("1", g);
        }
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("num", sent.get(sent.size() - 1).getAction());
        assertEquals(total, sent.get(sent.size() - 1).getIntExtra("num", -1));

        // Entering with the search field empty gives the prompt toast.
        Backend.enter(page.getView().findViewById(R.id.et_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // `row` is the group's row fetched earlier. Tapping it starts ChatActivity with the
        // group's name as title and its id as the string extra gId.
        row.findViewById(R.id.layout_item).performClick();
        Intent chatIntent = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        assertEquals("华东物流群", chatIntent.getStringExtra("title"));
        assertEquals(String.valueOf(group.id), chatIntent.getStringExtra("gId"));

        // a keyword leaves the conversations whose name holds it
        EditText search = page.getView().findViewById(R.id.et_search);
        search.performClick();
        shadowOf(page.getActivity()).setCurrentFocus(search);
        search.setText("物流群");
        Backend.enter(search);
        // The expected row count comes from the server: the user's conversations whose names
        // contain the keyword.
        long found = chat.groupsOf("1").stream().filter(g -> g.name.contains("物流群")).count();
        Backend.idleUntil(() -> rvGroup.getAdapter().getItemCount() == found);
        assertEquals("华东物流群", text(Backend.row(rvGroup, 0), R.id.tv_name));
        // Closes the peer the test opened.
        li.close();
    }
}
