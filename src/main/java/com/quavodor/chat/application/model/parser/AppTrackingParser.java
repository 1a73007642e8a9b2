/*
 * Implements ApiParser so it can stand wherever a response parser is needed; its parse method
 * returns null for any response and tag.
 */
package com.quavodor.chat.application.model.parser;

import com.quavodor.chat.application.model.data.AppData;

import org.json.JSONException;

public class AppTrackingParser implements ApiParser {
    @Override
    public AppData parseApiResponse(String response, String tag) throws JSONException {
        //TODO: pending
        return null;
    }
}
