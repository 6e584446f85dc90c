/*
 * Checks the carrier management screen end to end: it waits for the first page of fixed carriers,
 * drags the scroll view to load the second page, and then expects a toast saying there is nothing
 * more. It then switches to the temporary tab and follows a row's turn button to
 * TurnFixedActivity, whose extras carry that carrier's id and phone. Finally it taps invite and
 * expects InviteLogActivity. Each step waits through Backend.idleUntil because rows can be read
 * only after the adapter has filled.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogManagementActivityTest {

    @Test
    public void aTemporaryProviderIsTurnedFixedAndAnotherInvited() {
        Backend.signIn();
        LogManagementActivity activity = Backend.start(LogManagementActivity::actionStart);
        RecyclerView rvLog = activity.findViewById(R.id.rv_log);
        Backend.idleUntil(() -> rvLog.getAdapter().getItemCount() > 0);
        assertEquals("顺达物流", ((TextView) Backend.row(rvLog, 0).findViewById(R.id.tv_name)).getText().toString());
        // Rows on the fixed tab hide the turn button; only the temporary row tapped later uses
        // tv_turn.
        assertEquals(View.GONE, Backend.row(rvLog, 0).findViewById(R.id.tv_turn).getVisibility());
        // the eleventh fixed provider comes with the second page, then there is no more
        View svLog = activity.findViewById(R.id.sv_log);
        // Row 9 is the last of a first page of ten, and it is scrolled to and fetched before the
        // drag that asks for more. The wait then expects exactly one added row, going from 10 to
        // 11.
        rvLog.scrollToPosition(9);
        Backend.row(rvLog, 9);
        Backend.drag(svLog, 700, 100);
        Backend.idleUntil(() -> rvLog.getAdapter().getItemCount() == 11);
        rvLog.scrollToPosition(10);
        assertEquals("长运物流", ((TextView) Backend.row(rvLog, 10).findViewById(R.id.tv_name)).getText().toString());
        // With no further page, this second drag leaves the count at 11 and only raises the
        // no-more toast.
        Backend.drag(svLog, 700, 100);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

        Backend.tap(activity, R.id.rb_temporary);
        Backend.idleUntil(() -> "蜂鸟物流".equals(((TextView) Backend.row(rvLog, 0).findViewById(R.id.tv_name)).getText().toString()));
        Backend.row(rvLog, 0).findViewById(R.id.tv_turn).performClick();
        // startNext returns the activity the turn button launched, so its intent's extras can be
        // checked.
        TurnFixedActivity turnFixed = Backend.startNext(activity);
        assertEquals("86", turnFixed.getIntent().getStringExtra("id"));
        assertEquals("0571-880086", turnFixed.getIntent().getStringExtra("phone"));

        Backend.tap(activity, R.id.btn_invite);
        assertTrue(Backend.startNext(activity) instanceof InviteLogActivity);
    }
}
