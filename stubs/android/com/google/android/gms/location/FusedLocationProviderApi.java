// Stand-in for Play services' fused location provider: while the client is connected, hands the position set by the system properties stub.location.latitude / stub.location.longitude to the listener on the main thread, at once and then every request interval (no fix while they are unset).
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class FusedLocationProviderApi {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    FusedLocationProviderApi() {
    }

    /** A new request for the same listener replaces the earlier one. */
    public PendingResult<Status> requestLocationUpdates(final GoogleApiClient client, final LocationRequest request,
                                                        final LocationListener listener) {
        mainHandler.removeCallbacksAndMessages(listener);
        if (!client.isConnected()) {
            return new PendingResult<>(new Status(CommonStatusCodes.API_NOT_CONNECTED));
        }
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (!client.isConnected()) {
                    return;
                }
                Location location = currentLocation();
                if (location != null) {
                    listener.onLocationChanged(location);
                }
                mainHandler.postAtTime(this, listener, SystemClock.uptimeMillis() + request.getInterval());
            }
        }, listener, SystemClock.uptimeMillis());
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }

    static String providerFor(LocationRequest request) {
        return request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }

    private static Location currentLocation() {
        String latitude = System.getProperty("stub.location.latitude");
        String longitude = System.getProperty("stub.location.longitude");
        if (latitude == null || longitude == null) {
            return null;
        }
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(latitude));
        location.setLongitude(Double.parseDouble(longitude));
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
