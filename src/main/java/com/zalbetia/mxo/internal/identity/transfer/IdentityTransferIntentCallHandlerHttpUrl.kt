/*
 * Wraps another intent handler and, after it runs, rewrites http and https intents so their data
 * is an identity-transfer URI, on a copy of the intent. Design-time mode or identity transfer
 * disabled in the store state leaves the decorated result unchanged. Any failure falls back to the
 * caller's original intent.
 */
package com.zalbetia.mxo.internal.identity.transfer

import android.content.Intent
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.identity.transfer.state.selectIsIdentityTransferDisabled
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

internal class IdentityTransferIntentCallHandlerHttpUrl(
    private val decorated: IdentityTransferIntentCallHandler,
    private val store: Store<QuatatoState>,
    private val logger: Logger
) : IdentityTransferIntentCallHandler {

    override fun handleIntentCall(intent: Intent?): Intent? {
        return try {
            require(!MXODisabled.getIsDisabled()) {
                "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
            }
            try {
                val modified = decorated.handleIntentCall(intent)
                val currentState = store.state
                val scheme = modified?.data?.scheme.orEmpty()
                // Cases are tried in order: a null result gives back the input intent, then an
                // empty scheme, design-time mode and disabled transfer each pass the result
                // through before the scheme test.
                when {
                    modified == null -> intent
                    scheme.isEmpty() -> modified
                    sdkModeIsInDesignTime(currentState) -> modified
                    selectIsIdentityTransferDisabled(currentState) -> modified
                    // matches needs the whole scheme to fit, so "http" and "https" qualify, while
                    // "HTTPS" or "httpx" go to the else branch.
                    httpSchemes.matches(scheme) -> {
                        // Copying keeps the intent returned by the decorated handler unchanged.
                        Intent(modified).apply {
                            val identityTransferUri = toIdentityTransferUri(modified.data)
                            data = identityTransferUri
                        }
                    }
                    else -> modified
                }
            } catch (throwable: Throwable) {
                logger.error(throwable)
                // An error from the decorated handler or the URI rewrite is logged and the input
                // intent is returned as given.
                intent
            }
        } catch (exception: MXOException) {
            // Failures are reported through the shared logger, falling back to the default one.
            val commonLogger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
            commonLogger.log(exception)
            // This null, like any other, is replaced by the original intent through the elvis
            // below.
            null
        } catch (throwable: Throwable) {
            val commonLogger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
            commonLogger.error(throwable)
            null
        } ?: intent
    }

    private companion object {
        val httpSchemes = "https?".toRegex()
    }
}
