@file:JvmName("OptOutSelectors")

package com.zalbetia.mxo.internal.optout

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

/**
 * Null when the state or its opt-out slice is absent.
 */
internal val optOutRoot: Selector<QuatatoState, OptOutState?> =
    Selector { state ->
        state?.optOutState
    }

/**
 * A missing opt-out slice reads as not opted out.
 */
internal val selectOptOut: Selector<QuatatoState, Boolean> =
    optOutRoot.createSafeSelector { state ->
        state?.optOut ?: false
    }

internal val selectOptOutCityCountry: Selector<QuatatoState, Boolean> =
    optOutRoot.createSafeSelector { state ->
        state?.isOptedOutOfCityCountryDetection ?: false
    }

internal val selectOptOutIsPersisting: Selector<QuatatoState, Boolean> =
    optOutRoot.createSafeSelector { state ->
        state?.isPersistingOptOut ?: false
    }

/**
 * Returns the opt out configuration from the dev tools or null if not set.
 */
internal val selectOptOutDevConfiguration: Selector<QuatatoState, Boolean?> =
    optOutRoot.createUnsafeSelector { state ->
        state?.devOptOut
    }

/**
 * Returns the opt out city/country configuration from the dev tools or null if not set.
 */
internal val selectOptOutDevOptOutCityCountryDetectionConfiguration: Selector<QuatatoState, Boolean?> =
    optOutRoot.createUnsafeSelector { state ->
        state?.devOptedOutOfCityCountryDetection
    }

/**
 * Selects the opt-out configuration value from either the dev configuration or the runtime configuration.
 * Dev configuration takes precedence over the runtime configuration.
 */
internal val optOutIsTrue: Selector<QuatatoState, Boolean> =
    createSafeSelector(
        selectOptOut,
        selectOptOutDevConfiguration,
    ) { optOut, devOptOut ->

        devOptOut ?: optOut
    }

/**
 * Selects the opt-out configuration value from either the dev configuration or the runtime configuration.
 * Dev configuration takes precedence over the runtime configuration in the following order:
 *   devOptOut, optOut, devOptOutCityCountryDetection, optOutCityCountryDetection
 *
 *   The city and country detection is disabled when [optOut] or
 *   [optOutCityCountryDetection] is enabled.
 */
internal val optOutCityCountryIsTrue: Selector<QuatatoState, Boolean> =
    createSafeSelector(
        selectOptOut,
        selectOptOutDevConfiguration,
        selectOptOutCityCountry,
        selectOptOutDevOptOutCityCountryDetectionConfiguration,
    ) { optOut, devOptOut, optOutCityCountryDetection, devOptOutCityCountryDetection ->

        if (devOptOut ?: optOut) {
            // Full opt-out, from dev true or, with no dev value, runtime true, forces city/country
            // opt-out whatever the city/country values are.
            true
        } else {
            // A non-null dev value wins: dev false with runtime true gives false; dev null falls
            // back to the runtime value.
            devOptOutCityCountryDetection ?: optOutCityCountryDetection
        }
    }
