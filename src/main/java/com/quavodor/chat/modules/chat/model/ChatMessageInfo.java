package com.quavodor.chat.modules.chat.model;

/**
 * A chat message handed to SendMessageIntentService.
 */
public class ChatMessageInfo {
}
