// Stand-in for the AMap map SDK's BitmapDescriptor (the SDK is a native renderer that does not run here).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** A marker's icon. */
public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
