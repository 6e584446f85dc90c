/*
 * Runs the chat screen of one group against the chat data of the server store and a second member
 * driven through Backend. Setup signs in to the app and to chat, and opens a group for users "1"
 * and "901". User "901" becomes the peer 李经理, who can post to the group and records what it hears.
 * Each test opens the screen the way the conversation list does and reads bubbles from the message
 * list. The tests check history paging, sending text and images, the storage permission path, and
 * how the unread count depends on whether the screen is open.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Chat;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private final Chat chat = Backend.server.store.chat;
    private Chat.Group group;
    private Backend.ChatPeer li;
    private ChatActivity activity;
    private RecyclerView rvContent;

    @Before
    public void setUp() {
        Backend.signIn();
        Backend.chatSignIn();
        group = chat.open("华东物流群", "1", "901");
        li = Backend.chatPeer("901", "李经理");
    }

    /** Opens the group as the conversation list does. */
    private void open() {
        activity = Backend.start(host -> ChatActivity.actionStartForResult(host, "华东物流群", String.valueOf(group.id), 1));
        rvContent = activity.findViewById(R.id.rv_content);
    }

    /**
     * Other-side bubbles and own bubbles use different view ids, so callers pass the id to read.
     */
    private String text(int position, int id) {
        return ((TextView) Backend.row(rvContent, position).findViewById(id)).getText().toString();
    }

    private void send(String text) {
        EditText etContent = activity.findViewById(R.id.et_content);
        etContent.setText(text);
        // Sending is triggered by the keyboard's send action.
        etContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void pagesBackThroughHistoryAndSendsText() {
        for (int i = 1; i <= 12; i++) {
            li.say(group.id, 0, "消息" + i);
        }
        Backend.idleUntil(() -> group.messages.size() == 12);
        open();
        // The first page holds the newest ten of twelve, so it starts at 消息3.
        Backend.idleUntil(() -> rvContent.getAdapter().getItemCount() == 10);
        assertEquals("消息3", text(0, R.id.tv_content_other));
        assertEquals("消息12", text(9, R.id.tv_content_other));
        assertEquals("李经理", text(9, R.id.tv_name_other));
        // Opening the group marks its messages read for user "1".
        assertEquals(0, chat.unread("1", group));

        // Dragging the list down loads the two older messages above the first page.
        Backend.drag(activity.findViewById(R.id.sv_content), 100, 900);
        Backend.idleUntil(() -> rvContent.getAdapter().getItemCount() == 12);
        assertEquals("消息1", text(0, R.id.tv_content_other));
        assertEquals("消息3", text(2, R.id.tv_content_other));

        // a group message comes back to its sender too, and only then shows
        send("收到，准时到");
        Backend.idleUntil(() -> rvContent.getAdapter().getItemCount() == 13);
        // The echoed message sits in the own-side layout under the signed-in user's name 张伟.
        assertEquals(View.VISIBLE, Backend.row(rvContent, 12).findViewById(R.id.layout_me).getVisibility());
        assertEquals("收到，准时到", text(12, R.id.tv_content_me));
        assertEquals("张伟", text(12, R.id.tv_name_me));
        Backend.idleUntil(() -> li.heard.stream().anyMatch(f -> f.contains("收到，准时到")));

        send("   ");
        // Text made only of spaces is not sent, so the group still holds 13 messages.
        assertEquals(13, group.messages.size());
    }

    @Test
    public void sendsAPhotoFromTheGalleryAndOpensIt() throws Exception {
        open();
        // A small PNG written to the cache dir is what the gallery returns below.
        File photo = new File(activity.getCacheDir(), "goods.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With the permission granted up front, layout_image goes straight to the chooser without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Backend.tap(activity, R.id.iv_options);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_options).getVisibility());
        Backend.tap(activity, R.id.layout_image);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Backend.idleUntil(() -> rvContent.getAdapter().getItemCount() == 1);
        View row = Backend.row(rvContent, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_content_me).getVisibility());
        String url = group.messages.get(0).content;
        // The photo is stored with media 4 and a content URL whose last segment names the uploaded
        // file. That file's size matches the local one.
        assertEquals(4, group.messages.get(0).media);
        assertEquals(photo.length(), chat.file(url.substring(url.lastIndexOf('/') + 1)).length);

        row.findViewById(R.id.iv_content_me).performClick();
        ImageBrowseActivity browse = Backend.startNext(activity);
        assertEquals("1/1", ((TextView) browse.findViewById(R.id.tv_index)).getText().toString());
    }

    @Test
    public void grantingStorageOpensTheGallery() {
        open();
        Backend.tap(activity, R.id.iv_options);
        Backend.tap(activity, R.id.layout_image);
        // Without the permission, layout_image asks for storage access instead of opening the
        // picker.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(activity).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The test calls the result callback itself, as the system would once access is granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // The chooser wraps an ACTION_PICK intent.
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void showsGroupDetailsAndLeavesTheGroup() {
        open();
        Backend.tap(activity, R.id.iv_more);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), details.getComponent().getClassName());

        // while the chat is open, messages count as read; after leaving they count as unread again
        li.say(group.id, 0, "在吗");
        Backend.idleUntil(() -> rvContent.getAdapter().getItemCount() == 1);
        // The unread count stays 0 while the screen is open.
        assertEquals(0, chat.unread("1", group));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        // Waits until user "1" is no longer present so that the next message counts as unread.
        Backend.idleUntil(() -> !chat.present("1", group));
        li.say(group.id, 0, "人呢");
        Backend.idleUntil(() -> chat.unread("1", group) == 1);
        // Going back only closes the screen; user "1" stays a group member.
        assertTrue(group.members.contains("1"));
    }
}
