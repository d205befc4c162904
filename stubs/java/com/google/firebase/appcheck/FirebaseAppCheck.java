/*
 * Stand-in for Firebase App Check's com.google.firebase.appcheck.FirebaseAppCheck (not served by the
 * registry): Google's attestation can't be reached, so tokens come from the installed provider, by
 * default a local one that issues a one-hour token the local backend accepts; a token is reused
 * until it expires unless a refresh is forced.
 */
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAppCheck {

    private static FirebaseAppCheck instance;

    private AppCheckProvider provider = new LocalProvider();
    private AppCheckToken cached;
    private boolean tokenAutoRefreshEnabled = true;

    public static synchronized FirebaseAppCheck getInstance() {
        if (instance == null) instance = new FirebaseAppCheck();
        return instance;
    }

    public synchronized void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        provider = factory.create(null);
        cached = null;
    }

    public void setTokenAutoRefreshEnabled(boolean enabled) {
        tokenAutoRefreshEnabled = enabled;
    }

    public boolean isTokenAutoRefreshEnabled() {
        return tokenAutoRefreshEnabled;
    }

    public synchronized Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        if (!forceRefresh && cached != null && cached.getExpireTimeMillis() > System.currentTimeMillis()) {
            return Tasks.forResult(cached);
        }
        return provider.getToken().addOnSuccessListener(token -> {
            synchronized (FirebaseAppCheck.this) {
                cached = token;
            }
        });
    }

    public Task<AppCheckToken> getLimitedUseAppCheckToken() {
        return provider.getToken();
    }

    /** Issues locally made tokens that live one hour. */
    public static final class LocalProvider implements AppCheckProvider {
        @Override
        public Task<AppCheckToken> getToken() {
            final String token = "local-app-check-" + UUID.randomUUID();
            final long expires = System.currentTimeMillis() + 60 * 60 * 1000L;
            return Tasks.forResult(new AppCheckToken() {
                @Override
                public String getToken() {
                    return token;
                }

                @Override
                public long getExpireTimeMillis() {
                    return expires;
                }
            });
        }
    }
}
