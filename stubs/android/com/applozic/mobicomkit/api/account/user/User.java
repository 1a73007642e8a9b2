// Stands in for the Applozic SDK class User.
package com.applozic.mobicomkit.api.account.user;

import java.util.Map;

/** The chat user to log in: id, password, how the password is checked, and profile metadata. */
public class User {

    public enum AuthenticationType {
        APPLOZIC((short) 0);

        private final Short value;

        AuthenticationType(Short value) {
            this.value = value;
        }

        public Short getValue() {
            return value;
        }
    }

    private String userId;
    private String password;
    private Short authenticationTypeId;
    private Map<String, String> metadata;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Short getAuthenticationTypeId() {
        return authenticationTypeId;
    }

    public void setAuthenticationTypeId(Short authenticationTypeId) {
        this.authenticationTypeId = authenticationTypeId;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }
}
