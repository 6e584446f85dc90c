/*
 * Exercises the contacts page under Robolectric against the Backend test server: browsing and
 * searching its two sections, opening customer-service chat, and adding a contact by scanning a
 * code. Each test shows a fresh AddressFragment and keeps it in page, which view and contacts
 * read. contacts lays out a section's RecyclerView by hand and reads each letter group's nested
 * ListView through its adapter, so rows can be checked without drawing anything. Replies from the
 * server arrive later, so checks that follow a request poll through Backend.idleUntil.
 */
package com.evnoto.dsgoods.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.ChatActivity;
import com.evnoto.dsgoods.activity.ContactDetailActivity;
import com.evnoto.dsgoods.activity.MyInviteRecordActivity;
import com.evnoto.dsgoods.tools.PreferenceUtils;

import dsgoods.server.Chat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressFragmentTest {
    /**
     * Set by each test through Backend.showPage; view and contacts throw a NullPointerException
     * until it is set.
     */
    private AddressFragment page;

    private View view(int id) {
        return page.getView().findViewById(id);
    }

    /**
     * The contacts shown under a letter of a section's list, or "" if the letter is not there. The
     * list is laid out without a turn of the looper, so a reply cannot change it while it is read.
     */
    private String contacts(int list, String letter) {
        RecyclerView rv = (RecyclerView) view(list);
        // Measuring and laying out at 1000 by 2000 pixels makes view holders exist for the
        // positions that fit; without this, findViewHolderForAdapterPosition would return null for
        // every row.
        rv.requestLayout();
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Until the first reply arrives the adapter may be unset, so the loop ends at once and ""
        // comes back.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            // Positions that lie outside the 2000-pixel layout have no holder and are skipped, so
            // a letter group below that point reads as "".
            if (holder == null) {
                continue;
            }
            View group = holder.itemView;
            if (((TextView) group.findViewById(R.id.tv_letter)).getText().toString().equals(letter)) {
                ListView names = group.findViewById(R.id.lv_contact);
                StringBuilder sb = new StringBuilder();
                // Rows are built fresh through getView with no recycled view. For example, two
                // rows named X and Y give "X,Y".
                for (int j = 0; j < names.getAdapter().getCount(); j++) {
                    View row = names.getAdapter().getView(j, null, names);
                    sb.append(sb.length() > 0 ? "," : "").append(((TextView) row.findViewById(R.id.tv_name)).getText());
                }
                return sb.toString();
            }
        }
        return "";
    }

    @Test
    public void browsesTheThreeCategoriesAndSearches() {
        Backend.signIn();
        // The server's contacts are seeded before the page exists, so they are there when it
        // loads.
        Backend.befriend("3", "1");
        Backend.befriend("6", "2");
        Backend.invitedBy("7", "2");
        page = Backend.showPage(new AddressFragment());
        // Waits until both sections have loaded: rv_w must hold its company under A, and rv_k its
        // company under S.
        Backend.idleUntil(() -> contacts(R.id.rv_w, "A").contains("安通物流有限公司")
                && contacts(R.id.rv_k, "S").contains("深圳汇通商贸有限公司"));
        // The w section is the one shown first.
        assertEquals(View.VISIBLE, view(R.id.layout_w_content).getVisibility());
        // the invitations badge counts the invitations waiting for this user's answer
        dsgoods.server.Contacts contacts = Backend.server.store.contacts;
        assertEquals(String.valueOf(contacts.pending(contacts.companyOf("1").id)),
                ((TextView) view(R.id.tv_num)).getText().toString());

        // Tapping the k header shows k and hides w, so only one section is visible at a time.
        Backend.tap(page.getActivity(), R.id.layout_k_top);
        assertEquals(View.VISIBLE, view(R.id.layout_k_content).getVisibility());
        assertEquals(View.GONE, view(R.id.layout_w_content).getVisibility());

        EditText etSearch = (EditText) view(R.id.et_search);
        Backend.tap(page.getActivity(), R.id.et_search);
        shadowOf(page.getActivity()).setCurrentFocus(etSearch);
        etSearch.setText("汇通");
        Backend.enter(etSearch);
        // The keyword must empty w's A group and leave exactly one name under S in k, so both
        // sections are filtered together.
        Backend.idleUntil(() -> contacts(R.id.rv_w, "A").isEmpty());
        Backend.idleUntil(() -> "深圳汇通商贸有限公司".equals(contacts(R.id.rv_k, "S")));

        etSearch.setText("");
        Backend.enter(etSearch);
        // An empty search is refused with a prompt toast, and the full lists come back.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        Backend.idleUntil(() -> contacts(R.id.rv_w, "A").contains("安通物流有限公司"));

        RecyclerView rvK = (RecyclerView) view(R.id.rv_k);
        // The first contact of k's first letter group opens ContactDetailActivity when tapped.
        ListView names = Backend.row(rvK, 0).findViewById(R.id.lv_contact);
        names.getAdapter().getView(0, null, names).findViewById(R.id.layout_item).performClick();
        Intent detail = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void chatsWithCustomerService() {
        // With an expired token, loading the page gives the login prompt, and the service button
        // can only report that chat is not available.
        PreferenceUtils.getInstance().setUserToken("expired");
        page = Backend.showPage(new AddressFragment());
        Backend.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        page.getView().findViewById(R.id.layout_server).performClick();
        assertEquals("暂时无法与客服沟通", ShadowToast.getTextOfLatestToast());

        Backend.signIn();
        // agent stands for the service user: its user is used to find the service group, and heard
        // collects what reaches it.
        Backend.ChatPeer agent = Backend.chatPeer("900", "IDA客服");
        page = Backend.showPage(new AddressFragment());
        // The new page stores a chat id once it has loaded; the test waits for it before going
        // further.
        Backend.idleUntil(() -> !PreferenceUtils.getInstance().getChatId().isEmpty());
        Chat.Group service = Backend.server.store.chat.serviceGroup(
                Backend.server.store.chat.userOf("1"), agent.user);
        // The button is tapped again on each poll until a start is pending. peek leaves that start
        // queued, so startNext can still build the chat.
        Backend.idleUntil(() -> {
            Backend.tap(page.getActivity(), R.id.layout_server);
            return shadowOf(page.getActivity()).peekNextStartedActivity() != null;
        });
        ChatActivity chat = Backend.startNext(page.getActivity());
        assertEquals("IDA客服", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        // The more button is hidden in a service chat.
        assertEquals(View.GONE, chat.findViewById(R.id.iv_more).getVisibility());
        EditText etContent = chat.findViewById(R.id.et_content);
        etContent.setText("发票怎么开？");
        // The message is sent through the keyboard's send action, not a button.
        etContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Waits until the agent has received the text, then checks it is the last message of the
        // server's service group.
        Backend.idleUntil(() -> agent.heard.stream().anyMatch(f -> f.contains("发票怎么开？")));
        assertEquals("发票怎么开？", service.messages.get(service.messages.size() - 1).content);
        agent.close();
    }

    @Test
    public void addsAContactByScanningItsCode() {
        Backend.signIn();
        page = Backend.showPage(new AddressFragment());
        Activity main = page.getActivity();

        // A scan result that is not a card gives the "cannot get information" toast.
        scan(main, "这不是名片");
        assertEquals("无法获取信息", ShadowToast.getTextOfLatestToast());

        // The invite count is taken before the scan, so the test can check that the card adds
        // exactly one invite and opens the invite records.
        int invites = Backend.server.store.contacts.invites.size();
        scan(main, "{\"company_id\":\"6\",\"u_type\":\"2\",\"mail_type\":\"3\"}");
        Backend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent records = shadowOf(main).getNextStartedActivity();
        assertEquals(MyInviteRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(invites + 1, Backend.server.store.contacts.invites.size());
    }

    /** Taps add, then scan, and returns this text as the scanner's result. */
    private void scan(Activity main, String text) {
        Backend.tap(main, R.id.iv_add);
        // The add button shows a popup, which is read here from the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.layout_scan).performClick();
        // Takes the scanner start from the for-result queue.
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        // The same start also sits in the plain started queue. Draining it here lets the later
        // getNextStartedActivity return the records screen and not the scanner.
        shadowOf(main).getNextStartedActivity();
        // Delivers the text as the "result" extra with RESULT_OK, matched to the scanner's
        // request.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("result", text));
    }
}
