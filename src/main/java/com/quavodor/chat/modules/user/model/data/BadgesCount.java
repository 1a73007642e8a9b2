/*
 * Serializable summary of a user's badges for one board and grade: gold, silver and bronze totals,
 * total points, a display badge of any type and a map of other named values. Each getter and
 * setter reads or writes one field with no checks. BadgesInDeatail keeps the same totals as
 * primitive ints that start at 0.
 */
package com.quavodor.chat.modules.user.model.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class {@link BadgesCount} contains the badge totals of a user.
 * 
 */
public class BadgesCount implements Serializable {

	private static final long serialVersionUID = -2362534235271756783L;

	private String boardId;

	private String gradeId;

	/**
	 * The totals are boxed Integers that start as null, so unboxing an unset total throws
	 * NullPointerException.
	 */
	private Integer total_gold;

	private Integer total_silver;

	private Integer total_bronze;

	private Integer totalPoints;

	/**
	 * Typed as Object, so it accepts any value, and a caller must check its type before casting
	 * it.
	 */
	private Object displayBadge;

	/**
	 * HashMap is Serializable, but writing this object throws NotSerializableException if this map
	 * or displayBadge holds a value that is not.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * The accessors use camel case while the fields use underscores, so getTotalGold reads
	 * total_gold.
	 */
	public Integer getTotalGold() {
		return total_gold;
	}

	public void setTotalGold(Integer total_gold) {
		this.total_gold = total_gold;
	}

	/**
	 * 
	 * @return The boardId
	 */
	public String getBoardId() {
		return boardId;
	}

	/**
	 * 
	 * @param boardId
	 *            The boardId
	 */
	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}

	// Grade
	/**
	 * 
	 * @return The gradeId
	 */
	public String getGradeId() {
		return gradeId;
	}

	/**
	 * 
	 * @param gradeId
	 *            The gradeId
	 */
	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public Integer getTotalSilver() {
		return total_silver;
	}

	public void setTotalSilver(Integer total_silver) {
		this.total_silver = total_silver;
	}

	public Integer getTotalBronze() {
		return total_bronze;
	}

	public void setTotalBronze(Integer total_bronze) {
		this.total_bronze = total_bronze;
	}

	public Integer getTotalPoints() {
		return totalPoints;
	}

	public void setTotalPoints(Integer totalPoints) {
		this.totalPoints = totalPoints;
	}

	public Object getDisplayBadge() {
		return displayBadge;
	}

	public void setDisplayBadge(Object displayBadge) {
		this.displayBadge = displayBadge;
	}

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
