/*
 * Groups a batch name with the roster users in that batch, with fluent setters for chaining.
 */
package com.quavodor.chat.modules.chat.model.data;

import com.quavodor.chat.application.model.data.AppData;

import java.util.ArrayList;
import java.util.List;

public class BatchesDetailData extends AppData {

    String userBatchesName;
    /**
     * The list starts empty, so getUserList returns non-null until setUserList is passed null. The
     * setter keeps the caller's list rather than a copy.
     */
    List<BatchRosterUser> userList = new ArrayList<>();

    public List<BatchRosterUser> getUserList() {
        return userList;
    }

    public BatchesDetailData setUserList(List<BatchRosterUser> userList) {
        this.userList = userList;
        return this;
    }

    public String getUserBatchesName() {
        return userBatchesName;
    }

    public BatchesDetailData setUserBatchesName(String userBatchesName) {
        this.userBatchesName = userBatchesName;
        return this;
    }
}
