/*
 * Holds the details of one question as plain get/set properties layered on BaseMessageModel:
 * follow state, follower, view and repeat counts, expert flags, the chapter, curriculum, grade and
 * subject it is filed under, and the ids of its answers. Both collections start empty and
 * non-null. Values with no matching field go into a free-form map.
 */
package com.quavodor.chat.modules.user.model.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionDetail
        extends BaseMessageModel {


    /**
     * Nullable Integer, so it stays null until set. A caller must check before unboxing it to an
     * int.
     */
    private Integer followed;
    /**
     * The follower, view and repeat counts are kept as strings, so callers must parse them before
     * doing arithmetic or comparing them as numbers.
     */
    private String no_of_followers;
    private String noOfRepeatQ;
    /**
     * Both expert flags are nullable Integers rather than booleans, so null, zero and non-zero are
     * three distinct states.
     */
    private Integer hasExpertAnswer;
    private Integer hasExpertSeal;
    private String no_of_views;
    private String chapterId;
    private String curriculumId;
    private String gradeId;
    private String subjectId;
    private String subjectName;
    /**
     * Starts as an empty list, so getAnswerIds returns non-null until setAnswerIds is handed null.
     */
    private List<String> answerIds = new ArrayList<String>();
    /**
     * Catch-all for properties that have no dedicated field. Keys are unique, so storing the same
     * name twice keeps only the last value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Integer getFollowed() {
        return followed;
    }

    public void setFollowed(Integer followed) {
        this.followed = followed;
    }

    public String getNoOfFollowers() {
        return no_of_followers;
    }

    public void setNoOfFollowers(String noOfFollowers) {
        this.no_of_followers = noOfFollowers;
    }

    public String getNoOfRepeatQ() {
        return noOfRepeatQ;
    }

    public void setNoOfRepeatQ(String noOfRepeatQ) {
        this.noOfRepeatQ = noOfRepeatQ;
    }

    public Integer getHasExpertAnswer() {
        return hasExpertAnswer;
    }

    public void setHasExpertAnswer(Integer hasExpertAnswer) {
        this.hasExpertAnswer = hasExpertAnswer;
    }

    public Integer getHasExpertSeal() {
        return hasExpertSeal;
    }

    public void setHasExpertSeal(Integer hasExpertSeal) {
        this.hasExpertSeal = hasExpertSeal;
    }

    public String getNoOfViews() {
        return no_of_views;
    }

    public void setNoOfViews(String noOfViews) {
        this.no_of_views = noOfViews;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing ids changes this object.
     */
    public List<String> getAnswerIds() {
        return answerIds;
    }

    /**
     * Replaces the list reference rather than copying its elements, so later changes to the
     * caller's list show up here.
     */
    public void setAnswerIds(List<String> answerIds) {
        this.answerIds = answerIds;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Uses Map.put, which overwrites any earlier value under the same name.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
