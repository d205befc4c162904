package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Type of a tracking point.
 */
@Serializable
enum class TrackingPointTypeObject {

    /**
     * JSON holds these constant names, so renaming one changes the wire value.
     */
    ON_LOAD,

    ON_CLICK;
}
