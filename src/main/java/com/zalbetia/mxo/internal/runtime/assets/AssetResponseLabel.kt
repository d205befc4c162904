package com.zalbetia.mxo.internal.runtime.assets

import kotlinx.serialization.Serializable

/**
 * Represents an [AssetResponse] label.
 *
 * @property value The label.
 */
@Serializable
@JvmInline
value class AssetResponseLabel(val value: String)
