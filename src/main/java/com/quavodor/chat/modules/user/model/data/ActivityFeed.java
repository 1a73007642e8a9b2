/*
 * A Serializable holder of an entry's title and description, written through its two setters; this
 * class declares no getters.
 */
package com.quavodor.chat.modules.user.model.data;

import java.io.Serializable;

/**
 * One entry of the user's activity feed (Feed).
 */
public class ActivityFeed implements Serializable {

    /**
     * Fixed, so serialized entries still read back after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String description;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
