// Stands in for the Applozic SDK class ApplozicException.
package com.applozic.mobicomkit.exception;

public class ApplozicException extends Exception {

    public ApplozicException(String message) {
        super(message);
    }
}
