package com.quavodor.chat.modules.user.model.data;

import java.io.Serializable;

/**
 * One badge of BadgesInDeatail's list.
 */
public class SpacificBadges implements Serializable {

    private static final long serialVersionUID = 1L;
}
