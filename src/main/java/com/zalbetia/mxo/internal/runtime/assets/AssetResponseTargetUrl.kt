package com.zalbetia.mxo.internal.runtime.assets

import kotlinx.serialization.Serializable

/**
 * Represents a target URL for an [AssetResponse].
 *
 * @property value The target URL.
 */
@Serializable
@JvmInline
value class AssetResponseTargetUrl(val value: String)
