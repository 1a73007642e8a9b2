// Stands in for the Applozic SDK class AttachmentManager.
package com.applozic.mobicomkit.api.attachment;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The messages whose attachment is being downloaded. */
public class AttachmentManager {

    private static final Set<String> IN_PROGRESS = ConcurrentHashMap.newKeySet();

    public static boolean isAttachmentInProgress(String messageKeyString) {
        return messageKeyString != null && IN_PROGRESS.contains(messageKeyString);
    }

    public static void setInProgress(String messageKeyString, boolean inProgress) {
        if (inProgress) {
            IN_PROGRESS.add(messageKeyString);
        } else {
            IN_PROGRESS.remove(messageKeyString);
        }
    }
}
