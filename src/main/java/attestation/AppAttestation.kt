package attestation

import android.content.Context
import app.charging9.AppCheckJwtProvider
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.debug.DebugAppCheckProviderFactory
import kotlinx.coroutines.tasks.await

/**
 * Attests the app with Firebase App Check and hands out its token for the start-charging request.
 * Builds other than production ([useDebugProvider]) install the debug provider; production keeps
 * the provider App Check has installed. A token is reused until it expires.
 */
class AppAttestation(
    private val context: Context,
    private val useDebugProvider: Boolean
) : AppCheckJwtProvider {

    private val appCheck: FirebaseAppCheck = FirebaseAppCheck.getInstance().also {
        if (useDebugProvider) {
            it.installAppCheckProviderFactory(DebugAppCheckProviderFactory.getInstance())
        }
        it.setTokenAutoRefreshEnabled(true)
    }

    override suspend fun getJwt(): String = appCheck.getAppCheckToken(false).await().token
}
