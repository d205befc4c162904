package app.auth

import android.app.Activity
import android.content.Context
import app.auth2.Auth0Login
import auth.Auth0User
import auth.BusinessSystem
import auth.LoginState
import app.connection.LoginSupport
import app.connection.PermissionSync
import com.auth0.android.Auth0Exception
import com.auth0.android.authentication.AuthenticationException
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.bravara.capa.mek.domain.InvalidGrantException
import timber.log.Timber
import java.util.concurrent.CancellationException

object AuthManager {

    /** The app's default shared preferences, where the login state is kept. */
    private lateinit var preferences: SharedPreferences

    private var loginState: LoginState = LoginState.LOGGED_OUT

    /** True while the stored login state is LOGGED_IN. */
    val isLoggedIn: Boolean
        get() = loginState == LoginState.LOGGED_IN

    /**
     * Runs once at application start, before any other call. A missing or unknown stored value
     * falls back to LOGGED_OUT.
     */
    fun init(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        loginState =
        preferences.getInt("PREF_LOGINSTATE", LoginState.LOGGED_OUT.persistenceValue).let { persisted ->
            LoginState.values().firstOrNull {
                it.persistenceValue == persisted
            } ?: LoginState.LOGGED_OUT
        }
        publish(loginState)
    }

    /**
     * Returns true if the currently logged-in user has access to the given business system.
     * Returns false if the user is logged in but does not have access, and null if the user is
     * not logged in or the access cannot be determined.
     */
    suspend fun hasBusinessSystem(businessSystem: BusinessSystem): Boolean? {
        // Credentials are only requested while logged in.
        if (loginState != LoginState.LOGGED_IN) return null
        val mekUser = try {
            Auth0Login.getCredentials(false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: InvalidGrantException) {
            return null
        } catch (e: Auth0Exception) {
            return null
        } catch (e: Exception) {
            null
        }
        return mekUser?.identity?.businessSystemReferences?.any {
            // Case-insensitive match; null codes never match, and an empty reference list gives
            // false.
            it.businessSystemCode?.equals(businessSystem.businessSystemCode, ignoreCase = true) == true
        }
    }

    /**
     * Waits until the permission system (PMS) is connected to the account, refreshing the
     * credentials a few times, and tells whether it is.
     */
    suspend fun awaitPermissionGranted(): Boolean {
        PermissionSync().syncPermission()
        return hasBusinessSystem(BusinessSystem.PERMISSION) == true
    }

    suspend fun login(activity: Activity, anchorViewId: Int): Auth0User? {

        try {
            val mekUser = Auth0Login.login(activity, anchorViewId)

            val email = mekUser.email
            // A missing or empty email counts as a failed login and reaches the catch below.
            if (email == null || email.isEmpty()) {
                throw AuthenticationException("Error using Auth0, no email", null)
            }
            Timber.d("login successful")
            LoginSupport.sharedState.username = email
            LoginSupport.sharedState.initialized = mekUser.isEmailVerified == true
            setLoginState(LoginState.LOGGED_IN)
            return mekUser
        } catch (e: Exception) {
            Timber.e("Login not successful: " + e.message)
            // Any failure logs out before rethrowing, so the state ends as LOGGED_OUT.
            logout(activity)
            throw e
        }
    }

    private fun setLoginState(loginState: LoginState) {
        // apply() persists in the background; the in-memory state is updated immediately after.
        preferences
            .edit()
            .putInt("PREF_LOGINSTATE", loginState.persistenceValue)
            .apply()
        this.loginState = loginState
        publish(loginState)
        LoginSupport.sharedState.notifyChanged()
    }

    /**
     * The app's shared login state (LoginSupport.sharedState, read by the menu, the access
     * management and the links) follows the stored one: signed in, or nobody (no user name).
     */
    private fun publish(loginState: LoginState) {
        val state = LoginSupport.sharedState
        state.loggedIn = if (loginState == LoginState.LOGGED_IN) true else null
        state.termsAccepted = loginState == LoginState.LOGGED_IN
        if (loginState != LoginState.LOGGED_IN) {
            state.username = null
            state.initialized = false
        }
    }

    suspend fun refreshToken(forceTokenRefresh: Boolean): Auth0User? {
        Timber.d("refreshing data for auth0. forceTokenRefresh <$forceTokenRefresh>")
        try {
            return Auth0Login.getCredentials(forceTokenRefresh)
        } catch (e: Exception) {
            // Any refresh failure drops the stored login state.
            setLoginState(LoginState.LOGGED_OUT)
            throw e
        }
    }

    suspend fun logout(context: Context) {
        try {
            Auth0Login.logout(context)
        } catch (e: CancellationException) {
            // A logout cancelled with its screen (a failed sign-in's, cut off by the next sign-in)
            // leaves the login state as that sign-in set it.
            throw e
        } catch (e: Exception) {
            Timber.e(e,"Error on logging out")
        }
        // The local state is cleared even when the remote logout fails; that error is only
        // logged.
        setLoginState(LoginState.LOGGED_OUT)
    }
}
