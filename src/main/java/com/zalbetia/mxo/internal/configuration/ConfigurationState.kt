/*
 * Holds the optional configuration that the configuration selectors read.
 */
package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.KeepName

@KeepName
data class ConfigurationState(
    val configuration: Configuration? = null
)
