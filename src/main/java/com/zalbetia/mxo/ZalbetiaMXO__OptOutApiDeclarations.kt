/*
 * Reads and writes the opt-out (privacy) state held in the Store found through ServiceLocator.
 * setOptOutConfiguration converts an MXOOptOutConfiguration into an internal OptOutConfiguration
 * and dispatches it as OptOutAction.OptOutUpdate. getOptOutConfiguration derives the public
 * configuration back from the store's QuatatoState. mxoConfigureOptOut builds a configuration from
 * a builder block and hands it to the setter. Each public function requires MXO not to be
 * disabled, logs a success or failure code with the opt-out flag and the city/country-detection
 * flag, and logs any error instead of rethrowing it.
 */
@file:JvmName("ZalbetiaMXO")
@file:JvmMultifileClass

package com.zalbetia.mxo

import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.optout.OptOutAction
import com.zalbetia.mxo.internal.optout.OptOutConfiguration
import com.zalbetia.mxo.internal.optout.getCurrentOptOutConfiguration
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.StoreDispatcher
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeOptOut
import com.zalbetia.mxo.optout.MXOOptInOptions
import com.zalbetia.mxo.optout.MXOOptOutConfiguration
import com.zalbetia.mxo.optout.mxoOptOutConfiguration

public fun getOptOutConfiguration(): MXOOptOutConfiguration? {
    var result: MXOOptOutConfiguration? = null
    try {
        require(!MXODisabled.getIsDisabled()) {
            "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
        }
        // A null ServiceLocator.instance gives a null store here, while a located value that is
        // not a Store gives Store.EMPTY_STORE.
        val store = ServiceLocator.instance?.let {
            it.locate(ServiceLocatorKeyState.STORE) as? Store<*> ?: Store.EMPTY_STORE
        }
        // A state that is not a QuatatoState throws ClassCastException here, which the
        // Throwable branch logs.
        val state = store?.state as QuatatoState?
        val currentOptOutConfiguration = state?.let { getCurrentOptOutConfiguration(it) }
        val logger = (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger
        // The second logged flag is inverted: optInOptions containing CITY_COUNTRY_DETECTION logs
        // false, and lacking it logs true.
        if (currentOptOutConfiguration != null) {
            logger.log(
                SystemCodeOptOut.GET_OPT_OUT_SUCCESS,
                null,
                currentOptOutConfiguration.optOut,
                !currentOptOutConfiguration.optInOptions.contains(MXOOptInOptions.CITY_COUNTRY_DETECTION)
            )
        } else {
            // Reached when there is no locator, no state, or getCurrentOptOutConfiguration returns
            // null; the function then returns null.
            logger.log(SystemCodeOptOut.LOAD_OPT_OUT_FAILURE, null)
        }
        // Left null if anything above throws, so any failure returns null.
        result = currentOptOutConfiguration
    } catch (e: MXOException) {
        // Fall back to the default logger when none is registered
        val logger = (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger
        logger.log(e)
    } catch (e: Throwable) {
        val logger = (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger
        logger.error(e)
    }
    return result
}

/**
 * **mxoConfigureOptOut**
 *
 * Configures Opt out (privacy) state for the application.
 *
 * @param initializer builder block for the `MXOOptOutConfiguration`
 *                    that contains the initial OptOut configuration.
 */
public fun mxoConfigureOptOut(initializer: MXOOptOutConfiguration.Builder.() -> Unit = {}): MXOOptOutConfiguration {
    // The built configuration is returned even when applying it fails, because
    // setOptOutConfiguration logs its own errors.
    val configuration = mxoOptOutConfiguration(initializer)
    setOptOutConfiguration(configuration)
    return configuration
}

/**
 * **setOptOutConfiguration**
 *
 * Configures Opt out (privacy) state for the application.
 *
 * @param configuration `MXOOptOutConfiguration` data structure that
 *                      contains the initial OptOut configuration.
 */
public fun setOptOutConfiguration(configuration: MXOOptOutConfiguration?) {
    try {
        require(!MXODisabled.getIsDisabled()) {
            "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
        }
        // Example: optOut = true with empty optInOptions becomes OptOutConfiguration(true, true),
        // and adding CITY_COUNTRY_DETECTION makes the second argument false. A null configuration
        // uses the defaults of OptOutConfiguration.
        val data = if (configuration == null) {
            OptOutConfiguration()
        } else {
            OptOutConfiguration(
                configuration.optOut,
                !configuration.optInOptions.contains(MXOOptInOptions.CITY_COUNTRY_DETECTION)
            )
        }
        // Unlike the getter, a null ServiceLocator.instance also falls back to Store.EMPTY_STORE
        // here, because the elvis operator applies to the whole chain.
        val dispatcher: StoreDispatcher =
            ServiceLocator.instance?.locate(ServiceLocatorKeyState.STORE) as? Store<*> ?: Store.EMPTY_STORE
        dispatcher.dispatch(OptOutAction.OptOutUpdate(data))
        val logger = (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger
        // Logged after the dispatch and taken from data, so a null configuration logs the default
        // values.
        logger.log(SystemCodeOptOut.SET_OPT_OUT_SUCCESS, null, data.optOut, data.optOutCityCountryDetection)
    } catch (e: MXOException) {
        val logger = (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger
        logger.log(e)
    } catch (e: Throwable) {
        val logger = (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger
        logger.error(e)
    }
}
