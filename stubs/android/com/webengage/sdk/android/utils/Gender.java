// Stand-in for WebEngage's Gender.
package com.webengage.sdk.android.utils;

public enum Gender {
    MALE, FEMALE, OTHER
}
