// Stands in for the Applozic SDK class GsonUtils.
package com.applozic.mobicommons.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {

    public static String getJsonFromObject(Object object, Type type) {
        return new Gson().toJson(object, type);
    }
}
