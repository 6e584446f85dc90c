/*
 * Checks the contract confirmation screen for a logistics order whose carrier has sent a contract.
 * orderWithContract creates the order and records the contract file in the server's tracks, and
 * open() starts ContractSureActivity with the same file and order id. The form of the file picks
 * the viewer: a PDF the server keeps shows in the PDF view, and a web address shows in the
 * WebView, with the other two viewers gone. Confirming sets the track's contract status to 4.
 * Rejecting with a reason sets it to 3 and stores the reason. A second confirmation is refused and
 * the screen stays open.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Orders;
import dsgoods.server.Tracks;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContractSureActivityTest {
    private static final String FILE = "https://contracts.invalid/wl-contract.html"; // never fetched: the WebView shadow only records it
    private Tracks tracks;

    @Before
    public void setUp() {
        Backend.clickable();
        Backend.signIn();
        tracks = Backend.server.store.tracks;
    }

    /** A logistics order whose carrier sent its contract as this file. */
    private Orders.Order orderWithContract(String file) {
        // The send time and day are part of the order so that the track has a schedule to attach
        // the contract to.
        Orders.Order o = Backend.order(Orders.LOG, "send_type", "1", "send_time", "2026-12-30 10:00", "day", "3");
        tracks.contract(o, file);
        return o;
    }

    private static ContractSureActivity open(Orders.Order o, String file) {
        return Backend.start(a -> ContractSureActivity.actionStartForResult(a, "合同确认", file, o.id));
    }

    @Test
    public void pdfContractIsShownAndConfirmed() {
        // keepFile stores the bytes and returns a name that the local server serves under
        // /files/upload/, so the PDF viewer gets a real file from the server's own port.
        String name = Backend.server.store.chat.keepFile("合同.pdf",
                "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        String pdf = "http://127.0.0.1:" + Backend.server.getPort() + "/files/upload/" + name;
        Orders.Order order = orderWithContract(pdf);
        ContractSureActivity screen = open(order, pdf);
        assertEquals("合同确认", Backend.text(screen, R.id.tv_title));
        // Exactly one of the three viewers is visible; for a PDF address it is the PDF view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pdfView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.wv_info).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_contract).getVisibility());

        Backend.tap(screen, R.id.layout_sure);
        Backend.idleUntil(screen::isFinishing);
        assertEquals(1, shadowOf(screen).getResultCode());
        // The result code is 1, and the order's track holds contract status 4 once confirmed.
        assertEquals("4", tracks.of(order).contractStatus);

        // answered already: nothing left to confirm
        ContractSureActivity again = open(order, pdf);
        Backend.tap(again, R.id.layout_sure);
        Backend.idleUntilToast("该订单没有待确认的合同");
        assertTrue(!again.isFinishing());
    }

    @Test
    public void webContractIsRejectedWithAReason() {
        Orders.Order order = orderWithContract(FILE);
        ContractSureActivity screen = open(order, FILE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.wv_info).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.pdfView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_contract).getVisibility());
        // The WebView must have been asked to load exactly the contract address passed in.
        assertEquals(FILE, shadowOf((WebView) screen.findViewById(R.id.wv_info)).getLastLoadedUrl());
        Backend.tap(screen, R.id.layout_reject);
        // Confirming the reject dialog with an empty reason gives a toast and leaves the dialog
        // open, so the reason can be typed into that same dialog and confirmed again.
        Backend.tapInDialog("确定");
        Backend.idleUntilToast("请输入驳回原因");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_reason)).setText("运费条款有误");
        Backend.tapInDialog("确定");
        Backend.idleUntil(screen::isFinishing);
        assertEquals(1, shadowOf(screen).getResultCode());
        // A rejection stores status 3 and the typed reason on the track, and the screen closes
        // with result code 1.
        assertEquals("3", tracks.of(order).contractStatus);
        assertEquals("运费条款有误", tracks.of(order).rejectReason);
    }
}
