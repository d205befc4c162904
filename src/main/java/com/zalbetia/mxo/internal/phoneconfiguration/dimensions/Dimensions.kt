package com.zalbetia.mxo.internal.phoneconfiguration.dimensions

/**
 * The screen dimensions measured for the resumed activity. It is built part by part (status bar,
 * content, action bar, ...) and read through the named dimension data below.
 */
internal data class Dimensions(
    val statusBar: StatusBarDimensionData?,
    val content: ContentDimensionData?,
    val actionBar: ActionBarDimensionData?,
    val insets: Insets?,
    val windowVisibleFrame: Bounds?,
    val display: DisplayDimensionData?,
    val windowFlags: Int,
    val bottomNavigationBar: BottomNavigationBarDimensionData?
) {
    val statusBarDimensionData: StatusBarDimensionData? get() = statusBar
    val contentDimensionData: ContentDimensionData? get() = content
    val displayDimensionData: DisplayDimensionData? get() = display
    val bottomNavigationBarDimensionData: BottomNavigationBarDimensionData? get() = bottomNavigationBar
    val windowInsets: Insets? get() = insets
    val windowVisibleFrameBounds: Bounds? get() = windowVisibleFrame
}
