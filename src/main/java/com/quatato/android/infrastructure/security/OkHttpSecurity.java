/*
 * Static helpers around an OkHttp client builder and the platform's default X.509 trust manager.
 * configureTls returns the builder it receives, unchanged, so it can be chained. getDefaultManager
 * returns the trust manager only when exactly one X509TrustManager comes back; otherwise it logs
 * and returns null. It also logs and returns null on a security exception.
 */
package com.quatato.android.infrastructure.security;

import com.quatato.OneInternalProvider;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class OkHttpSecurity {
    private OkHttpSecurity() {
    }

    private static X509TrustManager getDefaultManager() {
        X509TrustManager defaultManager = null;

        try {
            final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);

            TrustManager[] trustManagers = factory.getTrustManagers();

            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                OneInternalProvider.getLogger().debug(null, () -> "Unexpected default trust managers:" + Arrays.toString(trustManagers));
            } else {
                defaultManager = (X509TrustManager) trustManagers[0];
            }
        } catch (GeneralSecurityException e) {
            OneInternalProvider.getLogger().error(e, () -> "Error while setting TLS 1.2: No TLS available.");
        }

        return defaultManager;
    }

    public static OkHttpClient.Builder configureTls(OkHttpClient.Builder clientBuilder) {
        return clientBuilder;
    }
}
