/* Stand-in for Firebase App Check's com.google.firebase.appcheck.AppCheckProviderFactory (not served by the registry). */
package com.google.firebase.appcheck;

import com.google.firebase.FirebaseApp;

public interface AppCheckProviderFactory {

    AppCheckProvider create(FirebaseApp firebaseApp);
}
