/*
 * Mutable holder for one answer in a thread, where each private field is read and written only
 * through its own getter and setter, with no checks or derived values. Unlike AnswerDetail, which
 * keeps ids, flags and times as strings or integers, the ids and counts here are primitive ints
 * and the flags are boxed Booleans.
 */
package com.quavodor.chat.modules.user.model.data;

import com.quavodor.chat.application.model.data.AppData;

/**
 * The Class {@link AnswerData} holds the data of a single answer in a thread.
 * 
 */
public class AnswerData extends AppData {

	/**
	 * answerId, threadId and userId are primitive ints, so an id that was never set reads as 0 and
	 * cannot be told apart from a real id 0.
	 */
	private int answerId;

	private int threadId;

	private String text;

	/**
	 * Set on its own and never derived from text here, so it only matches text if the caller sets
	 * both.
	 */
	private String textTruncated;

	private int userId;

	/**
	 * Boxed Long that stays null until setTimestamp is called, so unboxing it into a long before
	 * then throws NullPointerException.
	 */
	private Long timestamp;

	private int noOfLikes;

	/**
	 * The four flags start as null, so if (getIsLiked()) throws NullPointerException until a value
	 * is set; Boolean.TRUE.equals(getIsLiked()) treats null as false.
	 */
	private Boolean isLiked;

	private Boolean isExpert;

	private Boolean isExpertSeal;

	private Boolean isMarkOffensive;
	
	private int noOfInappropriateAttampt;
	
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getAnswerId() {
		return answerId;
	}

	public void setAnswerId(int answerId) {
		this.answerId = answerId;
	}

	public int getThreadId() {
		return threadId;
	}

	public void setThreadId(int threadId) {
		this.threadId = threadId;
	}

	public int getNoOfLikes() {
		return noOfLikes;
	}

	public void setNoOfLikes(int noOfLikes) {
		this.noOfLikes = noOfLikes;
	}

	public Boolean getIsLiked() {
		return isLiked;
	}

	public void setIsLiked(Boolean isLiked) {
		this.isLiked = isLiked;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public String getTextTruncated() {
		return textTruncated;
	}

	public void setTextTruncated(String textTruncated) {
		this.textTruncated = textTruncated;
	}

	public Boolean getIsExpert() {
		return isExpert;
	}

	public void setIsExpert(Boolean isExpert) {
		this.isExpert = isExpert;
	}

	public Boolean getIsExpertSeal() {
		return isExpertSeal;
	}

	public void setIsExpertSeal(Boolean isExpertSeal) {
		this.isExpertSeal = isExpertSeal;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public Boolean getIsMarkOffensive() {
		return isMarkOffensive;
	}

	public void setIsMarkOffensive(Boolean isMarkOffensive) {
		this.isMarkOffensive = isMarkOffensive;
	}
	
	public int getNoOfInappropriateAttampt() {
		return noOfInappropriateAttampt;
	}

	public void setNoOfInappropriateAttampt(int noOfInappropriateAttampt) {
		this.noOfInappropriateAttampt = noOfInappropriateAttampt;
	}

}
