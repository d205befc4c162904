package app.connection

import android.content.Context
import android.content.Intent
import app.auth2.Auth0Login
import auth.Auth0User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The signed-in user's session and its access token, loaded through the sign-in layer
 * (LoginSupport.cache).
 */
class SessionTokenCache {

    /**
     * On failure, a "refresh_token_error" broadcast carries the message and null is returned. A
     * successful load can also yield a null token.
     */
    suspend fun refreshAuthToken(context: Context): String? {
        return loadFromIo(false).fold(
            onSuccess = { user ->
                Timber.d("token loaded successfully")
                user.accessToken
            },
            onFailure = { error ->
                Timber.d("Error getting token: " + error.message)
                context.sendBroadcast(Intent("refresh_token_error").putExtra("error", error.message))
                null
            }
        )
    }

    /**
     * The load runs on the IO dispatcher. Callers wait for it but are not blocked on their own
     * thread; any failure is returned in the Result.
     */
    suspend fun loadFromIo(forceRefresh: Boolean): Result<Auth0User> {
        return withContext(Dispatchers.IO) {
            runCatching { Auth0Login.getCredentials(forceRefresh) }
        }
    }
}
