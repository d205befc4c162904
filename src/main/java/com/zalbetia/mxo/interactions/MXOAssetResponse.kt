/*
 * One response option of an asset: every field is optional, and sentiment defaults to UNKNOWN
 * rather than null.
 */
package com.zalbetia.mxo.interactions

import java.net.URI

data class MXOAssetResponse(
    val code: MXOResponseCode? = null,
    val sentiment: MXOAssetResponseSentiment = MXOAssetResponseSentiment.UNKNOWN,
    val label: MXOAssetResponseLabel? = null,
    val imageUrl: URI? = null,
    val targetUrl: URI? = null,
    val target: MXOAssetResponseTarget? = null
)
