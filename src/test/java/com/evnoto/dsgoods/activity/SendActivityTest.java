/*
 * Drives the sender-address picker screen against the in-process Backend, with each test starting
 * from Backend.signIn. The first test seeds sender addresses, then searches, pages and refreshes
 * the list. It ends by selecting a row and reading the result intent. The second test checks that
 * tapping a row, and tapping the add button, each start the address form with the expected extras.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    @Test
    public void picksASenderAddressFoundBySearch() {
        // Eleven entries match the search and one does not. The later counts show pages of ten, so
        // the search yields one full page and then a second page holding a single row.
        Backend.addAddresses(Backend.server.store.sendAddresses, "天目山路", 11);
        Backend.addAddresses(Backend.server.store.sendAddresses, "文一路", 1);
        SendActivity screen = Backend.start(host -> SendActivity.actionStartForResult(host, ""));
        RecyclerView rv = screen.findViewById(R.id.rv_address);
        View sv = screen.findViewById(R.id.sv_address);
        // The first unfiltered page must be loaded before searching, so the count checks further
        // down start from a known list.
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() >= 10);

        // With the search box still empty, the tap is refused with a toast asking for a city or
        // detailed address, and no query is made.
        Backend.tap(screen, R.id.tv_search);
        assertEquals("请输入城市或详细地址", ShadowToast.getTextOfLatestToast());
        Backend.type(screen, R.id.et_search, "天目山路");
        Backend.tap(screen, R.id.tv_search);
        // Row 0 turning into the searched street's first entry shows that the search result has
        // replaced the unfiltered list.
        Backend.idleUntil(() -> ((TextView) Backend.row(rv, 0).findViewById(R.id.tv_detail_address))
                .getText().toString().equals("天目山路11号"));
        assertEquals("浙江省 杭州市 西湖区", ((TextView) Backend.row(rv, 0).findViewById(R.id.tv_normal_address)).getText().toString());

        // Row 9 is bound, then an upward drag on the scroll container asks for more. Reaching 11
        // rows proves the second page held exactly one entry.
        rv.scrollToPosition(9);
        Backend.row(rv, 9);
        Backend.drag(sv, 700, 100);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 11);
        rv.scrollToPosition(10);
        Backend.row(rv, 10);
        // A second load-more past row 10 adds nothing and shows the no-more toast instead.
        Backend.drag(sv, 700, 100);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

        // A downward drag refreshes the list, which falls back to the first page of ten rows.
        Backend.drag(sv, 100, 700);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 10);

        // Selecting row 0 finishes with result code 1 and the address as string extras. lat and
        // lng are parsed before comparing because they travel as strings. t_id is empty here.
        Backend.row(rv, 0).findViewById(R.id.btn_select).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("天目山路11号", result.getStringExtra("detail"));
        assertEquals("浙江省 杭州市 西湖区", result.getStringExtra("normal"));
        assertEquals("330100", result.getStringExtra("city"));
        assertEquals(30.2595, Double.parseDouble(result.getStringExtra("lat")), 1e-6);
        assertEquals(120.13, Double.parseDouble(result.getStringExtra("lng")), 1e-6);
        assertEquals("联系人11", result.getStringExtra("name"));
        assertEquals("", result.getStringExtra("t_id"));
    }

    @Test
    public void rowEditsAndAddOpensTheAddressForm() {
        Backend.addAddresses(Backend.server.store.sendAddresses, "教工路", 1);
        // The newest stored entry's id is the one the edit intent must carry as a_id.
        String id = Backend.server.store.sendAddresses.get(Backend.server.store.sendAddresses.size() - 1).id;
        SendActivity screen = Backend.start(host -> SendActivity.actionStartForResult(host, "86"));
        RecyclerView rv = screen.findViewById(R.id.rv_address);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() >= 1
                && ((TextView) Backend.row(rv, 0).findViewById(R.id.tv_detail_address)).getText().toString().equals("教工路1号"));
        // Tapping the row itself, not its select button, opens the form in edit mode, with type f
        // and the row's id.
        Backend.row(rv, 0).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals("f", edit.getStringExtra("type"));
        assertEquals(id, edit.getStringExtra("a_id"));

        // The add button opens a form with an empty a_id, which marks a new address.
        Backend.tap(screen, R.id.tv_add_new_address);
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals("", add.getStringExtra("a_id"));
    }
}
