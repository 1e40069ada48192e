// Stand-in for Firebase's InstanceIdResult: the token that FirebaseInstanceId made on the device.
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
