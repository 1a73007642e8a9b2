/*
 * Callback interface with a single no-argument method, onclickCancel, which an implementer
 * receives when it is notified.
 */
package com.quavodor.chat.modules.user.model.listeners;

public interface ProfileThemeUpdateCancelListener {
    void onclickCancel();
}
