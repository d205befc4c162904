/*
 * Turns an Auth0 callback into the result of a suspended coroutine, with marker choosing how each
 * outcome is handled. Every failure resumes the continuation with the error, and it is logged only
 * for markers 0 and 2. On success, marker 0 resumes with true. Marker 1 saves the credentials,
 * trying the fallback store if the primary one throws, then resumes with the decoded user. Marker
 * 2 clears both stores, and any other marker passes the credentials through unchanged.
 */
package app.auth2

import timber.log.Timber
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import kotlinx.coroutines.CancellableContinuation

class AuthCallback<T>(
    val continuation: CancellableContinuation<Any?>,
    // selects which request this callback answers
    val marker: Int
) : Callback<T, AuthenticationException> {

    override fun onFailure(error: AuthenticationException) {
        when (marker) {
            0 -> {
                Timber.e(error, "password reset onFailure")
                this.continuation.resumeWith(Result.failure(error))
            }
            1 -> {
                this.continuation.resumeWith(Result.failure(error))
            }
            2 -> {
                Timber.e(error, "logout error")
                this.continuation.resumeWith(Result.failure(error))
            }
            else -> {
                this.continuation.resumeWith(Result.failure(error))
            }
        }
    }

    override fun onSuccess(result: T) {
        when (marker) {
            0 -> {
                Timber.i("password reset onSuccess")
                this.continuation.resumeWith(Result.success(true))
            }
            1 -> {
                // Marker 1 expects T to be Credentials, and this cast sits outside the try, so it
                // is not turned into a failed result.
                val credentials = result as Credentials
                try {
                    try {
                        Auth0Login.credentialsManager.saveCredentials(credentials)
                    } catch (e: Exception) {
                        // fall back to the second credentials store
                        Auth0Login.fallbackCredentialsManager.saveCredentials(credentials)
                    }
                    // If the fallback save or decodeUser throws, the outer catch resumes the
                    // continuation with that exception.
                    this.continuation.resumeWith(Result.success(Auth0Login.decodeUser(credentials)))
                } catch (e: Exception) {
                    this.continuation.resumeWith(Result.failure(e))
                }
            }
            2 -> {
                Timber.i("logged out")
                // Both stores are cleared: the secure one first, then the fallback one.
                Auth0Login.credentialsManager.clearCredentials()
                Auth0Login.fallbackCredentialsManager.clearCredentials()
                this.continuation.resumeWith(Result.success(true))
            }
            else -> {
                // Like marker 1, any unlisted marker expects a Credentials result.
                val credentials = result as Credentials
                this.continuation.resumeWith(Result.success(credentials))
            }
        }
    }
}
