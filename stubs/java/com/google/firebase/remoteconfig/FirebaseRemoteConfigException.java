/* Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.FirebaseRemoteConfigException (not served by the registry). */
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {

    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
