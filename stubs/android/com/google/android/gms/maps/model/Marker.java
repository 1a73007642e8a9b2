// Stand-in for Play services maps' Marker: shown by the GoogleMap stand-in as a row (pin in the icon's hue, the title once the info window is open).
package com.google.android.gms.maps.model;

import android.graphics.Color;
import android.widget.TextView;

public final class Marker {

    private final TextView view;
    private final MarkerOptions options;

    public Marker(TextView view, MarkerOptions options) {
        this.view = view;
        this.options = options;
        view.setTextColor(Color.HSVToColor(new float[]{options.icon.hue, 1f, 0.8f}));
        view.setContentDescription(options.title);
        view.setText("\u25CF " + options.position);
    }

    public String getTitle() {
        return options.title;
    }

    public void showInfoWindow() {
        view.setText("\u25CF " + options.position + " " + (options.title == null ? "" : options.title));
    }
}
