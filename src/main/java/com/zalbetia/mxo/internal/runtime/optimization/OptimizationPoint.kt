/*
 * Holds one serializable optimization point: optional path, response id and names, plus data, MIME
 * type and directive that default to empty data, JSON and REPLACE.
 */
package com.zalbetia.mxo.internal.runtime.optimization

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.runtime.MimeType
import com.zalbetia.mxo.internal.runtime.PointPath
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization accepts input that omits any of them; the
 * two string getters have no backing field and are not serialized.
 */
@Serializable
public data class OptimizationPoint(
    public val path: PointPath? = null,
    public val responseId: OptimizationResponseId? = null,
    public val data: OptimizationData = OptimizationData(),
    public val mimeType: MimeType = MimeType.JSON,
    public val directive: OptimizationDirective = OptimizationDirective.REPLACE,
    public val viewpointName: Name? = null,
    public val name: Name? = null
) {
    /**
     * The name or empty if not set.
     */
    public val nameString: String
        get() = name?.value ?: ""

    /**
     * The viewpoint name or empty if not set.
     */
    public val viewpointNameString: String
        get() = viewpointName?.value ?: ""
}
