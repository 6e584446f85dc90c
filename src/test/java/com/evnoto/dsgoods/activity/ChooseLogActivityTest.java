/*
 * Drives the logistics-provider chooser for a signed-in user against the fake Backend server. One
 * test pages through the fixed-provider list by dragging its scroll view, then picks the last row.
 * The other test searches, switches to the temporary tab and picks a row there. Both read the
 * choice back from the result the screen sets: code 1 with t_id and name extras, plus c_id only
 * for a fixed provider.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseLogActivityTest {
    private ChooseLogActivity screen;

    @Before
    public void setUp() {
        Backend.signIn();
        screen = Backend.start(ChooseLogActivity::actionStartForResult);
    }

    /** Row i of a list as the list shows it, laid out tall enough that the list cannot scroll. */
    static View row(ListView list, int i) {
        // Measuring and laying the list out at 1000 by 2000 gives the adapter's row a parent with
        // real bounds before the row is read or clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void choosesAFixedProviderFromTheSecondPage() {
        ListView fix = screen.findViewById(R.id.list_fix);
        View sv = screen.findViewById(R.id.sv_fix);
        // The first page must hold ten fixed providers before paging. A drag with 700 then 100
        // loads the next page, taking the count to 11. A second drag finds nothing more and shows
        // the 没有更多了 toast.
        Backend.idleUntil(() -> fix.getAdapter().getCount() == 10);
        // Asking for the current last row lays the list out before each drag.
        row(fix, 9);
        Backend.drag(sv, 700, 100);
        Backend.idleUntil(() -> fix.getAdapter().getCount() == 11);
        row(fix, 10);
        Backend.drag(sv, 700, 100);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

        View last = row(fix, 10);
        assertEquals("长运物流", ((TextView) last.findViewById(R.id.tv_contract_name)).getText().toString());
        last.findViewById(R.id.btn_select).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        // The screen finishes its choice with result code 1; a caller must check for 1, not
        // RESULT_OK.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("111", result.getStringExtra("t_id"));
        assertEquals("211", result.getStringExtra("c_id"));
        assertEquals("长运物流", result.getStringExtra("name"));
    }

    @Test
    public void choosesATemporaryProviderFoundBySearch() {
        ListView fix = screen.findViewById(R.id.list_fix);
        ListView temporary = screen.findViewById(R.id.list_temporary);
        Backend.idleUntil(() -> fix.getAdapter().getCount() == 10 && temporary.getAdapter().getCount() == 3);
        // Searching with an empty field is refused with a toast and sends no query.
        Backend.tap(screen, R.id.tv_search);
        assertEquals("请输入物流商名称", ShadowToast.getTextOfLatestToast());

        Backend.type(screen, R.id.et_search, "物流");
        Backend.tap(screen, R.id.tv_search);
        // The search term 物流 narrows both lists at once, from 10 to 8 fixed and from 3 to 2
        // temporary.
        Backend.idleUntil(() -> fix.getAdapter().getCount() == 8 && temporary.getAdapter().getCount() == 2);

        // The tabs are switched by visibility alone: the fixed layout goes GONE and the temporary
        // one becomes VISIBLE.
        Backend.tap(screen, R.id.layout_temporary);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_list_fix).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_list_temporary).getVisibility());
        row(temporary, 1).findViewById(R.id.btn_select).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("113", result.getStringExtra("t_id"));
        assertEquals("捷安物流", result.getStringExtra("name"));
        // A temporary provider has no contract, so its result carries no c_id extra at all rather
        // than an empty one.
        assertFalse(result.hasExtra("c_id"));
    }
}
