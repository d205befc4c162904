/*
 * Derives layout measurements from the phone configuration part of QuatatoState through a chain of
 * selectors. Each selector starts at root, narrows to the dimensions data and reads one field, so
 * a missing state or slice becomes null. Safe selectors swap null for a fixed default.
 * minDrawableTop and maxDrawableBottom combine several of these readings into the top and bottom
 * edges of the drawable area. The two functions at the end evaluate those selectors for a given
 * state.
 */
@file:JvmName("PhoneConfigurationSelectors")

package com.quatato.android.infrastructure.phoneconfiguration

import android.os.Build
import android.view.WindowManager
import com.quatato.android.infrastructure.phoneconfiguration.dimensions.BottomNavigationBarDimensionData
import com.quatato.android.infrastructure.phoneconfiguration.dimensions.Bounds
import com.quatato.android.infrastructure.phoneconfiguration.dimensions.ContentDimensionData
import com.quatato.android.infrastructure.phoneconfiguration.dimensions.Dimensions
import com.quatato.android.infrastructure.phoneconfiguration.dimensions.DisplayDimensionData
import com.quatato.android.infrastructure.phoneconfiguration.dimensions.Insets
import com.quatato.android.infrastructure.phoneconfiguration.dimensions.StatusBarDimensionData
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector
import com.quatato.sdk.state.reselect.unsafe.createUnsafeSelector

/**
 * Entry point of the chain; a null state gives null here, and every later selector carries that
 * null forward through its safe calls.
 */
private val root: Selector<QuatatoState, PhoneConfigurationState?> =
    Selector { state -> state?.phoneConfigurationState }

/**
 * Shared parent of the window, bar, content and display selectors; it is null whenever root is.
 */
private val dimensions: Selector<QuatatoState, Dimensions?> =
    createUnsafeSelector(root) { state -> state?.dimensions }

val selectWindowInsets: Selector<QuatatoState, Insets?> =
    createUnsafeSelector(dimensions) { state -> state?.windowInsets }

val selectWindowVisibleFrameBounds: Selector<QuatatoState, Bounds?> =
    createUnsafeSelector(dimensions) { state -> state?.windowVisibleFrameBounds }

/**
 * Defaults to 0 when dimensions are absent, so no flag bits are set and minDrawableTop treats the
 * window as not fullscreen.
 */
val selectWindowFlags: Selector<QuatatoState, Int> =
    createSafeSelector(dimensions) { state -> state?.windowFlags ?: 0 }

val selectStatusBarDimensions: Selector<QuatatoState, StatusBarDimensionData?> =
    createUnsafeSelector(dimensions) { state -> state?.statusBar }

val selectContentDimensions: Selector<QuatatoState, ContentDimensionData?> =
    createUnsafeSelector(dimensions) { state -> state?.content }

val selectDisplayDimensions: Selector<QuatatoState, DisplayDimensionData?> =
    createUnsafeSelector(dimensions) { state -> state?.display }

/**
 * Without a recorded version it falls back to the SDK level of the device the code runs on.
 */
val selectAndroidSdkVersion: Selector<QuatatoState, Int> =
    createSafeSelector(root) { state -> state?.androidSdkVersion ?: Build.VERSION.SDK_INT }

val selectBottomNavigationBarDimensions: Selector<QuatatoState, BottomNavigationBarDimensionData?> =
    createUnsafeSelector(dimensions) { state -> state?.bottomNavigationBar }

/**
 * Defaults to portrait, which lets maxDrawableBottom use the navigation-bar branch.
 */
val selectOrientation: Selector<QuatatoState, Orientation> =
    createSafeSelector(root) { state -> state?.orientation ?: Orientation.PORTRAIT }

/**
 * Reads the status bar rectangle's height, or 0 when the bar or its rectangle is missing.
 */
val selectStatusBarHeight: Selector<QuatatoState, Int> =
    createSafeSelector(selectStatusBarDimensions) { state -> state?.rectangle?.height ?: 0 }

val selectDisplayHeight: Selector<QuatatoState, Int> =
    createSafeSelector(selectDisplayDimensions) { state -> state?.rectangle?.height ?: 0 }

/**
 * Tries its sources in order and uses the first that applies; a fullscreen window always gets 0.
 */
val minDrawableTop: Selector<QuatatoState, Int> =
    createSafeSelector(
        selectWindowVisibleFrameBounds,
        selectWindowInsets,
        selectStatusBarDimensions,
        selectWindowFlags,
        selectAndroidSdkVersion
    ) { windowVisibleFrameBounds, windowInsets, statusBar, flags, sdkVersion ->
        val windowFullscreen = flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
        // M is API level 23; only from there are the window insets used for the top edge.
        val isMarshmallow = sdkVersion >= Build.VERSION_CODES.M

        when {
            // Example: a non-fullscreen window on SDK 30 with an inset top of 63 gives 63.
            windowFullscreen.not() && isMarshmallow && windowInsets != null -> windowInsets.top
            // A visible frame top of 0 is skipped, so the status bar height is used next.
            windowFullscreen.not() && windowVisibleFrameBounds != null && windowVisibleFrameBounds.top > 0 -> windowVisibleFrameBounds.top
            // -9999999 marks a top that cannot be determined
            windowFullscreen.not() -> statusBar?.rectangle?.height ?: -9999999
            else -> 0
        }
    }

/**
 * Picks the first usable bottom edge: display height minus the bottom inset, display height minus
 * the navigation bar height, the visible frame bottom, then the content bottom.
 */
val maxDrawableBottom: Selector<QuatatoState, Int> =
    createSafeSelector(
        selectDisplayDimensions,
        selectWindowVisibleFrameBounds,
        selectBottomNavigationBarDimensions,
        selectWindowInsets,
        selectContentDimensions,
        selectAndroidSdkVersion,
        selectOrientation
    ) { display, windowVisibleFrameBounds, bottomNavigationBar, windowInsets, contentWithoutNavigation, sdkVersion, orientation ->
        val isMarshmallow = sdkVersion >= Build.VERSION_CODES.M

        val displayBottom = display?.rectangle?.height ?: 0
        // This holds the bar's height, and subtracting it from the display height gives the bar's
        // top edge.
        val bottomNavigationBarTop = bottomNavigationBar?.rectangle?.height ?: 0
        val windowInsetsBottom = windowInsets?.bottom ?: 0
        val bottom = contentWithoutNavigation?.bounds?.bottom ?: 0
        val visibleFrameBottom = windowVisibleFrameBounds?.bottom ?: 0

        when {
            // Example: on SDK 29 a display height of 2340 and an inset bottom of 126 give 2214.
            isMarshmallow && windowInsetsBottom > 0 -> displayBottom - windowInsetsBottom
            // In landscape this branch is skipped and the visible frame bottom comes next.
            bottomNavigationBarTop > 0 && orientation != Orientation.LANDSCAPE -> displayBottom - bottomNavigationBarTop
            visibleFrameBottom > 0 -> visibleFrameBottom
            bottom > 0 -> bottom
            // -9999999 marks a bottom that cannot be determined
            else -> -9999999
        }
    }

/**
 * Runs the maxDrawableBottom selector on the given state and returns a plain Int.
 */
fun getMaxDrawableBottom(state: QuatatoState): Int {
    return maxDrawableBottom.invoke(state)
}

/**
 * Runs the minDrawableTop selector on the given state and returns a plain Int.
 */
fun getMinDrawableTop(state: QuatatoState): Int {
    return minDrawableTop.invoke(state)
}
