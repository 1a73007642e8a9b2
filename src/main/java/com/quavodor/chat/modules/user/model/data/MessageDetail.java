/*
 * Collects question and answer details in two string-keyed maps plus a map of extra named values;
 * each setter adds one entry rather than replacing a map, and each getter returns the live map,
 * not a copy.
 */
package com.quavodor.chat.modules.user.model.data;

import java.util.HashMap;
import java.util.Map;

public class MessageDetail {

	private HashMap<String, QuestionDetail> questionHashMap = new HashMap<String, QuestionDetail>();
	private HashMap<String, AnswerDetail> answerHashMap = new HashMap<String, AnswerDetail>();
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, QuestionDetail> getQuestionMap() {
		return this.questionHashMap;
	}

	/**
	 * Putting a key that already exists replaces its earlier QuestionDetail; setAnswerMap behaves
	 * the same way for answers.
	 */
	public void setQuestionMap(String questionKey,QuestionDetail questionDetail) {
		this.questionHashMap.put(questionKey, questionDetail);
	}
	
	public Map<String, AnswerDetail> getAnswerMap() {
		return this.answerHashMap;
	}

	public void setAnswerMap(String answerKey,AnswerDetail answerDetail) {
		this.answerHashMap.put(answerKey, answerDetail);
	}

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}
}
