/*
 * Holds the tracking and capture capabilities of one view under a short name, and derives combined
 * capability checks from the three individual flags. The @JvmName annotations expose the Java
 * getters under the property names instead of get-prefixed names.
 */
package com.zalbetia.mxo.internal.legacy.utils

internal class ViewInformation(
    var shortName: String,
    @get:JvmName("couldHaveTrackingOrCapturePoint")
    var couldHaveTrackingOrCapturePoint: Boolean,
    canBeTrackedOnLoad: Boolean,
    canBeTrackedOnTap: Boolean,
    canBeCaptured: Boolean,
    captureType: String
) {
    @get:JvmName("canBeTrackedOnLoad")
    val canBeTrackedOnLoad: Boolean
    @get:JvmName("canBeTrackedOnTap")
    var canBeTrackedOnTap: Boolean
    @get:JvmName("canBeCaptured")
    val canBeCaptured: Boolean
    val captureType: String

    /**
     * Fills captureType with an empty string.
     */
    constructor(
        shortName: String,
        couldHaveTrackingOrCapturePoint: Boolean,
        canBeTrackedOnLoad: Boolean,
        canBeTrackedOnTap: Boolean,
        canBeCaptured: Boolean
    ) : this(
        shortName, couldHaveTrackingOrCapturePoint,
        canBeTrackedOnLoad, canBeTrackedOnTap, canBeCaptured, ""
    )

    /**
     * Each read builds a new instance, so later changes to shortName,
     * couldHaveTrackingOrCapturePoint or canBeTrackedOnTap on one object do not affect the other.
     */
    val copy: ViewInformation
        get() {
            val newViewInformation = ViewInformation(
                shortName, couldHaveTrackingOrCapturePoint,
                canBeTrackedOnLoad, canBeTrackedOnTap, canBeCaptured, captureType
            )
            return newViewInformation
        }

    /**
     * Capture alone makes this true while canHaveTrackingPoint stays false.
     */
    @get:JvmName("canHaveTrackingOrCapturePoint")
    val canHaveTrackingOrCapturePoint: Boolean
        get() = canBeTrackedOnTap || canBeTrackedOnLoad || canBeCaptured

    @get:JvmName("canHaveTrackingPoint")
    val canHaveTrackingPoint: Boolean
        get() = canBeTrackedOnLoad || canBeTrackedOnTap

    init {
        this.canBeTrackedOnLoad = canBeTrackedOnLoad
        this.canBeTrackedOnTap = canBeTrackedOnTap
        this.canBeCaptured = canBeCaptured
        this.captureType = captureType
    }
}
