/*
 * A JSONException subtype that carries only a message, so callers can catch user-parameter parsing
 * failures apart from other JSON errors.
 */
package com.quavodor.chat.modules.user.model.data;

import org.json.JSONException;

public class UserParamParsingException extends JSONException {

    private static final long serialVersionUID = 1L;

    
    public UserParamParsingException(String msg) {
        super(msg);
    }
    
  
}
