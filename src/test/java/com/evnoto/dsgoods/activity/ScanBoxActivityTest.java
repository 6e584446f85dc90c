/*
 * Scans a packing box and a turnover box, binds goods to them, and checks each screen's validation
 * toasts and the binding that the server's Warehouse keeps. A box scanned for the first time opens
 * the bind screen. After saving, the screen for a bound box is built from the intent the scan
 * screen started. Edits and unbinding there change the same store binding. Scanning a turnover box
 * that is already bound skips the bind screen and goes straight to the screen for what it holds.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Warehouse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanBoxActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    @Test
    public void aScannedBoxIsBoundEditedAndUnbound() {
        ScanBoxActivity scan = Backend.start(a -> ScanBoxActivity.actionStart(a, "BX001", "1"));
        // Waits for the box's model to load before checking its packing name.
        Backend.idleUntil(() -> Backend.text(scan, R.id.tv_xh).equals("ZX-01"));
        assertEquals("纸箱", Backend.text(scan, R.id.tv_bzmc));
        Backend.tap(scan, R.id.btn_keep);
        // Saving needs goods first and then a quantity, so both refusals are checked in that
        // order.
        assertEquals("请选择货物", ShadowToast.getTextOfLatestToast());

        Backend.tap(scan, R.id.layout_xzhw);
        Backend.pickItem(0);
        assertEquals("电机", Backend.text(scan, R.id.tv_xzhw));
        // Picking the first goods fills et_srs with 10, the limit the quantity is later checked
        // against.
        assertEquals("10", Backend.text(scan, R.id.et_srs));
        Backend.tap(scan, R.id.btn_keep);
        assertEquals("请输入货物数量", ShadowToast.getTextOfLatestToast());
        Backend.type(scan, R.id.et_hwsl, "8");
        Backend.tap(scan, R.id.btn_keep);
        Backend.idleUntil(scan::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The binding is looked up by kind and box code, and the saved quantity is stored as text.
        assertEquals("8", server.store.warehouse.binding("pk", "BX001").hwsl);

        Intent intent = shadowOf(scan).getNextStartedActivity();
        BoxAlreadyBindGoodsActivity bound = Robolectric.buildActivity(BoxAlreadyBindGoodsActivity.class, intent).setup().get();
        Backend.idleUntil(() -> Backend.text(bound, R.id.tv_hwmc).equals("电机"));
        assertEquals("HW0001", Backend.text(bound, R.id.tv_hwbh));
        assertEquals("杭州恒达机电", Backend.text(bound, R.id.tv_hz));
        assertEquals("8", Backend.text(bound, R.id.et_hwsl));

        Backend.type(bound, R.id.et_hwsl, "12");
        Backend.tap(bound, R.id.btn_bj);
        // 12 exceeds the limit of 10 and is refused, so the stored 8 stays until 6 is saved.
        Backend.idleUntilToast("货物数量不能大于收容数");
        Backend.type(bound, R.id.et_hwsl, "6");
        Backend.tap(bound, R.id.btn_bj);
        Backend.idleUntilToast("已保存");
        assertEquals("6", server.store.warehouse.binding("pk", "BX001").hwsl);

        Backend.tap(bound, R.id.btn_jcbd);
        Backend.idleUntil(bound::isFinishing);
        assertEquals("已解除绑定", ShadowToast.getTextOfLatestToast());
        // Unbinding removes the store entry, so the lookup returns null.
        assertNull(server.store.warehouse.binding("pk", "BX001"));
    }

    @Test
    public void aBoundTurnoverBoxOpensWhatItHolds() {
        ScanTurnoverBoxActivity scan = Backend.start(a -> ScanTurnoverBoxActivity.actionStart(a, "ZZ001", "1"));
        Backend.idleUntil(() -> Backend.text(scan, R.id.tv_glsb).equals("RFID-001"));
        Backend.tap(scan, R.id.layout_xzhw);
        Backend.pickItem(1);
        Backend.type(scan, R.id.et_hwsl, "100");
        Backend.tap(scan, R.id.btn_keep);
        Backend.idleUntil(scan::isFinishing);
        Warehouse.Binding binding = server.store.warehouse.binding("rv", "ZZ001");
        // The second goods in the picker has goods id "2".
        assertEquals("2", binding.goodsId);

        ScanTurnoverBoxActivity again = Backend.start(a -> ScanTurnoverBoxActivity.actionStart(a, "ZZ001", "1"));
        // The already-bound box finishes at once and starts the screen for what it holds instead
        // of the bind form.
        Backend.idleUntil(again::isFinishing);
        Intent intent = shadowOf(again).getNextStartedActivity();
        TurnoverBoxAlreadyBindGoodsActivity bound = Robolectric.buildActivity(TurnoverBoxAlreadyBindGoodsActivity.class, intent).setup().get();
        Backend.idleUntil(() -> Backend.text(bound, R.id.tv_hwmc).equals("轴承"));
        assertEquals("RFID-001", Backend.text(bound, R.id.tv_glsb));
        // et_srs shows 100, matching the quantity entered when binding.
        assertEquals("100", Backend.text(bound, R.id.et_srs));
        assertTrue(intent.getComponent().getClassName().endsWith("TurnoverBoxAlreadyBindGoodsActivity"));
    }
}
