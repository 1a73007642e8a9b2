/*
 * Carries one operation's outcome, either a result object or an error code and message. It starts
 * as a success, and either error setter marks it failed; each setter returns the same instance so
 * calls can be chained.
 */
package com.quavodor.chat.application.model.data;

import java.io.Serializable;

public class AppData implements Serializable{

    private Object data;
    private boolean succeeded = true;
    private int errorCode;
    private String errorMessage;

    public Object getData() {
        return data;
    }

    public AppData setData(Object data) {
        this.data = data;
        return this;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public AppData setErrorCode(int errorCode) {
        this.succeeded = false;
        this.errorCode = errorCode;
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public AppData setErrorMessage(String errorMessage) {
        this.succeeded = false;
        this.errorMessage = errorMessage;
        return this;
    }
}
