/*
 * Exercises the four pickers that the order form opens: transport type, demand, notice and
 * contract. Each is started for a result and ends with result code 1 and string extras. result
 * checks that code before returning the intent. pickFromBottomList opens a list dialog and ticks
 * one row, using ChooseLogActivityTest.row to reach ListView rows. Three of the tests also check
 * the toast shown when a required choice or text is missing.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pickers LogOrderActivity opens: transport type, demand, notice and contract. */
@RunWith(RobolectricTestRunner.class)
public class TransportPickersTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    private static Intent result(Activity screen) {
        // Fails on any result code other than 1, before any extra is read.
        assertEquals(1, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void picksATransportStyleAndType() {
        TransportTypeActivity screen = Backend.start(host -> TransportTypeActivity.actionStartForResult(host, "", ""));
        RecyclerView styles = screen.findViewById(R.id.rv_trans_type);
        ListView types = screen.findViewById(R.id.lv_type);
        // The type list loads from the server, and three rows means it is ready.
        Backend.idleUntil(() -> types.getAdapter().getCount() == 3);
        // Style row 1 and type row 1 come back as ids 2 and 86 in the seeded data.
        Backend.row(styles, 1).findViewById(R.id.cb).performClick();
        ChooseLogActivityTest.row(types, 1).findViewById(R.id.iv_select).performClick();
        Backend.tap(screen, R.id.tv_sure);
        Intent picked = result(screen);
        assertEquals("铁路运输", picked.getStringExtra("transStyle"));
        assertEquals("2", picked.getStringExtra("transStyleId"));
        assertEquals("冷链货物", picked.getStringExtra("transType"));
        assertEquals("86", picked.getStringExtra("transTypeId"));

        // Started with style 1 and type 99. No listed type ends up chosen, so confirm is refused
        // with a toast asking for a type.
        TransportTypeActivity unknown = Backend.start(host -> TransportTypeActivity.actionStartForResult(host, "1", "99"));
        ListView unknownTypes = unknown.findViewById(R.id.lv_type);
        Backend.idleUntil(() -> unknownTypes.getAdapter().getCount() == 3);
        Backend.tap(unknown, R.id.tv_sure);
        assertEquals("请选择货物运输类型", ShadowToast.getTextOfLatestToast());
    }

    /** Opens a bottom list with the given icon and taps the mark of row i. */
    private static void pickFromBottomList(Activity screen, int icon, int i) {
        Backend.tap(screen, icon);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView);
        ChooseLogActivityTest.row(list, i).findViewById(R.id.iv_select).performClick();
    }

    @Test
    public void picksTransportDemands() {
        // The first argument, 2, comes back untouched as serviceId. The demand field shows its
        // unlimited default until a truck type is picked.
        TransportDemandActivity screen = Backend.start(host -> TransportDemandActivity.actionStartForResult(host, "2", "", "", ""));
        RecyclerView trans = screen.findViewById(R.id.rv_trans_way);
        Backend.idleUntil(() -> trans.getAdapter().getItemCount() == 2);
        assertEquals("不限", text(screen, R.id.tv_demand));
        // The trans-way row 1 gives the less-than-truckload option. Demand row 2 and payment row 3
        // come back as carId 3 and wayId 4, one more than their row index in this seed.
        Backend.row(trans, 1).findViewById(R.id.cb).performClick();
        pickFromBottomList(screen, R.id.iv_demand, 2);
        assertEquals("平板货车", text(screen, R.id.tv_demand));
        pickFromBottomList(screen, R.id.iv_way, 3);
        assertEquals("回单付", text(screen, R.id.tv_way));
        Backend.tap(screen, R.id.tv_sure);
        Intent picked = result(screen);
        assertEquals("送货上门", picked.getStringExtra("service"));
        assertEquals("2", picked.getStringExtra("serviceId"));
        assertEquals("零担", picked.getStringExtra("trans"));
        assertEquals("3", picked.getStringExtra("carId"));
        assertEquals("4", picked.getStringExtra("wayId"));
    }

    @Test
    public void writesANoticeFromPresetTags() {
        TransportNoticeActivity screen = Backend.start(host -> TransportNoticeActivity.actionStartForResult(host, ""));
        ViewGroup tags = screen.findViewById(R.id.fl_tag);
        // The notice is empty until a tag is tapped, so the first confirm is refused.
        Backend.idleUntil(() -> tags.getChildCount() == 5);
        Backend.tap(screen, R.id.tv_sure);
        assertEquals("请输入注意事项", ShadowToast.getTextOfLatestToast());
        // Tags 0 and 4 are joined with a full-width comma: 4 characters, plus 1 for the comma,
        // plus 4, gives the 9 shown against the 50 limit.
        tags.getChildAt(0).performClick();
        tags.getChildAt(4).performClick();
        assertEquals("轻拿轻放，需要回单", text(screen, R.id.et_notice));
        assertEquals("9/50", text(screen, R.id.tv_change));
        Backend.tap(screen, R.id.tv_sure);
        assertEquals("轻拿轻放，需要回单", result(screen).getStringExtra("content"));
    }

    @Test
    public void picksAContractOrAManualPrice() {
        // Carrier 101 has two contracts. Selecting row 1 returns id 2 with its name and an empty
        // price.
        TransContractActivity screen = Backend.start(host -> TransContractActivity.actionStartForResult(host, "101", "顺达物流", ""));
        ListView contracts = screen.findViewById(R.id.list_contract);
        Backend.idleUntil(() -> contracts.getAdapter().getCount() == 2);
        assertEquals("顺达物流", text(screen, R.id.tv_log_company));
        ChooseLogActivityTest.row(contracts, 1).findViewById(R.id.btn_select).performClick();
        Intent picked = result(screen);
        assertEquals("2", picked.getStringExtra("co_id"));
        assertEquals("顺达物流冷链运输补充协议", picked.getStringExtra("co_name"));
        assertEquals("", picked.getStringExtra("price"));

        // Ticking append on carrier 102 shows a manual price field. Commit is refused while it is
        // empty, and once filled the result holds the price and an empty co_id.
        TransContractActivity manual = Backend.start(host -> TransContractActivity.actionStartForResult(host, "102", "安通快运", ""));
        Backend.tap(manual, R.id.cb_append);
        assertEquals(View.VISIBLE, manual.findViewById(R.id.layout_append).getVisibility());
        Backend.tap(manual, R.id.btn_commit);
        assertEquals("请输入出价金额", ShadowToast.getTextOfLatestToast());
        ((TextView) manual.findViewById(R.id.et_append)).setText("1500");
        Backend.tap(manual, R.id.btn_commit);
        assertEquals("1500", result(manual).getStringExtra("price"));
        assertEquals("", result(manual).getStringExtra("co_id"));
    }
}
