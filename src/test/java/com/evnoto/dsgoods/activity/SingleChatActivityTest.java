/*
 * Runs a one-to-one negotiation between the signed-in user and a simulated peer in one server chat
 * room. The activity is started from a hand-built intent carrying the user id, peer id, room id
 * and peer name. It sends only once chat tokens are stored. A message typed and sent with the
 * keyboard action adds the user's own row and reaches the peer. The peer's reply then arrives as a
 * second row, and the store reports one unread in the room.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.tools.PreferenceUtils;

import dsgoods.server.Chat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleChatActivityTest {

    @Test
    public void negotiatesOneToOneWithTheOtherSide() throws Exception {
        Backend.signIn();
        Backend.ChatPeer owner = Backend.chatPeer("901", "李经理");
        // the negotiation room, as the rental screen's rentChatAdd opens it
        Chat.Group room = Backend.server.store.chat.open("张伟|李经理", "1", "901");

        // started as the rental screen starts it
        Intent intent = new Intent(Robolectric.buildActivity(android.app.Activity.class).get(), SingleChatActivity.class);
        intent.putExtra("uId", PreferenceUtils.getInstance().getUserId());
        intent.putExtra("dId", "901");
        intent.putExtra("gId", String.valueOf(room.id));
        intent.putExtra("name", "李经理");
        // setup runs create, start and resume, so the title is already set when it is read.
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();
        assertEquals("李经理", ((TextView) chat.findViewById(R.id.tv_name)).getText().toString());
        // Sending before tokens are stored is avoided by waiting for them here.
        Backend.idleUntil(() -> !PreferenceUtils.getInstance().getChatTokens().isEmpty());

        EditText etContent = chat.findViewById(R.id.et_content);
        etContent.setText("这个仓库还能便宜点吗？");
        // The keyboard's send action posts the message; no button is pressed.
        etContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView rvContent = chat.findViewById(R.id.rv_content);
        Backend.idleUntil(() -> rvContent.getAdapter().getItemCount() == 1);
        View mine = Backend.row(rvContent, 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_me).getVisibility());
        assertEquals("这个仓库还能便宜点吗？", text(mine, R.id.tv_content_me));
        assertEquals("张伟", text(mine, R.id.tv_name_me));
        // the other side hears it; the sender gets no echo (its own row is added locally)
        Backend.idleUntil(() -> owner.heard.stream().anyMatch(f -> f.contains("这个仓库还能便宜点吗？")));
        // The room holds exactly one message afterwards, the one just sent.
        assertEquals(1, room.messages.size());

        owner.say(room.id, 1, "可以，月租再减五百");
        // The reply becomes the second row, laid out on the other side with the peer's name.
        Backend.idleUntil(() -> rvContent.getAdapter().getItemCount() == 2);
        View theirs = Backend.row(rvContent, 1);
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.layout_other).getVisibility());
        assertEquals("李经理", text(theirs, R.id.tv_name_other));
        assertEquals("可以，月租再减五百", text(theirs, R.id.tv_content_other));
        assertTrue(Backend.server.store.chat.unread("1", room) == 1);
        // Closes the peer once the checks are done.
        owner.close();
    }
}
