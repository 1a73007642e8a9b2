package com.quavodor.chat.modules.user.model.data;

import java.util.HashMap;
import java.util.Map;

public class BadgeDetail {

	private HashMap<String, BadgePoints> badgePointMap = new HashMap<String, BadgePoints>();

	/**
	 * Integer wrapper that stays null until set; unboxing it to int throws NullPointerException.
	 */
	private Integer TotalPoints;

	private Integer currentRank;

	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * 
	 * @return The badgePointMap. These are map containing badgeKey as key and
	 *         BadgePoints as value
	 */
	public Map<String, BadgePoints> getBadgePointsMap() {
		// Returns the live map, not a copy, so caller changes affect this object.
		return badgePointMap;
	}

	/**
	 * 
	 * @param badgeName
	 * @param badgePoints
	 *            which badge point you want to insert in map
	 */
	public void setBadgePointsMap(String badgeName, BadgePoints badgePoints) {
		// Adds or replaces one entry rather than replacing the map. A repeated badgeName
		// overwrites the earlier BadgePoints.
		this.badgePointMap.put(badgeName, badgePoints);
	}

	/**
	 * 
	 * @return The TotalPoints
	 */
	public Integer getTotalPoints() {
		return TotalPoints;
	}

	/**
	 * 
	 * @param TotalPoints
	 *            The TotalPoints
	 */
	public void setTotalPoints(Integer TotalPoints) {
		this.TotalPoints = TotalPoints;
	}

	/**
	 * 
	 * @return The currentRank
	 */
	public Integer getCurrentRank() {
		return currentRank;
	}

	/**
	 * 
	 * @param currentRank
	 *            The currentRank
	 */
	public void setCurrentRank(Integer currentRank) {
		this.currentRank = currentRank;
	}

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
