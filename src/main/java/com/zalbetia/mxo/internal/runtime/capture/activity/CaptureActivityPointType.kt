/*
 * Serializable enum of the two capture activity point types, ON_LOAD and ON_CLICK.
 */
package com.zalbetia.mxo.internal.runtime.capture.activity

import kotlinx.serialization.Serializable

@Serializable
enum class CaptureActivityPointType {
    ON_LOAD,
    ON_CLICK,
}
