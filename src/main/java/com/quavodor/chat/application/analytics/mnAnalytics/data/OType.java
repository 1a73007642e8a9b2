/*
 * Event-kind names held as string constants in an interface, so any class can read them as
 * implicitly public static final fields without an instance.
 */
package com.quavodor.chat.application.analytics.mnAnalytics.data;

public interface OType {

    String LOGOUT = "LOGOUT";

    String VIEW_NCERT_SOLUTION = "VIEW_NCERT_SOLUTION";

    String USER_REGISTER = "USER_REGISTER";
    String USER_LOGIN = "USER_LOGIN";
    String CHANGE_CLASS = "CHANGE_CLASS";

    String VIEW_VIDEO = "VIEW_VIDEO";

    String TEXTBOOK_SOLUTION = "TEXTBOOK_SOLUTION";

    String TEST_GENERATOR = "TEST_GENERATOR";

    /**
     * Unlike the other constants, the value drops the underscore that the identifier has, so
     * stored text reads PAGEVIEW.
     */
    String PAGE_VIEW = "PAGEVIEW";

    String VIEW_LESSON = "VIEW_LESSON";

    String LIVE_CLASS = "LIVE_CLASS";

    String CARD_SHOWN = "CARD_SHOWN";

    String CARD_CLICK = "CARD_CLICK";


    String CARD_LIKE = "CARD_LIKE";

    String CARD_COMMENT = "CARD_COMMENT";

    String CARD_SHARE = "CARD_SHARE";

    String BUTTON_CLICK = "BUTTON_CLICK";

    String REC_LIVE_CLASS = "REC_LIVE_CLASS";

}
