package app.auth2

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.dynamicanimation.animation.e_2
import androidx.lifecycle.m1_2
import app.holder.MultiTypeHolder
import app.scheduling.TaskRunnable
import app.work.HttpStack
import auth.Auth0User
import auth.AuthConfig
import browser.BrowserLauncher
import browser.CallbackUri
import com.auth0.android.Auth0Exception
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.a_2
import com.auth0.android.authentication.storage.d_2
import com.auth0.android.jwt.JWT
import com.auth0.android.request.internal.b_2
import com.auth0.android.request.internal.c_2
import com.auth0.android.result.Credentials
import com.bravara.capa.mek.domain.InvalidGrantException
import com.bravara.capa.mek.domain.MEKUser.Identity
import java.security.SecureRandom
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber
import okhttp3.HttpUrl
import params.RequestParams
import scopes.ScopeFormatter
import telemetry.ClientTelemetry
import webauth.BrowserOptions
import webauth.LoginManager
import webauth.SignOutManager
import webauth.WebAuthSession

object Auth0Login {

    val mutex = Mutex()
    lateinit var apiClient: MultiTypeHolder
    lateinit var auth0: m1_2
    lateinit var config: AuthConfig
    lateinit var credentialsManager: e_2

    val browserOptions = BrowserOptions.newBuilder().apply {
        b = true
    }

    /**
     * Decodes the ID token of the given credentials into an [Auth0User].
     */
    fun decodeUser(credentials: Credentials?): Auth0User {
        // Null credentials or a missing ID token fail before any JWT parsing is attempted.
        val idToken = credentials?.c()
        if (credentials == null || idToken == null) {
            throw Auth0Exception("no id token found", null)
        }
        return try {
            Timber.d("decode id token")
            val jwt = JWT(idToken)
            val businessSystemRef = jwt
                .b("https://login.ciam.com/identity_v2")
                .b() as Identity?
            Timber.d("access token BSRs: ${businessSystemRef?.businessSystemReferences}")
            Auth0User(
                jwt.c.a,
                jwt.b("email").c(),
                jwt.b("https://login.ciam.com/email_verified").a(),
                credentials.a(),
                credentials.b(),
                credentials.d(),
                businessSystemRef,
            )
        } catch (ex: Exception) {
            // Any parsing or claim-mapping error is rethrown as Auth0Exception, with the original
            // error kept as the cause.
            throw Auth0Exception("Could not decode and map the jwt id token.", ex)
        }
    }

    /**
     * Start a login process using the Web browser. The requested scopes are taken from the configuration.
     * @param context used to check for an available Browser Application and start the login page.
     */
    suspend fun login(
        context: Context,
        browserPackageLevel: Int,
    ): Credentials? = suspendCancellableCoroutine { emitter ->
        val authenticationDelegate = AuthCallback(emitter, 1)
        // browserOptions is shared by all calls, so this level applies to every later build from
        // it.
        browserOptions.a = browserPackageLevel
        val options = browserOptions.a()

        // The business system reference ids are joined with spaces, so ids "a" and "b" give "a b".
        // Sign-up is always sent as "false".
        val customParams = mapOf(
            "custom_scope" to config.businessSystemReference.joinToString(" ") { it.id },
            "viewsignup" to false.toString(),
        )

        val scope = config.scopes.joinToString(" ")

        Timber.d("start login with scope: $scope and customParams: $customParams")

        val auth0Url = auth0.b as HttpUrl
        val parameters = LinkedHashMap<String, String>()
        val headers = LinkedHashMap<String, String>()
        BrowserOptions.newBuilder()
        parameters["scope"] = scope
        for ((key, value) in customParams) {
            parameters[key] = value.toString()
        }
        val issuer = "https://${config.domain}/"
        val audience = "https://${config.audience}/"
        parameters["audience"] = audience

        val scheme = "emob"
        if (scheme != scheme.lowercase(Locale.ROOT)) {
            Log.w(
                WebAuthSession.TAG,
                "Please provide the scheme in lowercase and make sure it's the same configured in the intent filter. Android expects the scheme to be lowercase."
            )
        }

        // This is cleared first so that a manager from an earlier attempt is not left set when no
        // browser is found.
        WebAuthSession.currentManager = null
        if (options.resolveBrowser(context.packageManager) != null) {
            val manager = LoginManager(auth0, authenticationDelegate, parameters, options)
            manager.headers.putAll(headers)
            manager.pkce = null
            manager.issuer = if (TextUtils.isEmpty(issuer)) {
                ((manager.apiClient.slotB as m1_2).b as HttpUrl).i
            } else {
                issuer
            }
            WebAuthSession.currentManager = manager
            val redirectUri = CallbackUri.create(context.applicationContext.packageName, auth0Url.i)!!
            val query = manager.parameters
            // An existing scope is normalised through ScopeFormatter before it is sent.
            query["scope"] = if (query.containsKey("scope")) {
                ScopeFormatter.format(query.getValue("scope") as String)
            } else {
                "openid profile email"
            }
            // pkce is cleared above, so a new one is built for every login.
            if (manager.pkce == null) {
                manager.pkce = m1_2(manager.apiClient, redirectUri, manager.headers)
            }
            val pkce = manager.pkce!!
            val codeChallenge = pkce.e as String
            query["code_challenge"] = codeChallenge
            // S256 tells the server that the challenge was derived with SHA-256.
            query["code_challenge_method"] = "S256"
            Log.v("j", "Using PKCE authentication flow")
            query["auth0Client"] = (auth0.d as ClientTelemetry).value as String
            query["client_id"] = "YOUR_AUTH0_CLIENT_ID"
            query["redirect_uri"] = redirectUri
            // Caller-supplied state and nonce are kept. Otherwise each is 32 random bytes in
            // URL-safe Base64 without padding or line breaks, which gives 43 characters.
            val state = query["state"] as String? ?: run {
                val bytes = ByteArray(32)
                SecureRandom().nextBytes(bytes)
                Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            }
            val nonce = query["nonce"] as String? ?: run {
                val bytes = ByteArray(32)
                SecureRandom().nextBytes(bytes)
                Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            }
            query["state"] = state
            query["nonce"] = nonce
            val urlBuilder = auth0Url.g()
            // The end index must equal the segment length: "authorize" has 9 characters.
            urlBuilder.f("authorize", 0, 9, false, true)
            val builder = Uri.parse(urlBuilder.c().i).buildUpon()
            for ((key, value) in query) {
                builder.appendQueryParameter(key as String, value as String)
            }
            val uri = builder.build()
            Log.d("j", "Using the following Authorize URI: $uri")
            manager.requestCode = 110
            BrowserLauncher.open(context, uri, manager.browserOptions)
        } else {
            // When no browser is available, the coroutine completes through the callback with
            // a0.browser_not_available instead of throwing.
            authenticationDelegate.onFailure(
                AuthenticationException(
                    "a0.browser_not_available",
                    "No compatible Browser application is installed."
                )
            )
        }
    }

    /**
     * Explicitly perform the logout of the user to end its session.
     * @param context used to check for an available Browser Application and start the logout page.
     */
    suspend fun logout(context: Context): Boolean? = suspendCancellableCoroutine { emitter ->
        val callback = AuthCallback(emitter, 2)
        val auth0Url = auth0.b as HttpUrl
        val options = BrowserOptions.newBuilder().a()

        val scheme = "emob"
        if (scheme != scheme.lowercase(Locale.ROOT)) {
            Log.w(
                WebAuthSession.TAG,
                "Please provide the scheme in lowercase and make sure it's the same configured in the intent filter. Android expects the scheme to be lowercase."
            )
        }

        WebAuthSession.currentManager = null
        if (options.resolveBrowser(context.packageManager) != null) {
            // The same callback URI is built for login and logout, from the package name and the
            // base URL.
            val returnTo = CallbackUri.create(context.applicationContext.packageName, auth0Url.i)!!
            val manager = SignOutManager(auth0, callback, returnTo, options)
            WebAuthSession.currentManager = manager
            val telemetry = (auth0.d as ClientTelemetry).value as String
            val parameters = manager.parameters
            parameters["auth0Client"] = telemetry
            parameters["client_id"] = "YOUR_AUTH0_CLIENT_ID"
            val urlBuilder = auth0Url.g()
            // The segment lengths are "v2" = 2 and "logout" = 6, giving <base>/v2/logout.
            urlBuilder.f("v2", 0, 2, false, true)
            urlBuilder.f("logout", 0, 6, false, true)
            val builder = Uri.parse(urlBuilder.c().i).buildUpon()
            for ((key, value) in parameters) {
                builder.appendQueryParameter(key as String, value as String)
            }
            val uri = builder.build()
            Log.d("g", "Using the following Logout URI: $uri")
            BrowserLauncher.open(context, uri, manager.browserOptions)
        } else {
            callback.onFailure(
                AuthenticationException(
                    "a0.browser_not_available",
                    "No compatible Browser application is installed."
                )
            )
        }
    }

    /**
     * This builds <base>/dbconnections/change_password with the email, client id and connection.
     * The request runs on the executor and resumes the coroutine through AuthCallback.
     */
    suspend fun requestPasswordChange(email: String): Boolean {
        return suspendCancellableCoroutine { emitter ->
            val auth0Account = apiClient.slotB as m1_2
            val baseURL: String = (auth0Account.b as HttpUrl).i

            val baseBuilder = HttpUrl.Builder()
            baseBuilder.e(null, baseURL)
            val httpUrl = baseBuilder.c()
            val urlBuilder = httpUrl.g()
            urlBuilder.a("dbconnections")
            urlBuilder.a("change_password")
            val finalUrl = urlBuilder.c()

            val parameterBuilder = RequestParams.newBuilder()
            parameterBuilder.set("email", email)
            parameterBuilder.set("client_id", "YOUR_AUTH0_CLIENT_ID")
            parameterBuilder.set("connection", "Username-Password-Authentication")
            val map = (parameterBuilder.values as LinkedHashMap<*, *>).toMap()
            val requestFactory = apiClient.slotC as MultiTypeHolder
            val url = finalUrl.i
            val request = requestFactory.requestUrl(url, HttpStack(29), null)
            request.g(map)

            val callback = AuthCallback(emitter, 0)
            // The task is handed to the executor, so this lambda returns before the request
            // finishes.
            val threadSwitcher = request.f as b_2
            val task = TaskRunnable(11, request, callback)
            ((threadSwitcher.a as c_2).a_3 as Executor).execute(task)
        }
    }

    /**
     * Only one caller at a time may read and store credentials. The lock is released exactly once
     * on every path.
     */
    suspend fun getCredentials(saveCredentials: Boolean): Auth0User {
        mutex.lock()
        var unlocked = false
        return try {
            val credentials = credentialsManager.y(
                saveCredentials,
                config.businessSystemReference
            ) as Credentials
            if (saveCredentials) {
                // If storing through the first manager throws, the credentials are stored through
                // the other one. That first exception is not propagated.
                try {
                    (credentialsManager.b as d_2).I(credentials)
                } catch (e: Exception) {
                    (credentialsManager.c as a_2).H(credentials)
                }
            }
            // The lock is released before decoding, so a decode failure does not hold it. The flag
            // stops the catch block from unlocking a second time, which would throw
            // IllegalStateException on a Mutex that is not locked.
            mutex.unlock()
            unlocked = true
            decodeUser(credentials).also {
                Timber.d("got Auth0 user <$it>")
            }
        } catch (ex: Exception) {
            if (!unlocked) {
                mutex.unlock()
            }
            // Only an invalid_grant cause is turned into InvalidGrantException. Every other error
            // is rethrown unchanged.
            if (ex is CredentialsManagerException) {
                val error = (ex.cause as? AuthenticationException)?.getCode()
                if (error == "invalid_grant") {
                    throw InvalidGrantException()
                }
            }
            throw ex
        }
    }

}
