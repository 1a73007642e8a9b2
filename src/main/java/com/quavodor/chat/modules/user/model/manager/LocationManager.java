/*
 * Posts the device's GPS coordinates to the user API through the inherited postData helper. The
 * request path is built from the current profile's user id, so nothing is sent until profile data
 * exists.
 */
package com.quavodor.chat.modules.user.model.manager;

import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.model.manager.Manager;
import com.quavodor.chat.application.model.parser.ApiParser;

import java.util.HashMap;
import java.util.Map;

public class LocationManager extends Manager {

    public LocationManager(ApiParser apiParser, OnAPIResponseListener onApiResponseListener) {
        super(apiParser, onApiResponseListener);
    }

    public void sendLocation(String action, String latitude, String longitude) {
        // When no profile data is loaded, the method returns silently and sends no request and no
        // callback.
        if (QuavodorApplication.getInstance().getNewProfileData() != null) {
            String url = "https://www.learnportal.example/userapi/users/"
                    + QuavodorApplication.getInstance().getNewProfileData().getUserId()
                    + "/location";
            Map<String, String> map = new HashMap<>();
            // The coordinates are posted as the strings the caller passes in, with no parsing or
            // range check, and are tagged with a fixed source value.
            map.put("source","lat-long-gps");
            map.put("latitude",latitude);
            map.put("longitude",longitude);

            // The action string is passed through so the response can be matched to this request.
            postData(url,null, map, action);
        }
    }
}
