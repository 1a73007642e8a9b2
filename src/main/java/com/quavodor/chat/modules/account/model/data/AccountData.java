/*
 * An ORMLite row with email and password columns. It is read back through the no-argument
 * constructor and the two getters, since it has no setters.
 */
package com.quavodor.chat.modules.account.model.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Stored login of an account, sent again by AccountManager.doAutoLoginRequest.
 */
@DatabaseTable(tableName = "account")
public class AccountData {

    @DatabaseField
    private String email;
    @DatabaseField
    private String password;

    public AccountData() {
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
