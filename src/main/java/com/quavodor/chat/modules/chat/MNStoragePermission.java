package com.quavodor.chat.modules.chat;

/**
 * Receives the outcome of a storage permission request.
 */
public interface MNStoragePermission {

    void onAction(boolean permissionGranted);
}
