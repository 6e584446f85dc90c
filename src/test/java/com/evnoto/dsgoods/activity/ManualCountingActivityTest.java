/*
 * Drives the manual counting screen through its checks and both counting modes, then compares the
 * newest record with the last count the server stored. The checks run in a fixed order: goods
 * first, then the amount for the chosen mode.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.server;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Warehouse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManualCountingActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    @Test
    public void countsByQuantityAndByPiecesAreKept() {
        ManualCountingActivity activity = Backend.start(ManualCountingActivity::actionStart);
        RecyclerView records = activity.findViewById(R.id.rv_num);
        Backend.tap(activity, R.id.btn_sure);
        assertEquals("请选择货物", ShadowToast.getTextOfLatestToast());
        Backend.tap(activity, R.id.layout_select_goods);
        // Picks the first entry of the goods picker the tap opened; it is 电机, whose id the server
        // stores as 1.
        Backend.pickItem(0);
        assertEquals("电机", Backend.text(activity, R.id.txt_select_goods));
        Backend.tap(activity, R.id.btn_sure);
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());

        Backend.type(activity, R.id.et_goods_num, "25");
        Backend.tap(activity, R.id.btn_sure);
        // A successful count adds one record to the list once the server replies.
        Backend.idleUntil(() -> records.getAdapter().getItemCount() == 1);
        assertEquals("计数成功", ShadowToast.getTextOfLatestToast());

        // Switching to counting by pieces reveals the pieces field and makes it the one that is
        // required.
        Backend.tap(activity, R.id.rb_s);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_chose_j).getVisibility());
        Backend.tap(activity, R.id.btn_sure);
        assertEquals("请输入件数", ShadowToast.getTextOfLatestToast());
        Backend.type(activity, R.id.et_goods_js, "3");
        Backend.tap(activity, R.id.btn_sure);
        Backend.idleUntil(() -> records.getAdapter().getItemCount() == 2);
        // The newer record sits at position 0, so the list shows its newest record first.
        View newest = Backend.row(records, 0);
        assertEquals("件数", ((TextView) newest.findViewById(R.id.tv_count_type)).getText().toString());
        assertEquals("3", ((TextView) newest.findViewById(R.id.tv_count_num)).getText().toString());
        // The last stored count must have type 2, which is what this pieces count stores.
        Warehouse.Count last = server.store.warehouse.counts.get(server.store.warehouse.counts.size() - 1);
        assertEquals("1", last.goodsId);
        assertEquals("2", last.type);
    }
}
