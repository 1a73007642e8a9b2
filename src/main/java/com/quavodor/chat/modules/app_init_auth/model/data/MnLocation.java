/*
 * Holds a latitude and longitude pair as nullable Double values; each setter returns this so calls
 * chain, for example new MnLocation().setLatitude(12.9).setLongitude(77.6).
 */
package com.quavodor.chat.modules.app_init_auth.model.data;

import com.quavodor.chat.application.model.data.AppData;

public class MnLocation extends AppData {

    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public MnLocation setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public Double getLongitude() {
        return longitude;
    }

    public MnLocation setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }
}
