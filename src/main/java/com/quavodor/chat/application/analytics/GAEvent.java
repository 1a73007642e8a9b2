/*
 * Holds one analytics event as a string map. The constructor seeds it with category, action and
 * label under the GAConstants keys, setEventParam adds or overwrites entries, and getEventParamMap
 * returns the map itself, so callers' changes to it change the event.
 */
package com.quavodor.chat.application.analytics;

import com.quavodor.chat.application.utilities.MLog;

import java.util.HashMap;
import java.util.Map;

public class GAEvent extends  AnalyticsEvent{

    private Map<String,String> eventParamMap = new HashMap<String,String>();
    private static final String TAG = "GAEvent";
    public GAEvent(String category,String action,String label ){

        MLog.i(TAG, "category="+category + " action ="+action+" label="+label);
        eventParamMap.put(GAConstants.GA_CATEGORY,category);
        eventParamMap.put(GAConstants.GA_ACTION,action);
        eventParamMap.put(GAConstants.GA_LABEL,label);

    }

    @Override
    public void setEventParam(String key, String value) {
        // A key equal to category, action or label replaces the value set by the constructor.
        eventParamMap.put(key,value);
    }


    @Override
    public Map<String, String> getEventParamMap() {
        return eventParamMap;
    }
}
