// Stand-in for WebEngage's Channel: the channels a user can opt in to.
package com.webengage.sdk.android;

public enum Channel {
    IN_APP, PUSH
}
