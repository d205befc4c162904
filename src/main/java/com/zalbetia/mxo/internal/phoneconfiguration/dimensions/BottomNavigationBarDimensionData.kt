/*
 * Pairs optional bounds and a rectangle for the bottom navigation bar.
 */
package com.zalbetia.mxo.internal.phoneconfiguration.dimensions

data class BottomNavigationBarDimensionData(
    override val bounds: Bounds?,
    override val rectangle: Rectangle?
) : DimensionData()
