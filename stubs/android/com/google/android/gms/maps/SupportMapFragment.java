// Stand-in for Play services maps' SupportMapFragment: an androidx Fragment whose view holds a GoogleMap stand-in; map-ready callbacks arrive on the main thread once the view exists.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks that arrive before onCreateView wait in the list. Each post hands over the whole batch
 * and clears it, so every callback runs once. A view made again later builds a new GoogleMap, and
 * only callbacks added after that get it.
 */
public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout mapView = new LinearLayout(inflater.getContext());
        mapView.setOrientation(LinearLayout.VERTICAL);
        mapView.setBackgroundColor(Color.rgb(0xDD, 0xEB, 0xD5));
        TextView cameraView = new TextView(inflater.getContext());
        LinearLayout markerRows = new LinearLayout(inflater.getContext());
        markerRows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(markerRows);
        mapView.addView(cameraView);
        mapView.addView(scroll);
        map = new GoogleMap(markerRows, cameraView);
        deliverLater();
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        deliverLater();
    }

    private void deliverLater() {
        if (map == null || pending.isEmpty()) {
            return;
        }
        mainHandler.post(() -> {
            List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
            pending.clear();
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(map);
            }
        });
    }
}
