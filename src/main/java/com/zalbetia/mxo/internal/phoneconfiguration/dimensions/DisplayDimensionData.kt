package com.zalbetia.mxo.internal.phoneconfiguration.dimensions

/**
 * The bounds and size of the display.
 */
data class DisplayDimensionData(
    override val bounds: Bounds?,
    override val rectangle: Rectangle?
) : DimensionData()
