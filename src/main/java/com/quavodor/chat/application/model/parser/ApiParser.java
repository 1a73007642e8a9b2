/*
 * Declares the contract that turns a raw API response and its call tag into AppData.
 */
package com.quavodor.chat.application.model.parser;

import com.quavodor.chat.application.model.data.AppData;

import org.json.JSONException;

public interface ApiParser {
    AppData parseApiResponse(String response, String tag) throws JSONException;
}
