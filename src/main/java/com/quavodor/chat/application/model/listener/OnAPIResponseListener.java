package com.quavodor.chat.application.model.listener;

import com.quavodor.chat.application.model.data.AppData;

import org.json.JSONException;

/**
 * Gets the outcome of a Manager request on the main thread, together with the tag the request was
 * made with. Exactly one method is called per request; a cancelled request gets none.
 */
public interface OnAPIResponseListener {

    /**
     * The parser's result for the response body. An error body that the parser understands (the
     * {"error":{"code":..,"message":..}} envelope, whatever the HTTP status) also comes here, as
     * AppData with its error code and message set; the result may be null.
     */
    void onAPIResponse(AppData appData, String tag);

    /**
     * No usable answer: no connection, a timeout, or an HTTP error status whose body the parser
     * could not read. The message is fit to show to the user.
     */
    void onInternalServerError(String message, String tag);

    /**
     * A successful (2xx) response whose body the parser could not read.
     */
    void onAPIParsingException(JSONException e, String tag);
}
