package com.zalbetia.mxo.internal.configuration

import kotlinx.serialization.Serializable

/**
 * Configuration settings: site key, touchpoint, thinstance and mode.
 */
@Serializable
data class Configuration @JvmOverloads constructor(
    val siteKey: SiteKey? = null,
    val touchpoint: Touchpoint? = null,
    val thinstance: Thinstance? = null,
    val mode: Mode = Mode.USER
)
