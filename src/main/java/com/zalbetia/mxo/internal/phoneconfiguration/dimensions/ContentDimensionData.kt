package com.zalbetia.mxo.internal.phoneconfiguration.dimensions

/**
 * The bounds and size of the activity's content view.
 */
data class ContentDimensionData(
    override val bounds: Bounds?,
    override val rectangle: Rectangle?
) : DimensionData()
