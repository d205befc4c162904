package app.auth2

import android.content.Context
import auth.Auth0User
import auth.AuthConfig
import com.auth0.android.Auth0
import com.auth0.android.Auth0Exception
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.jwt.JWT
import com.auth0.android.provider.CustomTabsOptions
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.bravara.capa.mek.domain.InvalidGrantException
import com.bravara.capa.mek.domain.MEKUser.Identity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

object Auth0Login {

    val mutex = Mutex()
    lateinit var apiClient: AuthenticationAPIClient
    lateinit var auth0: Auth0
    lateinit var config: AuthConfig
    lateinit var credentialsManager: SecureCredentialsManager
    // Holds the credentials when the secure store can't save them on this device.
    lateinit var fallbackCredentialsManager: CredentialsManager

    val browserOptions = CustomTabsOptions.newBuilder().apply {
        showTitle(true)
    }

    /**
     * Sets up the Auth0 account, the authentication client and the two credential stores from
     * the given configuration; runs once at application start, before any sign-in call.
     */
    fun init(context: Context, config: AuthConfig) {
        this.config = config
        auth0 = Auth0(config.clientId, config.domain)
        apiClient = AuthenticationAPIClient(auth0)
        credentialsManager = SecureCredentialsManager(context, apiClient, SharedPreferencesStorage(context))
        fallbackCredentialsManager = CredentialsManager(apiClient, SharedPreferencesStorage(context))
    }

    /**
     * Decodes the ID token of the given credentials into an [Auth0User].
     */
    fun decodeUser(credentials: Credentials?): Auth0User {
        // Null credentials or a missing ID token fail before any JWT parsing is attempted.
        val idToken = credentials?.idToken
        if (credentials == null || idToken == null) {
            throw Auth0Exception("no id token found", null)
        }
        return try {
            Timber.d("decode id token")
            val jwt = JWT(idToken)
            val businessSystemRef = jwt
                .getClaim("https://login.ciam.com/identity_v2")
                .asObject(Identity::class.java)
            Timber.d("access token BSRs: ${businessSystemRef?.businessSystemReferences}")
            Auth0User(
                jwt.subject,
                jwt.getClaim("email").asString(),
                jwt.getClaim("https://login.ciam.com/email_verified").asBoolean(),
                credentials.accessToken,
                credentials.expiresAt,
                credentials.refreshToken,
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
    ): Auth0User = suspendCancellableCoroutine<Any?> { emitter ->
        val authenticationDelegate = AuthCallback<Credentials>(emitter, 1)
        // browserOptions is shared by all calls, so this level applies to every later build from
        // it.
        browserOptions.withToolbarColor(browserPackageLevel)
        val options = browserOptions.build()

        // The business system scopes are joined with spaces, so scopes "a" and "b" give "a b".
        // Sign-up is always sent as "false".
        val customParams = mapOf(
            "custom_scope" to config.businessSystemReference.joinToString(" ") { it.scope },
            "viewsignup" to false.toString(),
        )

        val scope = config.scope.joinToString(" ")

        Timber.d("start login with scope: $scope and customParams: $customParams")

        val issuer = "https://${config.domain}/"
        val audience = "https://${config.audience}/"

        // Without a browser the library fails the callback with a0.browser_not_available.
        WebAuthProvider.login(auth0)
            .withScheme(config.scheme)
            .withScope(scope)
            .withParameters(customParams)
            .withAudience(audience)
            .withIdTokenVerificationIssuer(issuer)
            .withCustomTabsOptions(options)
            .start(context, authenticationDelegate)
    } as Auth0User

    /**
     * Explicitly perform the logout of the user to end its session.
     * @param context used to check for an available Browser Application and start the logout page.
     */
    suspend fun logout(context: Context): Boolean? = suspendCancellableCoroutine<Any?> { emitter ->
        val callback = AuthCallback<Void?>(emitter, 2)
        WebAuthProvider.logout(auth0)
            .withScheme(config.scheme)
            .withCustomTabsOptions(CustomTabsOptions.newBuilder().build())
            .start(context, callback)
    } as Boolean?

    /**
     * Asks the database connection to send the password change mail for the given email. The
     * request runs on the library's executor and resumes the coroutine through AuthCallback.
     */
    suspend fun requestPasswordChange(email: String): Boolean {
        return suspendCancellableCoroutine<Any?> { emitter ->
            val callback = AuthCallback<Void?>(emitter, 0)
            apiClient.resetPassword(email, "Username-Password-Authentication").start(callback)
        } as Boolean
    }

    /**
     * Only one caller at a time may read and store credentials. The lock is released exactly once
     * on every path.
     */
    suspend fun getCredentials(saveCredentials: Boolean): Auth0User {
        mutex.lock()
        var unlocked = false
        return try {
            // The business system scopes are joined with single spaces into one custom_scope
            // parameter; saveCredentials also forces the refresh.
            val parameters = mapOf(
                "custom_scope" to config.businessSystemReference.joinToString(" ") { it.scope }
            )
            Timber.d("CredentialsManager: start getting credentials for custom bsr scopes <$parameters> and forceRefresh: $saveCredentials")
            val credentials = credentialsManager.awaitCredentials(null, 0, parameters, saveCredentials)
            if (saveCredentials) {
                // If storing through the first manager throws, the credentials are stored through
                // the other one. That first exception is not propagated.
                try {
                    credentialsManager.saveCredentials(credentials)
                } catch (e: Exception) {
                    fallbackCredentialsManager.saveCredentials(credentials)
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
