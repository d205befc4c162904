/*
 * Sets up Firebase App Check when constructed, then fetches tokens through a suspend function. The
 * constructor starts Firebase and installs the debug provider when debugMode is set, otherwise
 * Play Integrity. fetchToken can only run after this setup.
 */
package appcheck

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.appcheck.AppCheckProviderFactory
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.appCheck
import com.google.firebase.appcheck.debug.DebugAppCheckProviderFactory
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.initialize
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AppCheckHelper(context: Context, debugMode: Boolean) {

    private val providerFactory: AppCheckProviderFactory = if (debugMode) {
        DebugAppCheckProviderFactory.getInstance()
    } else {
        PlayIntegrityAppCheckProviderFactory.getInstance()
    }

    private val appCheck: FirebaseAppCheck

    init {
        // Firebase must be started before Firebase.appCheck is read on the next line.
        Firebase.initialize(context)

        appCheck = Firebase.appCheck
        appCheck.installAppCheckProviderFactory(providerFactory)
    }

    /**
     * Passing false lets a still-valid cached token be returned without a refresh; a failed task
     * rethrows its exception in the caller.
     */
    suspend fun fetchToken() = suspendCancellableCoroutine { cont ->
        appCheck.getAppCheckToken(false)
            .addOnSuccessListener {
                cont.resume(it)
            }.addOnFailureListener {
                cont.resumeWithException(it)
            }
    }
}
