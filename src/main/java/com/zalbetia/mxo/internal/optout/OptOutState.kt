package com.zalbetia.mxo.internal.optout

import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * The opt-out slice of the state. The dev values stay null until a configuration sets them and
 * then take precedence over the fetched ones.
 */
internal data class OptOutState(
    val optOut: Boolean = false,
    val isOptedOutOfCityCountryDetection: Boolean = false,
    val devOptOut: Boolean? = null,
    val devOptedOutOfCityCountryDetection: Boolean? = null,
    val isPersistingOptOut: Boolean = false,
    val persistSystemCode: SystemCode? = null,
    val persistThrowable: Throwable? = null,
    val isFetchingOptOut: Boolean = false,
    val fetchSystemCode: SystemCode? = null,
    val fetchThrowable: Throwable? = null
)
