// Stand-in for Play services' SettingsApi: checks the location requests against the device's location providers (GPS for high accuracy, else network): enabled -> SUCCESS, present but off -> RESOLUTION_REQUIRED (resolution opens the location settings), absent -> SETTINGS_CHANGE_UNAVAILABLE.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Checks at the call on the calling thread and never looks at whether the client is connected. An
 * absent provider ends the loop and overrides an earlier RESOLUTION_REQUIRED. An empty request
 * list gives SUCCESS.
 */
public class SettingsApi {

    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                       LocationSettingsRequest request) {
        Context context = client.getContext();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Status status = new Status(LocationSettingsStatusCodes.SUCCESS);
        for (LocationRequest locationRequest : request.requests) {
            String provider = FusedLocationProviderApi.providerFor(locationRequest);
            if (locationManager == null || !locationManager.getAllProviders().contains(provider)) {
                status = new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
                break;
            }
            if (!locationManager.isProviderEnabled(provider)) {
                PendingIntent settings = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, settings);
            }
        }
        return new PendingResult<>(new LocationSettingsResult(status));
    }
}
