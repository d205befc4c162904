/*
 * Immutable holder of four remote-config strings; @Keep preserves its names through code
 * shrinking.
 */
package com.bravara.lib.domain.appconfig.model.remoteconfig

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BusinessTariffConfig(
        val action: String,
        val description: String,
        val title: String,
        val url: String
) : Serializable
