package com.zalbetia.mxo.internal.phoneconfiguration.dimensions

/**
 * The bounds and size of the action bar.
 */
internal data class ActionBarDimensionData(
    override val bounds: Bounds?,
    override val rectangle: Rectangle?
) : DimensionData()
