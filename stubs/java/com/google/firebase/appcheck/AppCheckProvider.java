/* Stand-in for Firebase App Check's com.google.firebase.appcheck.AppCheckProvider (not served by the registry). */
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;

public interface AppCheckProvider {

    Task<AppCheckToken> getToken();
}
