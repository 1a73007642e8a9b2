/*
 * Answer form of BaseMessageModel: it inherits the id, text, creation time, user, like and offence
 * fields and adds a thread id and two expert values, all kept as strings. Any other named value
 * goes into additionalProperties.
 */
package com.quavodor.chat.modules.user.model.data;

import java.util.HashMap;
import java.util.Map;

public class AnswerDetail extends BaseMessageModel {

	/**
	 * A String here, unlike the int threadId in AnswerData, so any conversion between the two
	 * happens outside this class.
	 */
	private String threadId;

	private String isExpert;

	private String expertSeal;

	/**
	 * Created with the object, so setAdditionalProperty never meets a null map; setting the same
	 * name twice keeps only the second value.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * 
	 * @return The threadId
	 */
	public String getThreadId() {
		return threadId;
	}

	/**
	 * 
	 * @param threadId
	 *            The threadId
	 */
	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}

	/**
	 * 
	 * @return The isExpert
	 */
	public String getIsExpert() {
		return isExpert;
	}

	/**
	 * 
	 * @param isExpert
	 *            The isExpert
	 */
	public void setIsExpert(String isExpert) {
		this.isExpert = isExpert;
	}

	/**
	 * 
	 * @return The expertSeal
	 */
	public String getExpertSeal() {
		return expertSeal;
	}

	/**
	 * 
	 * @param expertSeal
	 *            The expertSeal
	 */
	public void setExpertSeal(String expertSeal) {
		this.expertSeal = expertSeal;
	}

	/**
	 * Returns the live map, so changes the caller makes to it show up in this object.
	 */
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
