/*
 * Gson fills the fields by the annotated JSON names, and the getters return them unchanged. There
 * are no setters, and the only constructor is the default one.
 */
package com.quavodor.chat.modules.user.model.data;

import com.google.gson.annotations.SerializedName;

/**
 * A school of the school search, filled by Gson from the server's JSON object; the JSON names
 * are in the annotations.
 */
public class UserSchool {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("image")
    private String image;
    /**
     * The JSON key users_count maps to this field. Renaming the field keeps working while the
     * annotation stays; changing the key string does not.
     */
    @SerializedName("users_count")
    private String usersCount;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("state_id")
    private String stateId;
    /**
     * Coordinates, like the ids and the user count, are kept as strings, so callers convert them
     * before doing any arithmetic.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public String getUsersCount() {
        return usersCount;
    }

    public String getCityId() {
        return cityId;
    }

    public String getStateId() {
        return stateId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
