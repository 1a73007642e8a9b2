package com.quavodor.chat.modules.user.model.data;

import java.io.Serializable;

/**
 * The badges of a user's Rewards.
 */
public class Badges implements Serializable {

    private static final long serialVersionUID = 1L;
}
