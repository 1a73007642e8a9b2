/*
 * String button names, each constant's value spelled exactly like its own identifier, held as
 * implicitly public static final fields.
 */
package com.quavodor.chat.application.analytics.mnAnalytics.data;

public interface BUTTON_TYPE {

    String CHAT = "CHAT";
    String CALL_US = "CALL_US";

    String SC_CREDIT_CARD = "SC_CREDIT_CARD";
    String SC_DEBIT_CARD = "SC_DEBIT_CARD";
    String SC_NETBANKING = "SC_NETBANKING";
    String SC_PAYTM = "SC_PAYTM";
    String SC_WALLET = "SC_WALLET";

}
