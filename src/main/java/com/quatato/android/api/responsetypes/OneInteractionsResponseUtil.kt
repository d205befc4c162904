/*
 * Converts responses in both directions between the public OneResponse and the server-side
 * BaseResponse. Lists become arrays and the interaction path becomes a string, and the reverse.
 */
@file:JvmName("OneInteractionsResponseUtil")

package com.quatato.android.api.responsetypes

import com.quatato.android.api.interactions.OneInteractionPath
import com.quatato.android.infrastructure.server.responses.BaseResponse
import java.net.URI

/**
 * Converts a OneResponse object into a BaseResponse object.
 * A null OneResponse yields a BaseResponse with status code -1 and empty arrays.
 */
internal fun OneResponse?.toBaseResponse(): BaseResponse? {
    // A null receiver takes the elvis branch and gets a placeholder with status -1. A present
    // response with null lists keeps them null rather than empty.
    return this?.run { BaseResponse(
            httpStatusCode,
            tid,
            trackers?.toTypedArray(),
            captures?.toTypedArray(),
            optimizations?.toTypedArray(),
            trace,
            interactionPath?.value?.toString()) }?: run { BaseResponse(
        -1,
        null,
        emptyArray(),
        emptyArray(),
        emptyArray(),
        null,
        null)
    }
}

/**
 * A null BaseResponse yields a default OneResponse, whose status code is 0.
 */
internal fun BaseResponse?.toOneInteractionResponse(): OneResponse {
    // URI.create throws IllegalArgumentException if the stored path is not a valid URI string.
    return this?.run{ OneResponse(
            httpStatusCode = statusCode,
            tid = tid,
            trackers = trackers.toList(),
            captures = captures.toList(),
            optimizations = optimizations.toList(),
            trace = trace,
            interactionPath = OneInteractionPath(URI.create(interactionPath))) } ?: OneResponse()
}
