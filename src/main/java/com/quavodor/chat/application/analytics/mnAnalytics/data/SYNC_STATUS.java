/*
 * Two int sync flags, 0 for not synced and 1 for synced.
 */
package com.quavodor.chat.application.analytics.mnAnalytics.data;

public interface SYNC_STATUS {

    int NOT_SYNCED = 0;
    int SYNCED = 1;

}
