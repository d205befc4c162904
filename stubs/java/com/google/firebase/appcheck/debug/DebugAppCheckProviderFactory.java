/* Stand-in for Firebase App Check's com.google.firebase.appcheck.debug.DebugAppCheckProviderFactory (not served by the registry): gives the local token provider. */
package com.google.firebase.appcheck.debug;

import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.AppCheckProvider;
import com.google.firebase.appcheck.AppCheckProviderFactory;
import com.google.firebase.appcheck.FirebaseAppCheck;

public class DebugAppCheckProviderFactory implements AppCheckProviderFactory {

    private static final DebugAppCheckProviderFactory INSTANCE = new DebugAppCheckProviderFactory();

    public static DebugAppCheckProviderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public AppCheckProvider create(FirebaseApp firebaseApp) {
        return new FirebaseAppCheck.LocalProvider();
    }
}
