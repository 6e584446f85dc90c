/*
 * Follows manual binding from the package list through the package chooser and on to the list of
 * scanned boxes. It checks both what the screens show and the binding stored on the server.
 * Robolectric only records started intents, so the chooser is built by hand from the intent the
 * list started.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManualBindingPackageActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    @Test
    public void goodsBoundByHandShowAmongTheScannedBoxes() {
        ManualBindingPackageActivity list = Backend.start(ManualBindingPackageActivity::actionStart);
        RecyclerView rows = list.findViewById(R.id.rv_package);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        // The list holds three goods once loaded; tapping the third row records the intent for the
        // chooser.
        Backend.row(rows, 2).performClick();

        Intent intent = shadowOf(list).getNextStartedActivity();
        ManualBindChosePackageActivity chose = Robolectric.buildActivity(ManualBindChosePackageActivity.class, intent).setup().get();
        RecyclerView packings = chose.findViewById(R.id.rv_list);
        Backend.idleUntil(() -> packings.getAdapter().getItemCount() == 2);
        assertEquals("齿轮", Backend.text(chose, R.id.tv_hwmc));
        assertEquals("0", Backend.text(chose, R.id.tv_smjs));
        // Confirming before any packing is picked only shows a toast and binds nothing.
        Backend.tap(chose, R.id.btn_sure);
        assertEquals("请选择包装", ShadowToast.getTextOfLatestToast());

        Backend.row(packings, 1).findViewById(R.id.rb_packing).performClick();
        Backend.tap(chose, R.id.btn_sure);
        // After the bind the scanned-box count goes from 0 to 1, and the quantity shows 30.
        Backend.idleUntil(() -> Backend.text(chose, R.id.tv_smjs).equals("1"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("30", Backend.text(chose, R.id.tv_smsl));

        // The scanned list for goods id 3 must show the one box just bound.
        AlreadyScanGoodsListActivity scanned = Backend.start(a -> AlreadyScanGoodsListActivity.actionStart(a, "3"));
        RecyclerView boxes = scanned.findViewById(R.id.rv_list);
        Backend.idleUntil(() -> boxes.getAdapter().getItemCount() == 1);
        assertEquals("木箱", ((TextView) Backend.row(boxes, 0).findViewById(R.id.tv_box_name)).getText().toString());
        // The server's binding for goods id 3 must hold the same quantity the chooser showed.
        assertEquals("30", server.store.warehouse.bindings.values().stream()
                .filter(b -> b.goodsId.equals("3")).findFirst().get().hwsl);
    }
}
