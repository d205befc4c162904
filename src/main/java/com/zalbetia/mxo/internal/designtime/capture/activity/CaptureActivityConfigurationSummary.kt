/*
 * Holds a flattened view of one capture activity configuration. It exposes its names as plain
 * strings and answers questions about its path. A null path makes both path comparisons return
 * false.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.runtime.PointPath
import com.zalbetia.mxo.internal.runtime.capture.activity.CaptureActivityPointType

public data class CaptureActivityConfigurationSummary(
    public val captureActivityId: Value,
    public val captureActivityName: Name,
    public val path: PointPath?,
    public val captureActivityPointType: CaptureActivityPointType,
    public val propositionName: Name,
    public val eventTypeName: Name,
    public val customerAttributeName: Name
) {
    /**
     * Unwraps the Name to its raw value for callers that need plain text. The next two getters do
     * the same for the proposition and event type names.
     */
    public val captureActivityNameString: String
        get() = captureActivityName.value

    public val propositionNameString: String
        get() = propositionName.value

    public val eventTypeNameString: String
        get() = eventTypeName.value

    /**
     * Substring match on the path's value, so "a/b" matches a stored "x/a/b/c". A null path yields
     * false rather than throwing.
     */
    public fun doesPathContain(path: String): Boolean = this.path?.value?.contains(path) == true

    // Regions have no path and have onLoad as the capture activity point type
    public fun isForRegion(): Boolean =
        path?.value.isNullOrEmpty() && captureActivityPointType == CaptureActivityPointType.ON_LOAD

    /**
     * Exact string comparison. Because the argument is non-null, a missing path never compares
     * equal to it.
     */
    public fun isPathEqualTo(path: String): Boolean = this.path?.value == path
}
