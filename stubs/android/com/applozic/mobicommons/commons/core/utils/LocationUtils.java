// Stands in for the Applozic SDK class LocationUtils.
package com.applozic.mobicommons.commons.core.utils;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationUtils {

    /**
     * The static map image URL for a location message, whose text is {"lat":..,"lon":..} or
     * "lat,lon".
     */
    public static String loadStaticMap(String message, String key) {
        String center = message == null ? "" : message.trim();
        try {
            JSONObject location = new JSONObject(center);
            center = location.getString("lat") + "," + location.getString("lon");
        } catch (JSONException e) {
            // plain "lat,lon" text
        }
        Uri.Builder url = Uri.parse("https://maps.googleapis.com/maps/api/staticmap").buildUpon()
                .appendQueryParameter("center", center)
                .appendQueryParameter("zoom", "15")
                .appendQueryParameter("size", "400x300")
                .appendQueryParameter("markers", center);
        if (key != null) {
            url.appendQueryParameter("key", key);
        }
        return url.build().toString();
    }
}
