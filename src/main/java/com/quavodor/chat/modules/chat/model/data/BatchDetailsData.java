/*
 * Stores one chat batch as a row of the ORMLite table batch_details_table: its id and name, the
 * latest feed text, a session id, an unread message count and an active flag. Only fields marked
 * @DatabaseField are persisted, and equals and hashCode treat two objects as the same by batch id
 * alone.
 */
package com.quavodor.chat.modules.chat.model.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavodor.chat.application.model.data.AppData;

@DatabaseTable(tableName = "batch_details_table")
public class BatchDetailsData extends AppData {

    @DatabaseField
    private int batchId;
    @DatabaseField
    private String batchName;
    @DatabaseField
    private String lastFeedContent;
    @DatabaseField
    private String sessionId = "";
    /**
     * The unread count starts at 0 for a new object, and nothing in this class bounds its value.
     */
    @DatabaseField
    private int unreadMszsCount = 0;
    @DatabaseField
    private boolean is_chat_active;

    public String getLastFeedContent() {
        return lastFeedContent;
    }

    public void setLastFeedContent(String lastFeedContent) {
        this.lastFeedContent = lastFeedContent;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getUnreadMszsCount() {
        return unreadMszsCount;
    }

    public void setUnreadMszsCount(int unreadMszsCount) {
        this.unreadMszsCount = unreadMszsCount;
    }


    public boolean is_chat_active() {
        return is_chat_active;
    }

    public void setIs_chat_active(boolean is_chat_active) {
        this.is_chat_active = is_chat_active;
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

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    @Override
    public boolean equals(Object obj) {
        // Two records with the same batchId are equal even if their name, count or session differ,
        // so a HashSet keeps only one of them and contains matches on id alone. The instanceof
        // test also lets subclass instances compare equal by id.
        return obj != null && obj instanceof BatchDetailsData && (((BatchDetailsData) obj).getBatchId() == getBatchId());
    }

    @Override
    public int hashCode() {
        return getBatchId();
    }
}
