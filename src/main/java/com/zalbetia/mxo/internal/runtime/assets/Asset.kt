/*
 * Holds one asset's data for kotlinx serialization; every property has a default, so each may be
 * left out.
 */
package com.zalbetia.mxo.internal.runtime.assets

import com.zalbetia.mxo.internal.runtime.MimeType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The markup property uses the serialized key "content", and mimeType falls back to MimeType.JSON.
 */
@Serializable
data class Asset(
    @SerialName("content") val markup: AssetMarkup? = null,
    val mimeType: MimeType = MimeType.JSON,
    val contentUrl: AssetContentUrl? = null,
    val responses: Set<AssetResponse> = emptySet(),
)
