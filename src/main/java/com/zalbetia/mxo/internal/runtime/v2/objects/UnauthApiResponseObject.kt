/*
 * Serializable response shape that adds an optional tid to the status message and status code it
 * overrides.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, kotlinx.serialization can decode payloads that omit any of
 * these fields.
 */
@Serializable
internal data class UnauthApiResponseObject(
    val tid: TidObject? = null,
    override val statusMessage: StatusMessageObject? = null,
    override val statusCode: StatusCodeObject = StatusCodeObject(),
) : ApiResponseObject()
