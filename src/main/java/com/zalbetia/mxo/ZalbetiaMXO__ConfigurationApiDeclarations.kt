@file:JvmName("ZalbetiaMXO")
@file:JvmMultifileClass

package com.zalbetia.mxo

import com.zalbetia.mxo.configuration.MXOConfiguration
import com.zalbetia.mxo.configuration.MXOMode
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.configuration.Configuration
import com.zalbetia.mxo.internal.configuration.configurationUpdate
import com.zalbetia.mxo.internal.configuration.Mode
import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.configuration.currentMxoConfiguration
import com.zalbetia.mxo.internal.configuration.getThinstanceWithHttps
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.StoreDispatcher
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Retrieves the [MXOConfiguration] currently in place for MXO.
 *
 * Errors are logged and result in `null`.
 */
public fun getConfiguration(): MXOConfiguration? {
    return try {
        // The disabled-state error is an IllegalArgumentException, not an MXOException, so it is
        // handled by the Throwable branch below: it is logged as an error and the caller gets
        // null.
        if (MXODisabled.getIsDisabled()) {
            throw IllegalArgumentException("MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing.")
        }

        // If no ServiceLocator or Store is registered, the read runs against Store.EMPTY_STORE
        // instead of failing.
        val store: Store<QuatatoState> = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
            ?: Store.EMPTY_STORE

        currentMxoConfiguration.invoke(store.state)
    } catch (mxoException: MXOException) {
        // Falls back to Logger.Companion so the error is still logged before a ServiceLocator
        // exists.
        val logger: Logger = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.log(mxoException)

        null
    } catch (unknownException: Throwable) {
        val logger: Logger = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.error(unknownException)

        null
    }
}

/**
 * Configures MXO with the [MXOConfiguration] built by [initializer] and returns it.
 *
 * @param initializer the builder function for configuring MXO.
 */
public fun mxoConfigure(initializer: MXOConfiguration.Builder.() -> Unit = {}): MXOConfiguration {
    val builder = MXOConfiguration.Builder()
    // The initializer runs on a fresh builder. With the default empty lambda, mxoConfigure()
    // builds whatever the builder defaults to.
    builder.initializer()
    val configuration = builder.build()

    // setConfiguration logs errors instead of throwing, so the configuration is returned even if
    // applying it failed.
    setConfiguration(configuration)

    return configuration
}

/**
 * Configures MXO
 *
 * Errors are logged and do not throw an exception. To validate or diagnose issues due to missing or
 * invalid site key, brand, or touchpoint code, consumers should leverage [ZalbetiaMXO.getConfiguration]
 * to read the currently active MXO configuration and react appropriately.
 *
 * If the configuration is `null`, a default configuration without site key, touchpoint, thinstance
 * or mode is applied.
 *
 * @param [configuration] the [MXOConfiguration] that MXO should work under.
 *
 * @see getConfiguration
 */
public fun setConfiguration(configuration: MXOConfiguration?) {
    try {
        if (MXODisabled.getIsDisabled()) {
            throw IllegalArgumentException("MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing.")
        }

        val config = configuration
            ?.let {
                // A missing site key or touchpoint stays null rather than being wrapped.
                val siteKey = configuration.siteKey?.let { siteKeyRaw -> SiteKey(siteKeyRaw) }
                val touchpoint = configuration.touchpoint?.let { touchpointRaw -> Touchpoint(uri = touchpointRaw) }
                val thinstance = configuration.getThinstanceWithHttps()
                // Any mode other than MXOMode.ADMIN, including null, becomes Mode.USER.
                val mode = if (configuration.mode == MXOMode.ADMIN) Mode.ADMIN else Mode.USER

                Configuration(siteKey, touchpoint, thinstance, mode)
            }
            ?: Configuration()

        val dispatcher: StoreDispatcher = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
            ?: Store.EMPTY_STORE

        dispatcher
            .dispatch(configurationUpdate(config))
    } catch (mxoException: MXOException) {
        val logger: Logger = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.log(mxoException)
    } catch (unknownException: Throwable) {
        val logger: Logger = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.error(unknownException)
    }
}
