/*
 * Integer codes for user roles, from 1 to 4; the value 3 also appears as userType in teacher
 * contact metadata.
 */
package com.quavodor.chat.modules.app_init_auth;

public interface USER_TYPE {
    int STUDENT = 1;
    int PARENT = 2;
    int TEACHER = 3;
    int TUTOR = 4;
}
