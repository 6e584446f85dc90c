/*
 * Covers the receiver management screen. An empty search is refused, a search by road finds the
 * matching receiver, a row opens the address form to edit it, and the add button opens the form
 * with the same type. editFirstRow plays both screens itself, because Robolectric records a
 * started activity instead of running it.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Address;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiverManagementActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    /**
     * Package-visible, so other tests in this package can read row fields the same way.
     */
    static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) Backend.row(rv, position).findViewById(id)).getText().toString();
    }

    /** Taps the first row, changes the contact in the form it opens, saves, and hands the result back. */
    static void editFirstRow(android.app.Activity screen, RecyclerView rv, String type, String contact) {
        Backend.row(rv, 0).performClick();
        // The row starts the form for a result, and its intent carries the address type the form
        // must use.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(type, intent.getStringExtra("type"));
        AddNewAddressActivity form = Robolectric.buildActivity(AddNewAddressActivity.class, intent).setup().get();
        TextView name = form.findViewById(R.id.et_name);
        // The form fills the contact field from the loaded address, so the name is changed only
        // after that text appears.
        Backend.idleUntil(() -> name.getText().length() > 0);
        name.setText(contact);
        Backend.tap(form, R.id.btn_save);
        Backend.idleUntil(form::isFinishing);
        // The list is handed result code 1, as it would get from the finished form; the test then
        // waits for the row to show the new name.
        shadowOf(screen).receiveResult(intent, 1, new Intent());
    }

    @Test
    public void maintainsReceivers() {
        List<Address> list = Backend.server.store.receiveAddresses;
        // The new address is added last to the store list, so the edit below is checked on the
        // list's last entry.
        Backend.addAddresses(list, "文二路", 1);
        ReceiverManagementActivity screen = Backend.start(ReceiverManagementActivity::actionStart);
        RecyclerView rv = screen.findViewById(R.id.rv_address);
        Backend.tap(screen, R.id.tv_search);
        assertEquals("请输入城市或详细地址", ShadowToast.getTextOfLatestToast());
        Backend.type(screen, R.id.et_search, "文二路");
        Backend.tap(screen, R.id.tv_search);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1 && rowText(rv, 0, R.id.tv_company).equals("文二路公司"));
        // The address line joins province, city, district and street with spaces.
        assertEquals("浙江省 杭州市 西湖区 文二路1号", rowText(rv, 0, R.id.tv_address));

        editFirstRow(screen, rv, "s", "孙丽");
        Backend.idleUntil(() -> rowText(rv, 0, R.id.tv_name).equals("孙丽"));
        assertEquals("孙丽", list.get(list.size() - 1).tel_name);

        Backend.tap(screen, R.id.tv_add_new_address);
        // Adding a new receiver opens the form with the same type "s" as editing does.
        assertEquals("s", shadowOf(screen).getNextStartedActivity().getStringExtra("type"));
    }
}
