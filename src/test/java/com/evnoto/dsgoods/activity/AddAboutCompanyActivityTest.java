/*
 * Covers the screen that edits the related companies of waybill W1. The tests toggle chips in a
 * grid, pick units for each section through AddCompanyActivity and confirm, then check the server
 * store's relation for W1 and reopen the screen to read it back. The picker's result is handed to
 * the screen by hand with receiveResult. A separate test searches the picker by name and scrolls
 * past the last page.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Contacts;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddAboutCompanyActivityTest {
    private AddAboutCompanyActivity activity;

    @Before
    public void setUp() {
        Backend.signIn();
        activity = Backend.start(a -> AddAboutCompanyActivity.actionStart(a, "W1"));
    }

    private void chip(GridView grid, int position) {
        // Clicks a chip through the grid's own adapter view and passes the position as the id too.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Opens a section's unit picker, ticks the rows given and confirms; the result comes back to the screen. */
    private void pick(int section, int... rows) {
        Backend.tap(activity, section);
        // The captured request intent must be passed back together with the picker's result, so
        // the screen can match the result to its request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddCompanyActivity picker = Robolectric.buildActivity(AddCompanyActivity.class, request).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv_company);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        for (int row : rows) {
            // Each ticked row's button must switch to the selected label before the next row is
            // ticked.
            Backend.row(rv, row).findViewById(R.id.btn_select).performClick();
            assertEquals("已选", ((Button) Backend.row(rv, row).findViewById(R.id.btn_select)).getText().toString());
        }
        Backend.tap(picker, R.id.tv_sure);
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void picksUnitsAndConfirmsTheWaybillsRelatedCompanies() {
        GridView gvS = activity.findViewById(R.id.gv_content_s);
        Backend.idleUntil(() -> gvS.getAdapter().getCount() == 4);
        // Chips 0, 2, 2 and 3 are clicked, so chip 2 is toggled on and off again. Chips 0 and 3
        // remain, and the store later holds upstreamConfig "1" and "4".
        chip(gvS, 0);
        chip(gvS, 2);
        chip(gvS, 2);
        chip(gvS, 3);

        // Two units are picked into the S list, and picker row 1 goes to the J section.
        pick(R.id.layout_s_content, 0, 1);
        RecyclerView rvS = activity.findViewById(R.id.rv_company_s);
        assertEquals(2, rvS.getAdapter().getItemCount());
        pick(R.id.layout_j_content, 1);
        // Clicking the first S row removes it and leaves one, so upstream ends with the single id
        // "5".
        Backend.row(rvS, 0).performClick();
        assertEquals(1, rvS.getAdapter().getItemCount());

        Backend.tap(activity, R.id.tv_sure);
        // Waits for the confirmation toast, after which the screen must be finishing.
        Backend.idleUntil(() -> "已确认".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        Contacts.Relation relation = Backend.server.store.contacts.relations.get("W1");
        assertEquals(Arrays.asList("5"), relation.upstream);
        assertEquals(Arrays.asList("8"), relation.finance);
        assertEquals(Arrays.asList("1", "4"), relation.upstreamConfig);

        // A fresh screen for the same waybill loads the saved relation. The S count reads "1" and
        // the J list shows the finance unit.
        AddAboutCompanyActivity again = Backend.start(a -> AddAboutCompanyActivity.actionStart(a, "W1"));
        TextView tvNumS = again.findViewById(R.id.tv_num_s);
        Backend.idleUntil(() -> "1".equals(tvNumS.getText().toString()));
        RecyclerView rvJ = again.findViewById(R.id.rv_company_j);
        assertEquals("江南融资租赁有限公司", ((TextView) Backend.row(rvJ, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void searchesUnitsByName() {
        Backend.tap(activity, R.id.layout_x_content);
        AddCompanyActivity picker = Robolectric.buildActivity(AddCompanyActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv_company);
        // The X section's picker starts with three units.
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        // Searching with an empty box shows a toast and keeps all the rows.
        Backend.tap(picker, R.id.tv_search);
        assertEquals("请输入单位名称", ShadowToast.getTextOfLatestToast());
        ((EditText) picker.findViewById(R.id.et_search)).setText("恒信");
        shadowOf(picker).setCurrentFocus(picker.findViewById(R.id.et_search));
        Backend.tap(picker, R.id.tv_search);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("苏州恒信电子有限公司", ((TextView) Backend.row(rv, 0).findViewById(R.id.tv_name)).getText().toString());
        // Dragging the scroll view asks for more rows. With the single match already shown, the
        // picker answers with the no-more toast.
        Backend.drag(picker.findViewById(R.id.sv_company), 700, 100);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }
}
