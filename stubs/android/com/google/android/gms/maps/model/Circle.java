// Stand-in for Play services maps' Circle: shown by the GoogleMap stand-in as a row (centre and radius, in the fill colour).
package com.google.android.gms.maps.model;

import android.graphics.Color;
import android.widget.TextView;

public final class Circle {

    public Circle(TextView view, CircleOptions options) {
        view.setTextColor(Color.rgb(Color.red(options.fillColor), Color.green(options.fillColor), Color.blue(options.fillColor)));
        view.setText("\u25CB " + options.center + " radius " + options.radius + " m");
    }
}
