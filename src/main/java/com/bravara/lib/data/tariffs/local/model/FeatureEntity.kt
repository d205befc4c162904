/*
 * Pairs a feature description with a flag saying whether it is active.
 */
package com.bravara.lib.data.tariffs.local.model

import androidx.annotation.Keep

@Keep
data class FeatureEntity(val active: Boolean, val description: String)
