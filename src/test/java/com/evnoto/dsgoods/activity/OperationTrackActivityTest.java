/*
 * Robolectric tests check the track screen, using native graphics so the map really draws. The
 * test verifies the map by rendering it at a fixed size and counting pixels of exact marker and
 * line colours. Before each test, setUp signs in and keeps the backend's track store, which the
 * tests use to seed driver and device positions and to read back the effects of actions. The first
 * test opens a waybill's track and checks the timeline, the start, end and driver markers, the
 * location request and the share sheet. The second opens a finished bill, checks the replayed
 * driver line and car, and then switches to the device track, which is loaded in two pages. An
 * unknown id is expected to give a toast and hide the options.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Orders;
import dsgoods.server.Tracks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OperationTrackActivityTest {
    /** the colours of the route and driver's line, the device's line, and of the icons */
    private static final int ROUTE = Color.rgb(0, 255, 0);
    private static final int DEVICE_LINE = Color.BLUE;
    private static final int START = 0xFF2EA043;
    private static final int END = 0xFFE03C31;
    private static final int NOW = 0xFF2F7CF6;
    private static final int CAR = 0xFFF5A623;
    private Tracks tracks;

    @Before
    public void setUp() {
        Backend.signIn();
        tracks = Backend.server.store.tracks;
    }

    /**
     * Only pixels that match the colour exactly, alpha included, are counted, so blended edge
     * pixels never count towards a colour.
     */
    private static int count(Bitmap picture, int colour) {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        int n = 0;
        for (int pixel : pixels) {
            n += pixel == colour ? 1 : 0;
        }
        return n;
    }

    /** How many pixels of this colour the map shows, drawn 1000 x 2000. */
    private static int shown(OperationTrackActivity screen, int colour) {
        // The map has no size until it is measured and laid out by hand. A fixed size also makes
        // counts from different calls comparable.
        View map = screen.findViewById(R.id.map);
        map.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 1000, 2000);
        Bitmap picture = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(picture));
        return count(picture, colour);
    }

    @Test
    public void waybillTrackShowsTimelineRouteAndAsksTheDriver() {
        Orders.Order waybill = Backend.waybill(Backend.server.store.seed.user.id, "华东宏达贸易有限公司", "2026-12-30 10:00", "1");
        tracks.driver(waybill, "D7", "31.20", "121.40");
        tracks.step(waybill, "5", "司机已出发");

        OperationTrackActivity screen = Backend.start(a -> OperationTrackActivity.actionStart(a, "2", waybill.id, "1"));
        RecyclerView rvStatus = screen.findViewById(R.id.rv_status);
        // The timeline and the route arrive separately, so the test waits for both before reading
        // either. The newer step is expected first in the timeline.
        Backend.idleUntil(() -> rvStatus.getAdapter().getItemCount() == 2 && shown(screen, ROUTE) > 0);
        assertEquals("已出发", Backend.text(Backend.row(rvStatus, 0), R.id.tv_status));
        assertEquals("司机已出发", Backend.text(Backend.row(rvStatus, 0), R.id.tv_remarks));
        assertEquals("已下单", Backend.text(Backend.row(rvStatus, 1), R.id.tv_status));
        // start, end and the driver; the route found between the two addresses
        assertTrue(shown(screen, START) > 0 && shown(screen, END) > 0 && shown(screen, NOW) > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_options).getVisibility());

        // The location request is confirmed both by a toast and by the server's ask counter going
        // from 0 to 1.
        Backend.tap(screen, R.id.layout_location);
        Backend.idleUntil(() -> "已发送定位请求".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_text).getVisibility());
        assertEquals(1, tracks.of(waybill).locationAsks);

        // sharing goes to the WeChat SDK, which finds no WeChat here; the sheet closes
        Backend.tap(screen, R.id.layout_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_wx).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void finishedBillReplaysTheDriverTrackAndDrawsTheDeviceTrack() {
        Orders.Order bill = Backend.order(Orders.BILL, "send_time", "2026-12-30 10:00");
        tracks.driver(bill, "D8", "31.20", "121.40");
        tracks.driverAt(bill, "31.30", "121.50");
        tracks.device(bill, "E1", "2026-12-17 08:00:00");
        for (int i = 0; i < 12; i++) {
            // Twelve device points at rising times, with the first given type "1" and the rest
            // type "2", are more than one page of ten. This forces the second page fetch described
            // below.
            tracks.devicePoint(bill, "31." + (10 + i), "121.40", String.format("2026-12-17 09:%02d:00", i), i == 0 ? "1" : "2");
        }

        OperationTrackActivity screen = Backend.start(a -> OperationTrackActivity.actionStart(a, "1", bill.id, "3"));
        // the driver's two points as a line, a car moving along it
        Backend.idleUntil(() -> shown(screen, ROUTE) > 0);
        assertTrue(shown(screen, END) > 0 && shown(screen, CAR) > 0);

        // the device's positions come in two pages (10 + 2) and are drawn as one line instead,
        // the first as the start, the other eleven as positions
        Backend.tap(screen, R.id.layout_location_device);
        Backend.idleUntil(() -> shown(screen, DEVICE_LINE) > 0);
        assertEquals(0, shown(screen, ROUTE));
        // The icon's own count of that colour is the unit. Exactly eleven copies requires the
        // icons to be drawn at their resource size without overlapping.
        int icon = count(BitmapFactory.decodeResource(screen.getResources(), R.mipmap.icon_position_now), NOW);
        assertEquals(11 * icon, shown(screen, NOW));
        assertTrue(shown(screen, START) > 0);

        // The id "999" is not seeded, so the server answers that the waybill does not exist.
        OperationTrackActivity unknown = Backend.start(a -> OperationTrackActivity.actionStart(a, "2", "999", "1"));
        Backend.idleUntil(() -> "运单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, unknown.findViewById(R.id.layout_options).getVisibility());
    }
}
