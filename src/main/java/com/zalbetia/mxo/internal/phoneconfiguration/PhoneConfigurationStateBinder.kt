/*
 * Forwards configuration changes from Android component callbacks to the store as
 * orientation-update actions; the memory callbacks do nothing.
 */
package com.zalbetia.mxo.internal.phoneconfiguration

import android.content.ComponentCallbacks2
import android.content.res.Configuration

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Dispatches orientation changes from Android configuration callbacks to the store.
 */
internal class PhoneConfigurationStateBinder constructor(
    private val store: Store<QuatatoState>,
    private val logger: Logger
) : ComponentCallbacks2 {
    override fun onConfigurationChanged(newConfig: Configuration) {
        // An Exception thrown by dispatch or by a reducer is logged and not rethrown into the
        // platform callback.
        try {
            store.dispatch(
                PhoneConfigurationAction
                    .PhoneConfigurationUpdateOrientation(
                        orientation = newConfig.getOrientation()
                    )
            )
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * This override is required by ComponentCallbacks2; memory events do not change
     * phone-configuration state.
     */
    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }
}
