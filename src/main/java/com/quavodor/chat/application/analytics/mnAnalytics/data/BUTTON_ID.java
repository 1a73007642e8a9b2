/*
 * Integer button codes in two hexadecimal groups, and the values within each group run
 * consecutively.
 */
package com.quavodor.chat.application.analytics.mnAnalytics.data;

public interface BUTTON_ID {

    int CHAT = 0x33;
    int CALL_US = 0x34;

    int SC_CREDIT_CARD = 0x24;
    int SC_DEBIT_CARD = 0x25;
    int SC_NETBANKING = 0x26;
    int SC_PAYTM = 0x27;
    int SC_WALLET = 0x28;
}
