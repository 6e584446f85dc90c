package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Orders;
import dsgoods.server.Tracks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OperationTrackActivityTest {
    private Tracks tracks;

    @Before
    public void setUp() {
        Backend.signIn();
        tracks = Backend.server.store.tracks;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) Backend.row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void waybillTrackShowsTimelineRouteAndAsksTheDriver() {
        Orders.Order waybill = Backend.order(Orders.TRANS, "send_time", "2026-12-30 10:00");
        tracks.driver(waybill, "D7", "31.20", "121.40");
        tracks.step(waybill, "5", "司机已出发");

        OperationTrackActivity screen = Backend.start(a -> OperationTrackActivity.actionStart(a, "2", waybill.id, "1"));
        RecyclerView rvStatus = screen.findViewById(R.id.rv_status);
        AMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
        Backend.idleUntil(() -> rvStatus.getAdapter().getItemCount() == 2 && map.getPolylines().size() == 1);
        assertEquals("已出发", rowText(rvStatus, 0, R.id.tv_status));
        assertEquals("司机已出发", rowText(rvStatus, 0, R.id.tv_remarks));
        assertEquals("已下单", rowText(rvStatus, 1, R.id.tv_status));
        // start, end and the driver; the route found between the two addresses
        assertEquals(3, map.getMapScreenMarkers().size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_options).getVisibility());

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
            tracks.devicePoint(bill, "31." + (10 + i), "121.40", String.format("2026-12-17 09:%02d:00", i), i == 0 ? "1" : "2");
        }

        OperationTrackActivity screen = Backend.start(a -> OperationTrackActivity.actionStart(a, "1", bill.id, "3"));
        AMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
        // the driver's two points as a line, a car moving along it
        Backend.idleUntil(() -> map.getPolylines().size() == 1);
        assertEquals(2, map.getPolylines().get(0).getPoints().size());

        // the device's positions come in two pages (10 + 2) and are drawn as one line
        Backend.tap(screen, R.id.layout_location_device);
        Backend.idleUntil(() -> map.getPolylines().size() == 1 && map.getPolylines().get(0).getPoints().size() == 12);

        OperationTrackActivity unknown = Backend.start(a -> OperationTrackActivity.actionStart(a, "2", "999", "1"));
        Backend.idleUntil(() -> "运单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, unknown.findViewById(R.id.layout_options).getVisibility());
    }
}
