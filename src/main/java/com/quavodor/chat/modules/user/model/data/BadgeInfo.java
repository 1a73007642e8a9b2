/*
 * Serializable holder of a badge icon id and a flag for whether any badge is available.
 */
package com.quavodor.chat.modules.user.model.data;

import java.io.Serializable;

public class BadgeInfo implements Serializable {

	private static final long serialVersionUID = 3315743313658295697L;

	private int iconId;

	/**
	 * The accessors follow the boolean isX/setX bean pattern, so bean tools see this as the
	 * property anyBadgesAvailble.
	 */
	private boolean isAnyBadgesAvailble;

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public boolean isAnyBadgesAvailble() {
		return isAnyBadgesAvailble;
	}

	public void setAnyBadgesAvailble(boolean isAnyBadgesAvailble) {
		this.isAnyBadgesAvailble = isAnyBadgesAvailble;
	}

}
