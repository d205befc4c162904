/*
 * Converts the persisted opt-out part of QuatatoState into the public MXOOptOutConfiguration, or
 * into null when optOutRoot finds none.
 */
package com.zalbetia.mxo.internal.optout

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.optout.MXOOptInOptions
import com.zalbetia.mxo.optout.MXOOptOutConfiguration
import com.zalbetia.mxo.optout.mxoOptOutConfiguration
import java.util.EnumSet

/**
 * Represents the opt-out configuration option computed based on the persisted opt-out state.
 */
internal fun getCurrentOptOutConfiguration(state: QuatatoState): MXOOptOutConfiguration? {
    val opt = optOutRoot(state)
    // A missing opt-out root yields null rather than a default configuration.
    return if (opt == null) {
        null
    } else {
        mxoOptOutConfiguration {
            this.optOut = opt.optOut
            // The persisted flag is inverted here: an opt-out from city/country detection gives an
            // empty opt-in set, and otherwise the set holds only CITY_COUNTRY_DETECTION.
            this.optInOptions =
                if (opt.isOptedOutOfCityCountryDetection) EnumSet.noneOf(MXOOptInOptions::class.java)
                else EnumSet.of(MXOOptInOptions.CITY_COUNTRY_DETECTION)
        }
    }
}
