package com.quavodor.chat.modules.user.model.data;

import com.quavodor.chat.application.model.data.AppData;

/**
 * The status and message of a plain API answer.
 */
public class APIResponseData extends AppData {

    private String status;
    private String message;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
