package app.auth2

import androidx.dynamicanimation.animation.e_2
import callbacks.ResultCallback
import com.auth0.android.Auth0Exception
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.IncompatibleDeviceException
import com.auth0.android.authentication.storage.a_2
import com.auth0.android.result.Credentials
import com.google.firebase.crashlytics.internal.common.j
import java.util.LinkedHashMap
import logging.AppLogger

/**
 * Callback to retrieve the user's credentials from the secure credentials manager. If the device is not
 * compatible with the secure storage, the credentials are requested from the fallback credentials manager.
 *
 * @param parameters parameters passed on to the fallback credentials request
 * @param callback   the callback to be notified of results
 */
class CredentialsCallback(
    val credentialsManager: e_2,
    val parameters: LinkedHashMap<*, *>,
    val allowFallback: Boolean,
    val callback: AuthCallback<Credentials>,
) : ResultCallback {

    override fun onFailure(error: Auth0Exception) {
        // Every failure is expected to be a CredentialsManagerException. Any other type makes this
        // cast throw.
        val exception = error as CredentialsManagerException
        // Only an incompatible device switches to the fallback manager. All other errors go
        // straight to the callback.
        if (exception.cause is IncompatibleDeviceException) {
            AppLogger.logger.warn("CredentialsManager: Secure version not compatible, using fallback")
            val fallbackManager = credentialsManager.c as a_2
            val fallbackCallback = FallbackTask(callback, 0)
            // The fallback request runs on the fallback manager's executor and receives the same
            // parameters and flag.
            fallbackManager.c.execute(j(fallbackManager, fallbackCallback, allowFallback, parameters))
            // Returning here keeps the callback from being notified twice.
            return
        }
        AppLogger.logger.warn("CredentialsManager: error getting secure credentials ")
        e_2.o(callback, exception)
    }

    override fun onSuccess(result: Any?) {
        val credentials = result as Credentials
        AppLogger.logger.debug("CredentialsManager: success getting secure credentials ")
        e_2.p(callback, credentials)
    }

}
