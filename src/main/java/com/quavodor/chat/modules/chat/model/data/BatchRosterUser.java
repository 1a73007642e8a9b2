/*
 * An ORMLite entity of the batch_roster table, filled through its setters and read through its
 * getters; setUid returns this, so it can be chained. isTeacher and isStudent test category_id
 * against USER_TYPE constants. The chat id is built from uid alone.
 */
package com.quavodor.chat.modules.chat.model.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavodor.chat.modules.app_init_auth.USER_TYPE;

/**
 * A member of one of the user's batches, one row per user and batch. category_id holds the
 * member's USER_TYPE. Column names are the field names; FrameworkORMDatabaseHelper's upgrade SQL
 * and AccountManager's queries use them.
 */
@DatabaseTable(tableName = "batch_roster")
public class BatchRosterUser {

    /**
     * The row key is generated by the database. A user in several batches has several rows, each
     * with its own id.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String uid;
    @DatabaseField
    private String name;
    @DatabaseField
    private String picture;
    @DatabaseField
    private int batchId;
    @DatabaseField
    private String batchName;
    /**
     * Read by isTeacher and isStudent. A value matching none of the constants checked there makes
     * both return false.
     */
    @DatabaseField
    private int category_id;
    @DatabaseField
    private String expertSubject;
    /**
     * Stored as an int, not a boolean; the code here only passes it through.
     */
    @DatabaseField
    private int isActive;
    @DatabaseField
    private long timestamp;
    @DatabaseField
    private String lastFeedContent;
    @DatabaseField
    private String message;
    @DatabaseField
    private String sessionId;
    /**
     * Has no setter, so only the ORM fills it when rows are loaded.
     */
    @DatabaseField
    private int unreadMszsCount;

    public BatchRosterUser() {
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns this, so an object holding only a uid can be made in one expression, as equals needs
     * nothing else.
     */
    public BatchRosterUser setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getExpertSubject() {
        return expertSubject;
    }

    public void setExpertSubject(String expertSubject) {
        this.expertSubject = expertSubject;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getLastFeedContent() {
        return lastFeedContent;
    }

    public String getMessage() {
        return message;
    }

    public int getUnreadMszsCount() {
        return unreadMszsCount;
    }

    public boolean isTeacher() {
        // TEACHER and TUTOR both count as teachers, so isTeacher and isStudent can both be false
        // only for some other category.
        return category_id == USER_TYPE.TEACHER || category_id == USER_TYPE.TUTOR;
    }

    public boolean isStudent() {
        return category_id == USER_TYPE.STUDENT;
    }

    /**
     * The member's id on the chat service.
     */
    public String getUniqueAppLozicUserId() {
        return uid + "@chatdomain.example";
    }

    /**
     * Members are equal when their uids are, whatever the batch, so contains finds a user by uid.
     */
    @Override
    public boolean equals(Object obj) {
        // A null uid on this side makes equals false for any argument, itself included. The
        // argument's uid may be null.
        return obj instanceof BatchRosterUser && uid != null && uid.equals(((BatchRosterUser) obj).uid);
    }
}
