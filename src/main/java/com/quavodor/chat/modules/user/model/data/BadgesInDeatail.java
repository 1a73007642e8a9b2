package com.quavodor.chat.modules.user.model.data;

import java.io.Serializable;
import java.util.List;

public class BadgesInDeatail implements Serializable {

	/**
	 * Fixed at 1; changing it stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	// All badges
	private List<SpacificBadges> allBadgesList;

	/**
	 * The totals are ints, so an unset total reads as 0, unlike the nullable Integer totals in
	 * BadgesCount.
	 */
	private int totalPoints;

	private int totalGold;

	private int totalSilver;

	private int totalBronze;

	/**
	 * The String fields start empty rather than null, but passing null to a setter still stores
	 * null.
	 */
	private String displayBadge = "";

	private String boardId = "";

	private String gradeId = "";

	/**
	 * @return the allBadgesList
	 */
	public List<SpacificBadges> getAllBadgesList() {
		// Null until setAllBadgesList is called, so callers iterating it must check first.
		return allBadgesList;
	}

	/**
	 * @param allBadgesList
	 *            the allBadgesList to set
	 */
	public void setAllBadgesList(List<SpacificBadges> allBadgesList) {
		// Keeps the caller's list, not a copy, so later changes to that list show here.
		// Serializing requires the list and its elements to be Serializable.
		this.allBadgesList = allBadgesList;
	}

	/**
	 * @return the totalPoints
	 */
	public int getTotalPoints() {
		return totalPoints;
	}

	/**
	 * @param totalPoints
	 *            the totalPoints to set
	 */
	public void setTotalPoints(int totalPoints) {
		this.totalPoints = totalPoints;
	}

	/**
	 * @return the totalGold
	 */
	public int getTotalGold() {
		return totalGold;
	}

	/**
	 * @param totalGold
	 *            the totalGold to set
	 */
	public void setTotalGold(int totalGold) {
		this.totalGold = totalGold;
	}

	/**
	 * @return the totalSilver
	 */
	public int getTotalSilver() {
		return totalSilver;
	}

	/**
	 * @param totalSilver
	 *            the totalSilver to set
	 */
	public void setTotalSilver(int totalSilver) {
		this.totalSilver = totalSilver;
	}

	/**
	 * @return the totalBronze
	 */
	public int getTotalBronze() {
		return totalBronze;
	}

	/**
	 * @param totalBronze
	 *            the totalBronze to set
	 */
	public void setTotalBronze(int totalBronze) {
		this.totalBronze = totalBronze;
	}

	/**
	 * @return the displayBadge
	 */
	public String getDisplayBadge() {
		return displayBadge;
	}

	/**
	 * @param displayBadge
	 *            the displayBadge to set
	 */
	public void setDisplayBadge(String displayBadge) {
		this.displayBadge = displayBadge;
	}

	/**
	 * @return the boardId
	 */
	public String getBoardId() {
		return boardId;
	}

	/**
	 * @param boardId
	 *            the boardId to set
	 */
	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}

	/**
	 * @return the gradeId
	 */
	public String getGradeId() {
		return gradeId;
	}

	/**
	 * @param gradeId
	 *            the gradeId to set
	 */
	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

}
