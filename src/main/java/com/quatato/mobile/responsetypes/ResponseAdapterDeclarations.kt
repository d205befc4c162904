/*
 * Converts between the public OneResponse and the internal BaseResponse, and from server
 * Optimizations to OptimizationPoint. A null receiver never throws: it becomes a placeholder with
 * status -1 or with all-null fields. The only exception this code declares is URISyntaxException,
 * from parsing the path.
 */
package com.quatato.mobile.responsetypes

import com.quatato.android.infrastructure.server.entitys.Optimizations
import com.quatato.android.infrastructure.server.responses.BaseResponse
import com.quatato.mobile.interactions.OneInteractionPath
import java.net.URI
import java.net.URISyntaxException

internal fun OneResponse?.toBaseResponse(): BaseResponse {
    // A null receiver gives status -1, null tid, trace and path, and three empty arrays.
    return this?.let {
        BaseResponse(
            httpResponseCode,
            tid,
            trackers.toTypedArray(),
            captures.toTypedArray(),
            optimizations.toTypedArray(),
            trace,
            interactionPath.value.toString()
        )
    }
        ?: BaseResponse(-1, null, emptyArray(), emptyArray(), emptyArray(), null, null)
}

/**
 * A malformed interaction path makes URI throw. A null receiver gives a OneResponse with status -1,
 * so it cannot pass for a real HTTP status.
 */
@Throws(URISyntaxException::class)
internal fun BaseResponse?.toOneResponse(): OneResponse {
    return this?.let {
        OneResponse(
            httpResponseCode = it.statusCode,
            interactionPath = OneInteractionPath(URI(it.interactionPath)),
            tid = it.tid,
            optimizationPoints = it.optimizations.map { optimization -> optimization.toOptimizationPoint() }.toSet(),
            optimizations = it.optimizations.toList(),
            trackers = it.trackers.toList(),
            captures = it.captures.toList(),
            trace = it.trace
        )
    } ?: OneResponse(httpResponseCode = -1)
}

internal fun Optimizations?.toOptimizationPoint(): OptimizationPoint {

    return this?.let {
        // Reading the viewpoint once means both its name and its id come from the same object, and
        // a null viewpoint leaves both null.
        val viewpoint = viewpoint

        OptimizationPoint(
            data = it.data,
            path = it.path,
            responseId = it.responseId,
            dataMimeType = it.dataMimeType,
            directives = it.directives,
            name = it.name,
            viewPointName = viewpoint?.name,
            viewPointId = viewpoint?.id
        )
    } ?: OptimizationPoint()
}
