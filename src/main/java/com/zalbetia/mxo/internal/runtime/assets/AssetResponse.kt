/*
 * Models an asset response as a serializable data class with six optional, typed properties.
 */
package com.zalbetia.mxo.internal.runtime.assets

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload without a key still decodes; sentiment and target
 * go through their own serializers.
 */
@Serializable
data class AssetResponse(
    val code: AssetResponseCode? = null,
    @Serializable(with = AssetResponseSentimentSerializer::class)
    val sentiment: AssetResponseSentiment? = null,
    val label: AssetResponseLabel? = null,
    val imageUrl: AssetResponseImageUrl? = null,
    val targetUrl: AssetResponseTargetUrl? = null,
    @Serializable(with = AssetResponseTargetSerializer::class)
    val target: AssetResponseTarget? = null,
)
