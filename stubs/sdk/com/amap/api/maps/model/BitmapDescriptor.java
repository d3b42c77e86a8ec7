// Stand-in for AMap's BitmapDescriptor (served, but its native renderer and network location cannot run here): only the members the app uses.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
