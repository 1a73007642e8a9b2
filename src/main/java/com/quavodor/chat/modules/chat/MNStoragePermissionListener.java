package com.quavodor.chat.modules.chat;

/**
 * Implemented by the screen hosting a chat, which owns the storage permission request.
 */
public interface MNStoragePermissionListener {

    boolean isStoragePermissionGranted();

    /**
     * Asks for storage permission and reports the answer to callback.
     */
    void checkStoragePermission(MNStoragePermission callback);
}
