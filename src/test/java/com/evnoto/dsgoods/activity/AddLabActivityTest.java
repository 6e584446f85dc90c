/*
 * Drives the label picker through picking, unpicking and creating labels, then checks what it
 * hands back. The screen is started with id "C1", the selected label "重要" and a choice list of
 * three. So it opens with one chip in the selected list and three tags below. A created label is
 * also checked in the server store that Backend exposes.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddLabActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    private static TextView chip(RecyclerView chips, int position) {
        return Backend.row(chips, position).findViewById(R.id.tv_lab);
    }

    @Test
    public void labelsArePickedRemovedAndCreated() {
        // Index where a newly created label will land in the server list, read before anything is
        // added.
        int before = Backend.server.store.goods.labels.size();
        AddLabActivity activity = Backend.start(host ->
                AddLabActivity.actionStartForResult(host, "C1", "1", "重要", "重要,老客户,xl码"));
        RecyclerView chips = activity.findViewById(R.id.rv_lab);
        ViewGroup tags = activity.findViewById(R.id.fl_tag);
        assertEquals(1, chips.getAdapter().getItemCount());
        assertEquals(3, tags.getChildCount());

        tags.getChildAt(1).performClick();
        tags.getChildAt(2).performClick();
        assertEquals(3, chips.getAdapter().getItemCount());

        // a chip goes on the second tap, also one whose label starts with "x"
        chip(chips, 2).performClick();
        // The first tap only marks the chip by prefixing "x " to its text, and a second tap
        // removes it.
        assertEquals("x xl码", chip(chips, 2).getText().toString());
        chip(chips, 2).performClick();
        chip(chips, 0).performClick();
        chip(chips, 0).performClick();
        // After removing "xl码" and "重要", only "老客户" is left.
        assertEquals(1, chips.getAdapter().getItemCount());

        Backend.tap(activity, R.id.tv_add);
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.tv_sure).performClick();
        // An empty name is refused with a toast, and the dialog stays open for the retry.
        assertEquals("请输入标签", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_lab)).setText("加急");
        add.findViewById(R.id.tv_sure).performClick();
        Backend.idleUntil(() -> chips.getAdapter().getItemCount() == 2);
        assertEquals(4, tags.getChildCount());
        assertEquals("加急", Backend.server.store.goods.labels.get(before).lab);
        assertEquals("C1", Backend.server.store.goods.labels.get(before).id);

        Backend.tap(activity, R.id.tv_done);
        // Result code 1 carries the selected labels joined by commas, in the order they were
        // added.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("老客户,加急", shadowOf(activity).getResultIntent().getStringExtra("lab"));
    }
}
