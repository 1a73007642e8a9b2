// Stand-in for Play services maps' OnMapReadyCallback (implemented by the app).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
