/*
 * Holds the fields of an app version status reply as plain strings. Each field has a getter and a
 * setter, with no checks or conversions. The slide image URLs travel in the inherited data rather
 * than in these fields.
 */
package com.quavodor.chat.application.upgrade.model.data;

import com.quavodor.chat.application.model.data.AppData;

/**
 * The server's app version status (VersionUpgradeParser). The inherited data holds the image URLs
 * of the slides. Travels in a Bundle as a Serializable.
 */
public class AppVersionStatusData extends AppData {

    /**
     * Every field starts as null and stays null for any value the parser doesn't set.
     */
    private String id;
    private String status;
    private String message;
    private String text;
    private String url;
    /**
     * The start and end dates are kept as text exactly as received; no date parsing happens here,
     * so comparing them is left to the caller.
     */
    private String start_date;
    private String end_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
