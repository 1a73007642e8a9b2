/*
 * Gives profile parsing failures their own JSONException subtype, carrying only a message.
 */
package com.quavodor.chat.modules.user.model.data;

import org.json.JSONException;

public class ProfileParamParsingException extends JSONException {
    private static final long serialVersionUID = 1L;
    
    public ProfileParamParsingException(String msg) {
        super(msg);
    }
    
}
