// Stands in for the Applozic SDK interface MediaUploadProgressHandler.
package com.applozic.mobicomkit.listners;

import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.exception.ApplozicException;

/** The String argument is the message's key string. */
public interface MediaUploadProgressHandler {

    void onUploadStarted(ApplozicException e, String messageKey);

    void onProgressUpdate(int percentage, ApplozicException e, String messageKey);

    void onCancelled(ApplozicException e, String messageKey);

    void onCompleted(ApplozicException e, String messageKey);

    void onSent(Message message, String messageKey);
}
