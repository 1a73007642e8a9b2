// Stand-in for Firebase Instance ID's InstanceIdResult: the token handed out by the FirebaseInstanceId stand-in.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
