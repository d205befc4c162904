/*
 * Holds a decoded response whose fields both default to null, so JSON missing either key still
 * decodes.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
internal data class InteractionMapResponseObject(
	val interactions: List<InteractionRegexObject>? = null,
	val statusCode: String? = null
)
