/*
 * Holds the bounds and rectangle measured for the bottom navigation bar.
 */
package com.quatato.android.infrastructure.phoneconfiguration.dimensions

data class BottomNavigationBarDimensionData(
    override val bounds: Bounds?,
    override val rectangle: Rectangle?
) : DimensionData()
