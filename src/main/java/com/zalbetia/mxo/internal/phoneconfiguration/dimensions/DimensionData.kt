package com.zalbetia.mxo.internal.phoneconfiguration.dimensions

/**
 * The measured bounds and size of one part of the screen; either may be unknown.
 */
abstract class DimensionData {
    abstract val bounds: Bounds?
    abstract val rectangle: Rectangle?
}
