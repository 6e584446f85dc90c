/*
 * Tests the monthly accounts list: its first page, choosing a month, paging and the detail screen.
 * Records load into rv_check ten at a time, with income and expense totals above them. A month is
 * chosen in a dialog of two NumberPickers tagged "year" and "month". The list shows that month's
 * records only after sv_check is pulled down. Pulling up at the end of the list loads the next
 * page until none is left.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckActivityTest {
    private CheckActivity activity;
    private RecyclerView rvCheck;

    @Before
    public void setUp() {
        Backend.signIn();
        activity = Backend.start(CheckActivity::actionStart);
        rvCheck = activity.findViewById(R.id.rv_check);
    }

    @Test
    public void recordsOfTheChosenMonthOpenTheirDetail() {
        Backend.idleUntil(() -> rvCheck.getAdapter().getItemCount() == 10);
        assertEquals("13850.00", text(activity, R.id.tv_income));

        Backend.tap(activity, R.id.layout_choose);
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("year")).setValue(2026);
        ((NumberPicker) root.findViewWithTag("month")).setValue(11);
        // The confirm button is found by its text 确定.
        ArrayList<View> ok = new ArrayList<>();
        root.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // Confirming only updates the date label; the pull below reloads the list.
        assertEquals("2026年11月", text(activity, R.id.tv_date));

        Backend.drag(activity.findViewById(R.id.sv_check), 100, 700);
        Backend.idleUntil(() -> rvCheck.getAdapter().getItemCount() == 4);
        // The totals are those of the reloaded month.
        assertEquals("4750.00", text(activity, R.id.tv_income));
        assertEquals("5730.80", text(activity, R.id.tv_expend));

        Backend.row(rvCheck, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent the row started is built into the detail activity here.
        CheckDetailActivity detail = Robolectric.buildActivity(CheckDetailActivity.class, intent).setup().get();
        Backend.idleUntil(() -> !text(detail, R.id.tv_num).isEmpty());
        // The row passes its record id as "sendId".
        assertEquals("8", intent.getStringExtra("sendId"));
        assertEquals("1230.80", text(detail, R.id.tv_num));
        assertEquals("车辆维修", text(detail, R.id.tv_name));
        assertEquals("支出", text(detail, R.id.tv_tag));
    }

    @Test
    public void loadingMoreStopsAtTheLastPage() {
        Backend.idleUntil(() -> rvCheck.getAdapter().getItemCount() == 10);
        View springView = activity.findViewById(R.id.sv_check);
        // Scrolling to the last row and fetching it brings the list's end into view, so the upward
        // drag loads more.
        rvCheck.scrollToPosition(9);
        Backend.row(rvCheck, 9);
        Backend.drag(springView, 700, 100);
        Backend.idleUntil(() -> rvCheck.getAdapter().getItemCount() == 12);

        rvCheck.scrollToPosition(11);
        Backend.row(rvCheck, 11);
        Backend.drag(springView, 700, 100);
        // The third page is empty and only raises a toast, so the count stays at 12.
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rvCheck.getAdapter().getItemCount());
    }

    @Test
    public void recordRowsShowTheirRecord() {
        Backend.idleUntil(() -> rvCheck.getAdapter().getItemCount() == 10);
        View newest = Backend.row(rvCheck, 0);
        assertEquals("车辆加油", ((TextView) newest.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2026-12-22", ((TextView) newest.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("780.20", ((TextView) newest.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("支出", ((TextView) newest.findViewById(R.id.tv_tag)).getText().toString());
        // Expense rows read 支出, while income rows read 收入 and select their tag icon.
        assertEquals("收入", ((TextView) Backend.row(rvCheck, 1).findViewById(R.id.tv_tag)).getText().toString());
        assertTrue(Backend.row(rvCheck, 1).findViewById(R.id.iv_tag).isSelected());
    }
}
