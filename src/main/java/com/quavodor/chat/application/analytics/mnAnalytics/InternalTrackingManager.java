/*
 * Stores tracking events in the local tracking table through the application's database helper,
 * one row per event, and the list variant just repeats the single-event write. One lazily created
 * instance is shared. A failed insert is printed and dropped, so callers never see the error.
 */
package com.quavodor.chat.application.analytics.mnAnalytics;

import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.analytics.mnAnalytics.data.TrackingData;

import java.sql.SQLException;
import java.util.List;

/**
 * Keeps tracking events in the tracking table. They are stored as given, with their sync status
 * (NOT_SYNCED for new events).
 */
public class InternalTrackingManager {

    private static InternalTrackingManager instance;

    private InternalTrackingManager() {
    }

    /**
     * Synchronized so that two threads calling this for the first time at once cannot create two
     * instances.
     */
    public static synchronized InternalTrackingManager getInstance() {
        if (instance == null) {
            instance = new InternalTrackingManager();
        }
        return instance;
    }

    public void sendInternalTracking(TrackingData data) {
        try {
            QuavodorApplication.getInstance().getHelper().getTrackingDataDao().create(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each event is written on its own, so a failed insert loses only that event and the rest of
     * the list is still stored; an empty list writes nothing.
     */
    public void sendInternalTrackingArray(List<TrackingData> dataList) {
        for (TrackingData data : dataList) {
            sendInternalTracking(data);
        }
    }
}
