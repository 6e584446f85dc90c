/*
 * Opens the receipt screen for a waybill in two modes. A signed receipt can be confirmed from list
 * mode "1" but only viewed from detail mode "2". An unsigned waybill shows no receipt at all.
 * Signing is done directly on the server's Tracks, and the effect of confirming is read back from
 * the same store.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Orders;
import dsgoods.server.Tracks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiptActivityTest {
    private Tracks tracks;

    @Before
    public void setUp() {
        Backend.signIn();
        tracks = Backend.server.store.tracks;
    }

    @Test
    public void signedReceiptIsConfirmedFromTheWaybillList() {
        Orders.Order waybill = Backend.order(Orders.TRANS, "send_time", "2026-12-30 10:00");
        // Signing in the store gives the screen a receipt to show with this signer and remark.
        tracks.sign(waybill, "张三", "货物完好");

        ReceiptActivity screen = Backend.start(a -> ReceiptActivity.actionStart(a, waybill.id, "1"));
        // The confirm button appears only once the receipt has loaded, so its visibility is the
        // wait condition.
        Backend.idleUntil(() -> screen.findViewById(R.id.tv_sure).getVisibility() == View.VISIBLE);
        assertEquals("运单号：" + waybill.number, text(screen, R.id.tv_trans_num));
        assertEquals("签收人：张三", text(screen, R.id.tv_signer));
        assertEquals("签收说明：货物完好", text(screen, R.id.tv_remarks));
        assertEquals("待确认", text(screen, R.id.tv_status));

        Backend.tap(screen, R.id.tv_sure);
        Backend.idleUntil(screen::isFinishing);
        assertEquals("已确认", ShadowToast.getTextOfLatestToast());
        // Confirming sets the receipt status to "2" and moves the waybill itself to status "15".
        assertEquals("2", tracks.of(waybill).receiptStatus);
        assertEquals("15", waybill.status);

        // from the waybill's detail the confirmed receipt is only shown
        ReceiptActivity detail = Backend.start(a -> ReceiptActivity.actionStart(a, waybill.id, "2"));
        // The check uses startsWith, so the status text may carry more after the word.
        Backend.idleUntil(() -> text(detail, R.id.tv_status).startsWith("已确认"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_sure).getVisibility());
    }

    @Test
    public void unsignedWaybillHasNoReceipt() {
        Orders.Order waybill = Backend.order(Orders.TRANS, "send_time", "2026-12-30 10:00");
        ReceiptActivity screen = Backend.start(a -> ReceiptActivity.actionStart(a, waybill.id, "1"));
        // With no signature, the screen only toasts and leaves the signer field empty.
        Backend.idleUntil(() -> "运单尚未签收".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(text(screen, R.id.tv_signer).isEmpty());
    }
}
