/*
 * Holds an app id and an app name, both null until set; each setter returns the instance, so both
 * can be set in one chained call.
 */
package com.quavodor.chat.application.analytics.mnAnalytics.data;

public class PackageData {

    private String appId;

    private String appName;

    public String getAppId() {
        return appId;
    }

    public PackageData setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public PackageData setAppName(String appName) {
        this.appName = appName;
        return this;
    }
}
