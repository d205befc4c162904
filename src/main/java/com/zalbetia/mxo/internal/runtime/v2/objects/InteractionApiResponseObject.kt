/*
 * Serializable interaction response carrying an optional tid and session, sets of directives, and
 * overridden ApiResponseObject status fields.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
class InteractionApiResponseObject(
    val tid: TidObject? = null,
    val session: InteractionSessionObject? = null,
    val trackers: Set<TrackDirectiveObject> = setOf(),
    val captures: Set<CaptureDirectiveObject> = setOf(),
    val optimizations: Set<OptimizationDirectiveObject> = setOf(),
    override val statusMessage: StatusMessageObject? = null,
    override val statusCode: StatusCodeObject = StatusCodeObject(),
) : ApiResponseObject()
