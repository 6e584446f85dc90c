/*
 * Robolectric test of the goods management screen against the Backend server. It creates two
 * tagged goods, waits for the list, and searches one by model. It then opens it for editing in
 * AddGoodsActivity and feeds back a result of 1 to make the list reload. The add button then opens
 * the same editor with an empty id.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.GoodsBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GoodsManagementActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    @Test
    public void goodsRecordsAreListedSearchedAndOpenedToEdit() {
        // A fresh tag makes the model search below match only the goods created here.
        String tag = "T" + System.nanoTime(); // in this test's models only
        Backend.goods("螺丝钉", tag + "M6", "85", "10", "1.5", "0.2");
        GoodsBook.GoodsRecord shrimp = Backend.goods("冻虾", tag + "D2", "86", "5", "2", "0.1");
        GoodsManagementActivity activity = Backend.start(GoodsManagementActivity::actionStart);
        RecyclerView rvGoods = activity.findViewById(R.id.rv_goods);
        // More than one row, because the list can also hold goods from other tests.
        Backend.idleUntil(() -> rvGoods.getAdapter().getItemCount() > 1);

        ((TextView) activity.findViewById(R.id.et_search)).setText(tag + "D2");
        Backend.tap(activity, R.id.tv_search);
        Backend.idleUntil(() -> rvGoods.getAdapter().getItemCount() == 1);
        // The goods created with kind 86 are labelled as cold-chain goods in the row.
        assertEquals("冷链货物", text(Backend.row(rvGoods, 0), R.id.tv_trans_type));

        Backend.row(rvGoods, 0).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddGoodsActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The record's id travels in the extra named type; an empty value opens the editor for a
        // new record.
        assertEquals(shrimp.id, edit.intent.getStringExtra("type"));

        // AddGoodsActivity saved the record and answers 1
        shrimp.name = "冻虾仁";
        shadowOf(activity).receiveResult(edit.intent, 1, null);
        Backend.idleUntil(() -> text(Backend.row(rvGoods, 0), R.id.tv_goods_name).equals("冻虾仁"));

        Backend.tap(activity, R.id.tv_add_goods);
        // The add button sends an empty type, which the editor treats as a new record.
        assertEquals("", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("type"));
    }
}
