/*
 * Integer codes for the sign-in methods, starting at 0.
 */
package com.quavodor.chat.modules.app_init_auth;

public interface LOGIN_TYPE {
    int QUAVODOR = 0;
    int FACEBOOK = 1;
    int TRUE_CALLER = 2;
}
