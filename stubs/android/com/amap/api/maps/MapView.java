// Stand-in for the AMap map SDK's MapView (the SDK is a native renderer that does not run here): a plain
// view that draws the map's lines and markers on a blank ground, fitted to the camera's box.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        LatLngBounds box = map.getCamera();
        if (box == null || box.southwest == null) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : map.getPolylines()) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            float[] last = null;
            for (LatLng point : line.getPoints()) {
                float[] xy = toScreen(point, box);
                if (last != null) {
                    canvas.drawLine(last[0], last[1], xy[0], xy[1], paint);
                }
                last = xy;
            }
        }
        for (Marker marker : map.getMapScreenMarkers()) {
            if (!marker.isVisible() || marker.getIcon() == null || marker.getIcon().getBitmap() == null) {
                continue;
            }
            float[] xy = toScreen(marker.getPosition(), box);
            // the icon's bottom centre stands on the point
            canvas.drawBitmap(marker.getIcon().getBitmap(), xy[0] - marker.getIcon().getBitmap().getWidth() / 2f,
                    xy[1] - marker.getIcon().getBitmap().getHeight(), null);
        }
    }

    /** Plain projection of the camera's box (less its margin) onto the view, north up. */
    private float[] toScreen(LatLng point, LatLngBounds box) {
        int pad = Math.min(map.getPadding(), Math.min(getWidth(), getHeight()) / 4);
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        double dLng = box.northeast.longitude - box.southwest.longitude;
        double dLat = box.northeast.latitude - box.southwest.latitude;
        float x = dLng == 0 ? getWidth() / 2f : (float) (pad + (point.longitude - box.southwest.longitude) / dLng * w);
        float y = dLat == 0 ? getHeight() / 2f : (float) (pad + (box.northeast.latitude - point.latitude) / dLat * h);
        return new float[]{x, y};
    }
}
