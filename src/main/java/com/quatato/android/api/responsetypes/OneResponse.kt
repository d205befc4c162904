package com.quatato.android.api.responsetypes

import com.quatato.android.api.interactions.OneInteractionPath
import com.quatato.android.infrastructure.server.entitys.Captures
import com.quatato.android.infrastructure.server.entitys.Optimizations
import com.quatato.android.infrastructure.server.entitys.Trackers
import java.net.URI

/**
 * Response of an interaction. All properties are read-only.
 */
class OneResponse(
        val httpStatusCode: Int = 0,
        val tid: String? = "",
        val trackers: List<Trackers>? = listOf(),
        val captures: List<Captures>? = listOf(),
        val optimizations: List<Optimizations>? = listOf(),
        val trace: String? = "",
        val interactionPath: OneInteractionPath? = OneInteractionPath(URI.create(""))
)
