/*
 * Part of the stand-in for: the Auth0 tenant behind the app's sign-in (see SignInServer). This file holds the
 * TLS side of "https://localhost/", the tenant address the app configures (R.string.auth0_domain = "localhost").
 *
 * Why TLS: the Auth0 SDK 2.10.2 takes no http:// domain (Auth0.ensureValidUrl throws "Invalid domain url ...
 * Only HTTPS domain URLs are supported") and turns "localhost" into https://localhost/, port 443. So the
 * stand-in answers there with the self-signed certificate in stubs/signin/tls/signin-tls.p12 (CN and SAN
 * localhost, 127.0.0.1, ::1; valid 2000-2147; store and key password "signin-stub"), made with
 *   keytool -genkeypair -alias localhost -keyalg RSA -keysize 2048 -dname "CN=localhost, O=sign-in stand-in"
 *     -ext SAN=dns:localhost,ip:127.0.0.1,ip:::1 -ext EKU=serverAuth -startdate 2000/01/01 -validity 54000
 *     -storetype PKCS12 -keystore signin-tls.p12 -storepass signin-stub -keypass signin-stub
 *
 * Trust: the SDK's OkHttp client (com.auth0.android.request.DefaultClient, built in Auth0's constructor, that is
 * in Auth0Login.init at application start) takes the JVM's default trust store at the moment it is built. The
 * test JVM therefore names this file as javax.net.ssl.trustStore (surefire systemPropertyVariables); for
 * clients built later, SignInServer.start() sets the same properties when none are set.
 *
 * The MXO stand-in (stubs/mxo, mxostub.MxoServer) serves with this same certificate, so the same trust covers it.
 *
 * Conscrypt: under Robolectric, Conscrypt is the first security provider, and the JDK's own TLS (SunJSSE) then
 * fails to initialise ("unhandled field class java.security.spec.ECFieldF2m" in NamedGroup). OkHttp uses
 * Conscrypt there, so the server and the stand-in browser take Conscrypt's SSLContext whenever it is installed.
 */
package signinstub;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class Tls {

    static final String PASSWORD = "signin-stub";
    /** Overrides where the key store file is. */
    static final String KEYSTORE_PROPERTY = "signin.tls.keystore";
    static final String DEFAULT_PATH = "stubs/signin/tls/signin-tls.p12";

    private Tls() {
    }

    /** The key store file: -Dsignin.tls.keystore, else stubs/signin/tls/signin-tls.p12 under the project folder. */
    static File keyStoreFile() {
        String named = System.getProperty(KEYSTORE_PROPERTY);
        if (named != null && !named.isEmpty()) return new File(named);
        File underBase = new File(System.getProperty("basedir", System.getProperty("user.dir")), DEFAULT_PATH);
        if (underBase.isFile()) return underBase;
        return new File(DEFAULT_PATH).getAbsoluteFile();
    }

    static KeyStore keyStore() throws IOException, GeneralSecurityException {
        File file = keyStoreFile();
        if (!file.isFile()) {
            throw new IOException("sign-in stand-in: no TLS key store at " + file
                    + " (set -D" + KEYSTORE_PROPERTY + "=path of signin-tls.p12)");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD.toCharArray());
        }
        return store;
    }

    /** Conscrypt when it is installed (Robolectric), else the JDK's default TLS provider. */
    private static SSLContext newContext() throws GeneralSecurityException {
        Provider conscrypt = Security.getProvider("Conscrypt");
        return conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
    }

    public static SSLContext serverContext() throws IOException, GeneralSecurityException {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore(), PASSWORD.toCharArray());
        SSLContext context = newContext();
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** Trusts the stand-in's certificate only (the stand-in browser talks to nothing else). */
    static X509TrustManager trustManager() throws IOException, GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore());
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) return (X509TrustManager) manager;
        }
        throw new GeneralSecurityException("no X509TrustManager");
    }

    static SSLContext clientContext(X509TrustManager trust) throws GeneralSecurityException {
        SSLContext context = newContext();
        context.init(null, new TrustManager[] {trust}, null);
        return context;
    }

    /**
     * Makes TLS clients built from now on in this JVM trust the stand-in, unless a trust store is named
     * already (the test JVM's settings name this same file).
     */
    public static void trustInThisJvm() {
        if (System.getProperty("javax.net.ssl.trustStore") != null) return;
        System.setProperty("javax.net.ssl.trustStore", keyStoreFile().getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }
}
