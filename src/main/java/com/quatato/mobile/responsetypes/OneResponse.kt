/*
 * Holds the result of one interaction: the public path, tid and optimization points, plus internal
 * server lists kept so the adapter can rebuild a BaseResponse. success is derived from the status
 * and is true only for 200. Because the default status is 200, a default instance counts as
 * successful.
 */
package com.quatato.mobile.responsetypes

import com.quatato.android.infrastructure.server.entitys.Captures
import com.quatato.android.infrastructure.server.entitys.Optimizations
import com.quatato.android.infrastructure.server.entitys.Trackers
import com.quatato.mobile.interactions.OneInteractionPath
import java.net.URI

public class OneResponse @JvmOverloads constructor(
    public val interactionPath: OneInteractionPath = OneInteractionPath(URI.create("")),
    public val tid: String? = "",
    public val optimizationPoints: Set<OptimizationPoint> = emptySet(),
    internal val httpResponseCode: Int = 200,
    internal val optimizations: List<Optimizations> = listOf(),
    internal val trackers: List<Trackers> = listOf(),
    internal val captures: List<Captures> = listOf(),
    internal val trace: String? = ""
) {
    /**
     * Any other code gives false, including 204 and the -1 the adapter uses for a null input.
     */
    public val success: Boolean
        get() = httpResponseCode == 200

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OneResponse

        // All eight constructor fields take part, so two responses with the same public data but
        // different internal lists are not equal.
        if (interactionPath != other.interactionPath) return false
        if (tid != other.tid) return false
        if (optimizationPoints != other.optimizationPoints) return false
        if (httpResponseCode != other.httpResponseCode) return false
        if (optimizations != other.optimizations) return false
        if (trackers != other.trackers) return false
        if (captures != other.captures) return false
        if (trace != other.trace) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = interactionPath.hashCode()
        // A null tid or trace adds 0, which keeps the hash consistent with equals, where two nulls
        // compare as equal.
        result = 31 * result + (tid?.hashCode() ?: 0)
        result = 31 * result + optimizationPoints.hashCode()
        result = 31 * result + httpResponseCode
        result = 31 * result + optimizations.hashCode()
        result = 31 * result + trackers.hashCode()
        result = 31 * result + captures.hashCode()
        result = 31 * result + (trace?.hashCode() ?: 0)

        return result
    }

    /**
     * This leaves out the internal lists and trace, and prints success instead of the raw status.
     */
    public override fun toString(): String {
        return "OneResponse(interactionPath=$interactionPath, tid=$tid, optimizationPoints=$optimizationPoints, success=$success)"
    }
}
