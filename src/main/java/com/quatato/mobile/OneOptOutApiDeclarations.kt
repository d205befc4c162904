/*
 * Reads the opt-out configuration from the shared state store, builds configurations with a
 * builder lambda, and applies them by dispatching an update action. Each read and write runs
 * inside guardSdkDisabled, so a disabled SDK or an error gives null or leaves state unchanged.
 * Both directions turn the CITY_COUNTRY_DETECTION opt-in into an inverted city/country opt-out
 * flag.
 */
@file:JvmName("One")
@file:JvmMultifileClass

package com.quatato.mobile

import com.quatato.OneInternalProvider
import com.quatato.android.domain.features.optout.OptOutConfiguration
import com.quatato.android.domain.systemcodes.OptOutCode
import com.quatato.android.infrastructure.features.optout.OptOutAction
import com.quatato.android.infrastructure.features.optout.OptOutSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.mobile.optout.OneOptInOptions
import com.quatato.mobile.optout.OneOptOutConfiguration

/**
 * Returns a snapshot of the current [OneOptOutConfiguration], or null (logging [OptOutCode.LOAD_OPT_OUT_FAILURE]) when none is set
 */
public fun getOptOutConfiguration(): OneOptOutConfiguration? {
    return guardSdkDisabled {
        val currentState: QuatatoState = OneInternalProvider.getStateStore().getState()
        // The selector returns null when no configuration is stored, and that null is also the
        // return value.
        val optOutConfiguration = OptOutSelectors.getCurrentOptOutConfiguration(currentState)
        val logger = OneInternalProvider.getLogger()
        if (optOutConfiguration == null) {
            logger.log(OptOutCode.LOAD_OPT_OUT_FAILURE, null)
        } else {
            // The second value logged is true when optInOptions lacks CITY_COUNTRY_DETECTION.
            logger.log(
                OptOutCode.GET_OPT_OUT_SUCCESS,
                null,
                optOutConfiguration.optOut,
                !optOutConfiguration.optInOptions.contains(OneOptInOptions.CITY_COUNTRY_DETECTION)
            )
        }
        optOutConfiguration
    }
}

/**
 * Builds an opt-out configuration with [initializer] and applies it
 */
public fun oneConfigureOptOut(initializer: OneOptOutConfiguration.Builder.() -> Unit = {}): OneOptOutConfiguration {
    // Returns the built configuration even when applying it fails, because setOptOutConfiguration
    // logs the error instead of rethrowing it.
    return oneOptOutConfiguration(initializer).also {
        setOptOutConfiguration(it)
    }
}

/**
 * Builds a [OneOptOutConfiguration] with [initializer]
 */
public fun oneOptOutConfiguration(initializer: OneOptOutConfiguration.Builder.() -> Unit): OneOptOutConfiguration {
    val builder = OneOptOutConfiguration.Builder()
    initializer.invoke(builder)
    return builder.build()
}

/**
 * Applies the given opt-out configuration; null resets it to the defaults
 */
public fun setOptOutConfiguration(
    oneOptOutConfiguration: OneOptOutConfiguration?
) {
    guardSdkDisabled {
        try {
            // For example, optOut=false with {CITY_COUNTRY_DETECTION} becomes
            // OptOutConfiguration(false, false), and an empty set becomes (false, true); a null
            // argument uses the default constructor.
            val optOutConfiguration = oneOptOutConfiguration?.run {
                OptOutConfiguration(
                    optOut,
                    !optInOptions.contains(OneOptInOptions.CITY_COUNTRY_DETECTION)
                )
            } ?: OptOutConfiguration()
            //Always dispatch - even an empty object can reset opt out states
            OneInternalProvider.getStateStore().dispatch(OptOutAction.UpdateOptOut(optOutConfiguration))
            OneInternalProvider.getLogger().log(
                OptOutCode.SET_OPT_OUT_SUCCESS,
                null,
                optOutConfiguration.optOut,
                optOutConfiguration.optOutCityCountryDetection
            )
        } catch (e: Exception) {
            // The error is only logged, so the caller gets no signal that the state update did not
            // happen.
            OneInternalProvider.getLogger().error(e)
        }
    }
}
