// Stand-in for the Google Maps SDK's BitmapDescriptor (play-services-maps): a marker's image, here
// the hue of the default marker it stands for.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
