package com.quavodor.chat.modules.account.model.data;

import java.io.Serializable;

/**
 * A grade of a Board.
 */
public class Grade implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    /**
     * Boxed, since callers compare it with equals.
     */
    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
