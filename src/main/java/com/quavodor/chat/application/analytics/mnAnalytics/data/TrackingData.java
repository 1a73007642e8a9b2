/*
 * Maps one analytics event to a row of the ORMLite table "tracking", with every annotated field
 * becoming a column. Rows are keyed by a generated integer id, and the other columns carry
 * optional context such as course, subject, test, screen, card and button details plus three long
 * time values. Every setter returns the same instance, so an event can be filled in one chained
 * expression. Nothing here validates values or writes to the database; that is left to the code
 * that persists the object.
 */
package com.quavodor.chat.application.analytics.mnAnalytics.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavodor.chat.application.model.data.AppData;

/**
 * Because no field sets columnName, ORMLite uses each Java field name as its column name, so
 * renaming a field changes the schema and stops reading data already stored under the old name.
 */
@DatabaseTable(tableName = "tracking")
public class TrackingData extends AppData {

    /**
     * actionTime, creationTime and timeStamp are separate long columns with no link between them
     * here; each stays 0 unless its own setter is called.
     */
    @DatabaseField
    private long actionTime;

    /**
     * Left at 0, the id is generated by the database on insert; because allowGeneratedIdInsert is
     * true, a non-zero id set beforehand is inserted as given instead, so setId(42) yields a row
     * with id 42.
     */
    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true)
    private int id;

    /**
     * Numeric id columns default to 0 when never set, so a stored 0 means either an unset value or
     * a real id of 0.
     */
    @DatabaseField()
    private int courseId;

    @DatabaseField()
    private int userId;

    @DatabaseField()
    private int curriculumId;

    @DatabaseField()
    private int subjectId;

    @DatabaseField()
    private int textBookId;

    @DatabaseField()
    private int chapterId;

    @DatabaseField()
    private int sloId;

    @DatabaseField()
    private int testId;

    @DatabaseField()
    private int gradeId;

    /**
     * Starts as an empty string, so an unset screen name is stored as "" rather than NULL;
     * referrer, textName, oType, authSource, cardType, cardFilter and networkType do the same.
     */
    @DatabaseField
    private String screenName = "";

    @DatabaseField
    private String referrer = "";

    @DatabaseField()
    private int videoId;

    /**
     * An int, unlike the three long time columns, so it holds values up to Integer.MAX_VALUE only.
     */
    @DatabaseField
    private int referrerTimeSpent;

    @DatabaseField
    private long creationTime;

    @DatabaseField
    private int questionId;

    /**
     * Kept as a String, unlike questionId, and with no initializer, so an unset value is stored as
     * NULL; questionPageNumber, btype and membership behave the same way.
     */
    @DatabaseField
    private String questionNumber;

    @DatabaseField
    private String questionPageNumber;


    @DatabaseField
    private int testUserId;

    @DatabaseField
    private int testQuestionId;

    @DatabaseField
    private String textName = "";

    /**
     * Any string is accepted; nothing here restricts it to the OType constants.
     */
    @DatabaseField
    private String oType = "";

    @DatabaseField
    private String authSource = "";

    @DatabaseField
    private int cardOwnerId;

    @DatabaseField
    private String cardType = "";

    @DatabaseField
    private String cardFilter = "";

    /**
     * Nothing here checks btype against BUTTON_TYPE or buttonId against BUTTON_ID, nor that the
     * two describe the same button.
     */
    @DatabaseField
    private String btype;

    @DatabaseField
    private int buttonId;

    @DatabaseField
    private String membership;

    @DatabaseField
    private long timeStamp;

    /**
     * Starts at 0, which equals SYNC_STATUS.NOT_SYNCED, so a fresh record counts as unsynced;
     * setSyncStatus accepts any int, not just the two SYNC_STATUS values.
     */
    @DatabaseField
    private int syncStatus = 0;

    @DatabaseField
    private String networkType = "";

    public int getVideoId() {
        return videoId;
    }

    public TrackingData setVideoId(int videoId) {
        this.videoId = videoId;
        return this;
    }

    public String getBtype() {
        return btype;
    }

    public TrackingData setBtype(String btype) {
        this.btype = btype;
        return this;
    }

    public int getButtonId() {
        return buttonId;
    }

    public TrackingData setButtonId(int buttonId) {
        this.buttonId = buttonId;
        return this;
    }

    public String getMembership() {
        return membership;
    }

    public TrackingData setMembership(String membership) {
        this.membership = membership;
        return this;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public TrackingData setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public int getTestQuestionId() {
        return testQuestionId;
    }

    public TrackingData setTestQuestionId(int testQuestionId) {
        this.testQuestionId = testQuestionId;
        return this;
    }

    public int getId() {
        return id;
    }

    /**
     * Setting a non-zero id before the first insert fixes the row's key instead of letting the
     * database generate one.
     */
    public TrackingData setId(int id) {
        this.id = id;
        return this;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public TrackingData setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
        return this;
    }

    public int getCourseId() {
        return courseId;
    }

    public TrackingData setCourseId(int courseId) {
        this.courseId = courseId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public TrackingData setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getCurriculumId() {
        return curriculumId;
    }

    public TrackingData setCurriculumId(int curriculumId) {
        this.curriculumId = curriculumId;
        return this;
    }

    public int getGradeId() {
        return gradeId;
    }

    public TrackingData setGradeId(int gradeId) {
        this.gradeId = gradeId;
        return this;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public TrackingData setSubjectId(int subjectId) {
        this.subjectId = subjectId;
        return this;
    }

    public int getTextBookId() {
        return textBookId;
    }

    public TrackingData setTextBookId(int textBookId) {
        this.textBookId = textBookId;
        return this;
    }

    public int getChapterId() {
        return chapterId;
    }

    public TrackingData setChapterId(int chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public int getSloId() {
        return sloId;
    }

    public TrackingData setSloId(int sloId) {
        this.sloId = sloId;
        return this;
    }

    public int getTestId() {
        return testId;
    }

    public TrackingData setTestId(int testId) {
        this.testId = testId;
        return this;
    }

    public String getScreenName() {
        return screenName;
    }

    /**
     * Passing null replaces the "" default, so the column is then written as NULL; the other
     * string setters with "" defaults behave the same way.
     */
    public TrackingData setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    public String getReferrer() {
        return referrer;
    }

    public TrackingData setReferrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    public int getReferrerTimeSpent() {
        return referrerTimeSpent;
    }

    public TrackingData setReferrerTimeSpent(int referrerTimeSpent) {
        this.referrerTimeSpent = referrerTimeSpent;
        return this;
    }

    public int getQuestionId() {
        return questionId;
    }

    public TrackingData setQuestionId(int questionId) {
        this.questionId = questionId;
        return this;
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public String getNetworkType() {
        return networkType;
    }

    public TrackingData setNetworkType(String networkType) {
        this.networkType = networkType;
        return this;
    }

    public TrackingData setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
        return this;
    }

    public String getQuestionPageNumber() {
        return questionPageNumber;
    }

    public TrackingData setQuestionPageNumber(String questionPageNumber) {
        this.questionPageNumber = questionPageNumber;
        return this;
    }

    public int getTestUserId() {
        return testUserId;
    }

    public TrackingData setTestUserId(int testUserId) {
        this.testUserId = testUserId;
        return this;
    }

    public String getTextName() {
        return textName;
    }

    public TrackingData setTextName(String textName) {
        this.textName = textName;
        return this;
    }

    public String getOType() {
        return oType;
    }

    public TrackingData setOType(String oType) {
        this.oType = oType;
        return this;
    }

    public String getAuthSource() {
        return authSource;
    }

    public TrackingData setAuthSource(String authSource) {
        this.authSource = authSource;
        return this;
    }

    public String getCardType() {
        return cardType;
    }

    public TrackingData setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    public int getCardOwnerId() {
        return cardOwnerId;
    }

    public TrackingData setCardOwnerId(int cardOwnerId) {
        this.cardOwnerId = cardOwnerId;
        return this;
    }

    public String getCardFilter() {
        return cardFilter;
    }

    public TrackingData setCardFilter(String cardFilter) {
        this.cardFilter = cardFilter;
        return this;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public TrackingData setCreationTime(long creationTime) {
        this.creationTime = creationTime;
        return this;
    }

    public long getActionTime() {
        return actionTime;
    }

    public TrackingData setActionTime(long actionTime) {
        this.actionTime = actionTime;
        return this;
    }
}
