/*
 * Checks the screen that lists waybills of other shippers naming the signed-in user's company as a
 * related company. relatedWaybill writes such orders straight into the server store before the
 * screen starts, so they are in the first load. The tests assert row order and per-kind row
 * layout, the QR dialog, the filter panel, the rules for keyword search and the hand-off to the
 * detail and track screens. Each test waits on the adapter count, because rows appear only after
 * the server replies.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.dialog.QrCodeDialog2;

import dsgoods.server.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutMeOrderActivityTest {

    @Before
    public void setUp() {
        Backend.clickable();
        Backend.signIn();
    }

    /**
     * Reads the text of one view inside the row at the given position, as Backend.row returns it.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) Backend.row(list, position).findViewById(id)).getText().toString();
    }

    /** A waybill of another shipper that names the user's company as a related company of a kind. */
    private static Orders.Order relatedWaybill(boolean finance) {
        // Created under a different user id, so the order belongs to another shipper. The relation
        // entry for the order then names the user's company in either its finance list or its
        // downstream list.
        Orders.Order o = Backend.server.store.orders.add(Orders.TRANS, "u-other");
        o.fields.put("send_time", "2026-12-28 10:00");
        o.fields.put("offer_price", "700.00");
        String me = Backend.server.store.contacts.companyOf(Backend.server.store.seed.user.id).id;
        if (finance) {
            Backend.server.store.contacts.relation(o.id).finance.add(me);
        } else {
            Backend.server.store.contacts.relation(o.id).downstream.add(me);
        }
        return o;
    }

    @Test
    public void relatedWaybillsAreListedFilteredAndOpened() {
        Orders.Order downstream = relatedWaybill(false);
        Orders.Order finance = relatedWaybill(true);
        // Adds an order of the user's own with the same send time. The assertions below check only
        // the first two rows, and both must be the related waybills.
        Backend.order(Orders.TRANS, "send_time", "2026-12-28 10:00");

        AboutMeOrderActivity screen = Backend.start(AboutMeOrderActivity::actionStart);
        RecyclerView list = screen.findViewById(R.id.rv_order);
        // Waits for at least two rows rather than exactly two.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() >= 2);
        // newest first; a finance institution sees no track
        assertEquals(finance.number, rowText(list, 0, R.id.tv_bill_num));
        // The finance row was created last, so it comes first and hides its option layout. The
        // downstream row at position 1 keeps its track line visible.
        assertEquals(View.GONE, Backend.row(list, 0).findViewById(R.id.layout_option).getVisibility());
        assertEquals(downstream.number, rowText(list, 1, R.id.tv_bill_num));
        assertEquals(View.VISIBLE, Backend.row(list, 1).findViewById(R.id.tv_trans_lines).getVisibility());

        // Tapping the code view must open a QrCodeDialog2. It is dismissed so that the filter
        // panel becomes the latest dialog further down.
        Backend.row(list, 1).findViewById(R.id.tv_code).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QrCodeDialog2);
        ShadowDialog.getLatestDialog().dismiss();

        // the filter panel: waybill number
        Backend.tap(screen, R.id.tv_screen);
        Dialog panel = ShadowDialog.getLatestDialog();
        ((EditText) panel.findViewById(R.id.et_bill_num)).setText(downstream.number);
        // Confirming the filter with the downstream waybill's number must cut the list to exactly
        // one row.
        panel.findViewById(R.id.btn_sure).performClick();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);

        Backend.row(list, 0).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The row's intent carries a type extra of "2". The detail screen is then built from that
        // same intent.
        assertEquals("2", intent.getStringExtra("type"));
        AboutOrderDetailActivity detail = Robolectric.buildActivity(AboutOrderDetailActivity.class, intent).setup().get();
        // The detail fields fill in only after the server replies, hence the wait for a non-empty
        // text.
        Backend.idleUntil(() -> !Backend.text(detail, R.id.tv_arrive_time).isEmpty());
        assertEquals("2026-12-28 10:00", Backend.text(detail, R.id.tv_arrive_time));
        assertEquals("700.00", Backend.text(detail, R.id.tv_trans_contract));
        Backend.tap(detail, R.id.layout_check_trans_line);
        Intent track = shadowOf(detail).getNextStartedActivity();
        // The track screen receives the waybill's id and a status extra of "1".
        assertEquals(downstream.id, track.getStringExtra("id"));
        assertEquals("1", track.getStringExtra("status"));
    }

    @Test
    public void keywordSearchNeedsAKeyword() {
        // Searching with an empty box shows only the prompt toast. A name that matches nothing,
        // typed into the focused box, empties the list.
        relatedWaybill(false);
        AboutMeOrderActivity screen = Backend.start(AboutMeOrderActivity::actionStart);
        RecyclerView list = screen.findViewById(R.id.rv_order);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        Backend.tap(screen, R.id.tv_search);
        Backend.idleUntilToast("请输入收货单位名称");

        Backend.type(screen, R.id.et_search, "无此单位");
        // Focus is set by hand on the search box. searchRunsWithNoViewFocused below runs the same
        // search without setting any focus.
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.et_search));
        Backend.tap(screen, R.id.tv_search);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void searchRunsWithNoViewFocused() {
        relatedWaybill(false);
        AboutMeOrderActivity screen = Backend.start(AboutMeOrderActivity::actionStart);
        RecyclerView list = screen.findViewById(R.id.rv_order);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        ((EditText) screen.findViewById(R.id.et_search)).setText("无此单位");
        Backend.tap(screen, R.id.tv_search);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 0);
    }
}
