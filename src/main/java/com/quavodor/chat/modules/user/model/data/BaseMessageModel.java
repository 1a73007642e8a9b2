package com.quavodor.chat.modules.user.model.data;

/**
 * Every field is a String or Integer wrapper, so any value may be null until set. Unboxing an
 * unset Integer throws NullPointerException.
 */
public class BaseMessageModel {

	private String id;

	private String text;

	/**
	 * Kept as an unparsed String; no date format is enforced here.
	 */
	private String created;

	private String userId;

	private String textTruncated;

	/**
	 * isQuestion, liked and markOffense are Integers, not Booleans. Any int is accepted and no
	 * range is checked.
	 */
	private Integer isQuestion;

	private Integer liked;

	private Integer markOffense;

	private Integer no_of_likes;

	private Integer noOfInappropriateAttampt;

	/**
	 * Nullable here, unlike the primitive counter of the same name in AnswerData.
	 */
	public Integer getNoOfInappropriateAttampt() {
		return noOfInappropriateAttampt;
	}

	public void setNoOfInappropriateAttampt(Integer noOfInappropriateAttampt) {
		this.noOfInappropriateAttampt = noOfInappropriateAttampt;
	}

	/**
	 * 
	 * @return The markOffense
	 */
	public Integer getMarkOffense() {
		return markOffense;
	}

	/**
	 * 
	 * @param markOffense
	 *            The markOffense
	 */
	public void setMarkOffense(Integer markOffense) {
		this.markOffense = markOffense;
	}

	/**
	 * 
	 * @return The userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * 
	 * @param userId
	 *            The userId
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 
	 * @return The textTruncated
	 */
	public String getTextTruncated() {
		return textTruncated;
	}

	/**
	 * 
	 * @param textTruncated
	 *            The text_truncated
	 */
	public void setTextTruncated(String textTruncated) {
		this.textTruncated = textTruncated;
	}

	/**
	 * 
	 * @return The created
	 */
	public String getCreated() {
		return created;
	}

	/**
	 * 
	 * @param created
	 *            The created
	 */
	public void setCreated(String created) {
		this.created = created;
	}

	/**
	 * 
	 * @return The liked
	 */
	public Integer getLiked() {
		return liked;
	}

	/**
	 * 
	 * @param liked
	 *            The liked
	 */
	public void setLiked(Integer liked) {
		this.liked = liked;
	}

	/**
	 * 
	 * @return The text
	 */
	public String getText() {
		return text;
	}

	/**
	 * 
	 * @param text
	 *            The text
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * 
	 * @return The noOfLikes
	 */
	public Integer getNoOfLikes() {
		// The accessor name differs from the field no_of_likes that it reads.
		return no_of_likes;
	}

	/**
	 * 
	 * @param no_of_likes
	 *            The no_of_likes
	 */
	public void setNoOfLikes(Integer no_of_likes) {
		// Writes no_of_likes.
		this.no_of_likes = no_of_likes;
	}

	/**
	 * 
	 * @return The isQuestion
	 */
	public Integer getIsQuestion() {
		return isQuestion;
	}

	/**
	 * 
	 * @param isQuestion
	 *            The isQuestion
	 */
	public void setIsQuestion(Integer isQuestion) {
		this.isQuestion = isQuestion;
	}

	/**
	 * 
	 * @return The id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 
	 * @param id
	 *            The id
	 */
	public void setId(String id) {
		this.id = id;
	}

}
