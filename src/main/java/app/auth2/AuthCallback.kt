@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth2

import app.auth.callbacks.Callback
import timber.log.Timber
import app.storage.KeyValueStorage
import com.auth0.android.Auth0Exception
import com.auth0.android.authentication.storage.a_2
import com.auth0.android.authentication.storage.d_2
import com.auth0.android.result.Credentials
import kotlinx.coroutines.CancellableContinuationImpl

/**
 * Each callback resumes its continuation once: marker 0 is a password reset, 1 saves login
 * credentials, 2 logs out, any other value passes credentials through.
 */
class AuthCallback(
    val storageTracker: CancellableContinuationImpl<Any?>,
    // selects which request this callback answers
    val __marker: Int
) : Callback {

    /**
     * Every marker resumes with the error; only 0 and 2 log it first.
     */
    override fun onFailure(error: Auth0Exception) {
        when (__marker) {
            0 -> {
                Timber.e(error, "password reset onFailure")
                this.storageTracker.resumeWith(Result.failure(error))
            }
            1 -> {
                this.storageTracker.resumeWith(Result.failure(error))
            }
            2 -> {
                Timber.e(error, "logout error")
                this.storageTracker.resumeWith(Result.failure(error))
            }
            else -> {
                this.storageTracker.resumeWith(Result.failure(error))
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (__marker) {
            0 -> {
                Timber.i("password reset onSuccess")
                this.storageTracker.resumeWith(Result.success(true))
            }
            1 -> {
                val credentials = result as Credentials
                // Any failure saving or inserting the credentials becomes a failed resume instead
                // of escaping the callback.
                try {
                    val credentialsManager = Auth0Login.credentialsManager
                    try {
                        (credentialsManager.b as d_2).I(credentials)
                    } catch (e: Exception) {
                        // fall back to the second credentials store
                        (credentialsManager.c as a_2).H(credentials)
                    }
                    this.storageTracker.resumeWith(Result.success(Auth0Login.insertResult(credentials)))
                } catch (e: Exception) {
                    this.storageTracker.resumeWith(Result.failure(e))
                }
            }
            2 -> {
                Timber.i("logged out")
                val credentialsManager = Auth0Login.credentialsManager
                (credentialsManager.b as d_2).H()
                // Token keys are removed from the second store's storage one by one after the
                // first store is cleared.
                val storage = (credentialsManager.c as a_2).b as KeyValueStorage
                storage.remove("com.auth0.access_token")
                storage.remove("com.auth0.refresh_token")
                storage.remove("com.auth0.id_token")
                storage.remove("com.auth0.token_type")
                storage.remove("com.auth0.expires_at")
                storage.remove("com.auth0.scope")
                storage.remove("com.auth0.cache_expires_at")
                this.storageTracker.resumeWith(Result.success(true))
            }
            else -> {
                // Any marker other than 0 to 2 expects a Credentials result and hands it back
                // unchanged.
                val credentials = result as Credentials
                this.storageTracker.resumeWith(Result.success(credentials))
            }
        }
    }
}
