/*
 * Receives Android component callbacks and pushes orientation changes into the store. Only
 * onConfigurationChanged does work: it converts the new Configuration and dispatches
 * UpdateOrientation, while the memory callbacks do nothing.
 */
package com.quatato.android.infrastructure.phoneconfiguration

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.quatato.OneInternalProvider
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.Store

class PhoneConfigurationStateBinder(
    private val store: Store<QuatatoState>,
    private val logger: Logger = OneInternalProvider.getLogger()
): ComponentCallbacks2 {

    override fun onTrimMemory(level: Int) {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            store.dispatch(PhoneConfigurationAction.UpdateOrientation(newConfig.getOrientation()))
        } catch (e: Exception) {
            // Exceptions from the conversion or the dispatch are logged here instead of being
            // passed back to the framework caller.
            logger.error(e)
        }
    }

    override fun onLowMemory() {}
}
