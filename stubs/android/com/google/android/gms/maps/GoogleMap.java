// Stand-in for Play services maps' GoogleMap (no tiles): the map view keeps and shows the camera target, a row per circle and a clickable row per marker (a click on it is a marker click).
package com.google.android.gms.maps;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    public interface OnMarkerClickListener {
        /** @return true if the click is handled; else the map shows the marker's info window */
        boolean onMarkerClick(Marker marker);
    }

    private final LinearLayout markerRows;
    private final TextView cameraView;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(LinearLayout markerRows, TextView cameraView) {
        this.markerRows = markerRows;
        this.cameraView = cameraView;
    }

    public Marker addMarker(MarkerOptions options) {
        TextView row = new TextView(markerRows.getContext());
        final Marker marker = new Marker(row, options);
        row.setOnClickListener(v -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                marker.showInfoWindow();
            }
        });
        markerRows.addView(row);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        TextView row = new TextView(markerRows.getContext());
        Circle circle = new Circle(row, options);
        markerRows.addView(row);
        return circle;
    }

    public void moveCamera(CameraUpdate update) {
        cameraView.setText(String.valueOf(update.position));
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
