package com.quavodor.chat.modules.user.model.data;

import java.io.Serializable;

/**
 * A profile colour theme; the theme list is cached with Java serialization.
 */
public class Theme implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String rgb;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }
}
