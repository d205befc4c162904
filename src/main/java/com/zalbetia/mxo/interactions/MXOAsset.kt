/*
 * Immutable asset value: optional markup and content URI, a MIME type defaulting to UNKNOWN, and a
 * set of responses.
 */
package com.zalbetia.mxo.interactions

import java.net.URI

data class MXOAsset(
    val markup: String? = null,
    val responses: Set<MXOAssetResponse> = emptySet(),
    val mimeType: MXOMimeType = MXOMimeType.UNKNOWN,
    val contentUrl: URI? = null
)
