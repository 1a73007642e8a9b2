/*
 * Integer codes for the kinds of rows a chat list can show, numbered 0 to 5.
 */
package com.quavodor.chat.modules.chat.controller.adapters;

public interface CHAT_VIEW_TYPE {
    int INCOMING = 0;
    int OUTGOING = 1;
    int DATE = 2;
    int CUSTOM_MESSAGE = 3;
    int CHANNEL_CUSTOM_MESSAGE = 4;
    int CALL = 5;
}
