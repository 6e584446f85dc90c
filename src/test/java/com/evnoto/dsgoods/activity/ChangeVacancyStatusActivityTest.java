/*
 * Checks that the storage locations selected in the list flip between vacant and occupied. The
 * screen loads three locations. Saving with none selected only toasts, while select-all followed
 * by unticking the third row changes the first two.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.server;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeVacancyStatusActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    private String status(RecyclerView rows, int position) {
        return ((TextView) Backend.row(rows, position).findViewById(R.id.tv_status)).getText().toString();
    }

    @Test
    public void theChosenLocationsSwapTheirVacancy() {
        ChangeVacancyStatusActivity activity = Backend.start(ChangeVacancyStatusActivity::actionStart);
        RecyclerView rows = activity.findViewById(R.id.rv_staff);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("空置", status(rows, 0));
        Backend.tap(activity, R.id.btn_change_status);
        assertEquals("请选择库位", ShadowToast.getTextOfLatestToast());

        Backend.tap(activity, R.id.cb_select_all);
        Backend.row(rows, 2).findViewById(R.id.cb_select).performClick();
        Backend.tap(activity, R.id.btn_change_status);
        // Row 0 goes from 空置 to 占用 and row 1 ends as 空置, each chosen state inverted. Row 2 was
        // unticked and keeps its 空置.
        Backend.idleUntil(() -> status(rows, 0).equals("占用"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("空置", status(rows, 1));
        assertEquals("空置", status(rows, 2));
        // The server holds the new state of location "1" as "2".
        assertEquals("2", server.store.warehouse.vacancy.get("1"));
    }
}
