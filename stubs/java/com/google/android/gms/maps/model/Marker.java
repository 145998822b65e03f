// Stand-in for the Google Maps SDK's Marker (play-services-maps): a marker kept by the map, with
// the options it was added with copied at that moment.
package com.google.android.gms.maps.model;

public final class Marker {
    public final LatLng position;
    public final String title;
    public final String snippet;
    public final BitmapDescriptor icon;
    public final boolean draggable;
    public final boolean visible;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        draggable = options.draggable;
        visible = options.visible;
    }
}
