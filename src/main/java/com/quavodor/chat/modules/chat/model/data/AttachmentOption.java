/*
 * Describes one attachment choice by its id, label text and icon, using fluent setters that return
 * this.
 */
package com.quavodor.chat.modules.chat.model.data;

public class AttachmentOption {
    private String id;
    private String text;
    private String icon;

    public String getId() {
        return id;
    }

    public AttachmentOption setId(String id) {
        this.id = id;
        return this;
    }

    public String getText() {
        return text;
    }

    public AttachmentOption setText(String text) {
        this.text = text;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public AttachmentOption setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    /**
     * These are package-private int codes for the camera, gallery and file choices, while the id
     * field above is a String, so the two are of different types.
     */
    interface OPTION_ID {
        int CAMERA = 0;
        int GALLERY = 1;
        int FILE = 2;
    }
}
