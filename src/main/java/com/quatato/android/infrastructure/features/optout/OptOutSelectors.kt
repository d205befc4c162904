/*
 * Derives opt-out flags from the app state through selectors built on its opt-out slice. Stored
 * values and developer-set values are read separately. Developer values are nullable, and when
 * present they take precedence in the combined selectors. A missing slice yields false for each
 * stored flag. Plain functions expose the combined results and build the public opt-out
 * configuration.
 */
@file:JvmName("OptOutSelectors")

package com.quatato.android.infrastructure.features.optout

import com.quatato.android.state.QuatatoState
import com.quatato.mobile.One
import com.quatato.mobile.optout.OneOptInOptions
import com.quatato.mobile.optout.OneOptOutConfiguration
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector
import com.quatato.sdk.state.reselect.unsafe.createUnsafeSelector
import java.util.EnumSet

private val root: Selector<QuatatoState, OptOutState?> = Selector { state -> state?.optOutState }

val selectOptOut: Selector<QuatatoState, Boolean> = root
    .createSafeSelector { optOutState ->
        optOutState?.optOut ?: false
    }

val selectOptOutCityCountry: Selector<QuatatoState, Boolean> = root
    .createSafeSelector { optOutState ->
        optOutState?.isOptedOutOfCityCountryDetection ?: false
    }

val selectIsPersistingOptOut: Selector<QuatatoState, Boolean> = root
    .createSafeSelector { optOutState ->
        optOutState?.isPersistingOptOut ?: false
    }

/**
 * Null means the developer set nothing, so the combined selectors fall back to the stored value.
 */
val selectDevOptOut: Selector<QuatatoState, Boolean?> = root
    .createUnsafeSelector { optOutState ->
        optOutState?.devOptOut
    }
val selectDevOptOutCityCountryDetection: Selector<QuatatoState, Boolean?> = root
    .createUnsafeSelector { optOutState ->
        optOutState?.devOptedOutOfCityCountryDetection
    }

val isOptedOut: Selector<QuatatoState, Boolean> = selectOptOut.createSafeSelector(selectDevOptOut) { optOut, devOptOut ->
    // When the developer sets this at runtime, it trumps all else
    devOptOut ?: optOut
}

val optedOutOfCityCountryDetection: Selector<QuatatoState, Boolean> =
    selectOptOut.createSafeSelector(
        selectDevOptOut,
        selectOptOutCityCountry,
        selectDevOptOutCityCountryDetection
    ) { optOut, devOptOut, optOutCityCountry, devOptOutCityCountry ->
        // Any opt-out implies opting out of city/country detection; otherwise the developer's setting wins
        when {
            // Example: devOptOut=false and optOut=true skips both of the first two branches, so
            // the city/country values decide.
            devOptOut == true -> true
            // Example: devOptOut=null and optOut=true gives true, whatever the city/country flags
            // are.
            devOptOut == null && optOut -> true
            else -> devOptOutCityCountry ?: optOutCityCountry
        }
    }


/**
 * The arguments are positional, so their order must match OptOutState's constructor.
 */
val optOutState: Selector<QuatatoState, OptOutState> = selectOptOut.createSafeSelector(
    selectDevOptOut,
    selectOptOutCityCountry,
    selectDevOptOutCityCountryDetection
)
{ optOut, devOptOut, optOutCityCountry, devOptOutCityCountry ->
    OptOutState(
        optOut,
        optOutCityCountry,
        devOptOut,
        devOptOutCityCountry
    )
}

fun getIsOptedOutOfCityCountryDetection(state: QuatatoState): Boolean {
    return optedOutOfCityCountryDetection(state)
}

fun getOptOut(state: QuatatoState): Boolean {
    return isOptedOut(state)
}

/**
 * Reads stored values only, ignoring developer overrides, and returns null when the state has no
 * opt-out slice.
 */
fun getCurrentOptOutConfiguration(state: QuatatoState): OneOptOutConfiguration? {
    return root(state)?.let { internalConfig ->
        One.oneOptOutConfiguration {
            optOut = internalConfig.optOut
            // City/country detection appears as an opt-in only when the stored flag is false;
            // otherwise the set is empty.
            val optIns = if (!internalConfig.isOptedOutOfCityCountryDetection) {
                EnumSet.of(OneOptInOptions.CITY_COUNTRY_DETECTION)
            } else {
                EnumSet.noneOf(OneOptInOptions::class.java)
            }
            optInOptions = optIns
        }
    }
}
