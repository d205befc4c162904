/*
 * Read-only summary of a capture attribute configuration. Its helpers compare or search the path
 * text, and its getters unwrap the name and path wrappers into plain strings.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.runtime.PointPath

/*
Brief summary of a capture attribute configuration: its id, name, path, customer attribute name and type.
 */
data class CaptureAttributeConfigurationSummary(
    val captureAttributeId: Value,
    val captureAttributeName: Name,
    val path: PointPath,
    val customerAttributeName: Name?,
    val captureAttributeType: CaptureAttributeType,
) {
    /**
     * This is an exact, case-sensitive match against the wrapped path text.
     */
    fun isPathEqualTo(path: String) =
        this.path.value == path

    /**
     * This is a substring match, so an empty argument matches every path.
     */
    fun doesPathContain(path: String) =
        this.path.value.contains(path)

    val captureAttributeNameString: String get() = captureAttributeName.value
    /**
     * A missing customer attribute name yields an empty string rather than null.
     */
    val customerAttributeNameString: String get() = customerAttributeName?.value ?: ""
    val pathString: String get() = path.value
}
