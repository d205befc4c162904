/*
 * Answers automatic WebView tracking configuration queries by running selectors over the store's
 * current state on each call. Each query catches any throwable, logs it and returns a fixed
 * fallback, so callers never see an exception.
 */
package com.zalbetia.mxo.internal.identity.transfer

import com.zalbetia.mxo.internal.configuration.ConfigurationInteractionAutomaticWebViewTracking
import com.zalbetia.mxo.internal.configuration.selectAutomaticWebViewUrlInteractionTrackingIsDisabled
import com.zalbetia.mxo.internal.configuration.selectHasCustomWebViewClient
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

class ConfigurationInteractionAutomaticWebViewTrackingStateAware(
    private val store: Store<QuatatoState>,
    private val logger: Logger
) : ConfigurationInteractionAutomaticWebViewTracking {

    override fun hasCustomWebViewClient(): Boolean {
        return try {
            selectHasCustomWebViewClient(store.state)
        } catch (error: Throwable) {
            logger.error(error)
            // If the state cannot be read, a custom WebView client is assumed to be present.
            true
        }
    }

    override fun isDisabled(): Boolean {
        return try {
            selectAutomaticWebViewUrlInteractionTrackingIsDisabled(store.state)
        } catch (error: Throwable) {
            logger.error(error)
            // If the state cannot be read, tracking is reported as not disabled.
            false
        }
    }
}
