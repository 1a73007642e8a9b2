/*
 * Holds the server's answer about where the device's IP address lies. All six fields are Strings,
 * including the ids and the active flag. They are filled through setters, and getCountryCode is
 * the only getter.
 */
package com.quavodor.chat.modules.account.model.data;

import com.quavodor.chat.application.model.data.AppData;

/**
 * The country the server locates the device's IP address in.
 */
public class CountryData extends AppData {

    private String ipAddress;
    private String countryId;
    private String countryName;
    private String countryCode;
    private String isActive;
    private String geoIpId;

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * ISO code such as "IN".
     */
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setGeoIpId(String geoIpId) {
        this.geoIpId = geoIpId;
    }
}
