package com.zalbetia.mxo.internal.phoneconfiguration.dimensions

/**
 * The bounds and size of the status bar.
 */
data class StatusBarDimensionData(
    override val bounds: Bounds?,
    override val rectangle: Rectangle?
) : DimensionData()
