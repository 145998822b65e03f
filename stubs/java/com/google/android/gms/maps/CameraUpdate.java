// Stand-in for the Google Maps SDK's CameraUpdate (play-services-maps): a move of the camera to a
// target, to a zoom level, or both (null parts stay as they are).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
