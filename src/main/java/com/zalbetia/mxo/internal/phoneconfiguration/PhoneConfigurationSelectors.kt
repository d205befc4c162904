@file:JvmName("PhoneConfigurationSelectors")

package com.zalbetia.mxo.internal.phoneconfiguration

import android.annotation.SuppressLint
import android.os.Build
import android.view.WindowManager
import com.zalbetia.mxo.internal.phoneconfiguration.dimensions.Dimensions
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

/** A [Selector] for getting [PhoneConfigurationState] from [QuatatoState]. */
private val root: Selector<QuatatoState, PhoneConfigurationState?> = Selector { state ->
    state?.phoneConfigurationState
}

/** A [Selector] for getting [Dimensions] from [QuatatoState]. */
private val dimensions = createUnsafeSelector(root) { it?.dimensions }

/** A [Selector] for getting the window insets from [QuatatoState]. */
val selectPhoneConfigurationWindowInsets = createUnsafeSelector(dimensions) { it?.windowInsets }

/** A [Selector] for getting the window visible frame bounds from [QuatatoState]. */
val selectPhoneConfigurationWindowVisibleFrameBounds =
    createUnsafeSelector(dimensions) { it?.windowVisibleFrameBounds }

/** A [Selector] for getting the window flags from [QuatatoState]. */
val selectPhoneConfigurationWindowFlags = createSafeSelector(dimensions) { it?.windowFlags ?: 0 }

/** A [Selector] for getting the status bar dimensions from [QuatatoState]. */
val selectPhoneConfigurationStatusBarDimensions =
    createUnsafeSelector(dimensions) { it?.statusBarDimensionData }

/** A [Selector] for getting the content dimensions from [QuatatoState]. */
val selectPhoneConfigurationContentDimensions = createUnsafeSelector(dimensions) {
    it?.contentDimensionData
}

/** A [Selector] for getting the display dimensions from [QuatatoState]. */
val selectPhoneConfigurationDisplayDimensions = createUnsafeSelector(dimensions) {
    it?.displayDimensionData
}

/** A [Selector] for getting the SDK version from [QuatatoState]. */
val selectPhoneConfigurationAndroidSdkVersion =
    createSafeSelector(root) { it?.androidSdkVersion ?: Build.VERSION.SDK_INT }

/** A [Selector] for getting the bottom navigation bar from [QuatatoState]. */
val selectPhoneConfigurationBottomNavigationBarDimensions =
    createUnsafeSelector(dimensions) { it?.bottomNavigationBarDimensionData }

/** A [Selector] for getting the phone configuration orientation from [QuatatoState]. */
val selectPhoneConfigurationOrientation =
    createSafeSelector(root) { it?.orientation ?: Orientation.PORTRAIT }

/** A [Selector] for getting the phone configuration status bar height from [QuatatoState]. */
val selectPhoneConfigurationStatusBarHeight =
    createSafeSelector(selectPhoneConfigurationStatusBarDimensions) { it?.rectangle?.height ?: 0 }

/** A [Selector] for getting the phone configuration display height from [QuatatoState]. */
val selectPhoneConfigurationDisplayHeight =
    createSafeSelector(selectPhoneConfigurationDisplayDimensions) { it?.rectangle?.height ?: 0 }

/** A [Selector] for getting the phone configuration minimum drawable top from [QuatatoState]. */
@SuppressLint("NewApi")
val phoneConfigurationMinDrawableTop = createSafeSelector(
    selectPhoneConfigurationWindowVisibleFrameBounds,
    selectPhoneConfigurationWindowInsets,
    selectPhoneConfigurationStatusBarDimensions,
    selectPhoneConfigurationWindowFlags,
    selectPhoneConfigurationAndroidSdkVersion
) { windowVisibleFrameBounds, windowInsets, statusBarDimensionData, windowFlags, androidSdkVersion ->
    // Value of WindowManager.LayoutParams.FLAG_FULLSCREEN.
    val flagFullscreenValue = WindowManager.LayoutParams.FLAG_FULLSCREEN
    // Infix `and` binds tighter than `!=`, so this tests (windowFlags and 1024) != 0.
    val isFullscreen = windowFlags and flagFullscreenValue != 0
    // Returned when no source gives a usable top; callers must not treat it as a real coordinate.
    val MAX_INVALID_DRAWABLE_SIZE = -9999999
    // The insets are consulted only when the reported SDK level is at least M; the NewApi
    // suppression relies on this check.
    val hasInsetsTop = androidSdkVersion >= Build.VERSION_CODES.M

    var minAllowedDrawableTop = 0
    // A fullscreen window reserves nothing at the top, so the result stays 0.
    if (!isFullscreen) {
        // Precedence: insets top, then the visible frame top, then the status bar height, then the
        // sentinel.
        if (hasInsetsTop && windowInsets != null) {
            minAllowedDrawableTop = windowInsets.top
        } else if (windowVisibleFrameBounds != null && windowVisibleFrameBounds.top > 0) {
            // A frame top of 0 is treated as unknown and falls through to the status bar height.
            minAllowedDrawableTop = windowVisibleFrameBounds.top
        } else if (statusBarDimensionData != null) {
            // A status bar entry without a rectangle yields the sentinel, not 0.
            minAllowedDrawableTop = statusBarDimensionData.rectangle?.height ?: MAX_INVALID_DRAWABLE_SIZE
        } else {
            minAllowedDrawableTop = MAX_INVALID_DRAWABLE_SIZE
        }
    }
    minAllowedDrawableTop
}

/** A [Selector] for getting the phone configuration maximum drawable bottom from [QuatatoState]. */
@SuppressLint("NewApi")
val phoneConfigurationMaxDrawableBottom = createSafeSelector(
    selectPhoneConfigurationDisplayDimensions,
    selectPhoneConfigurationWindowVisibleFrameBounds,
    selectPhoneConfigurationBottomNavigationBarDimensions,
    selectPhoneConfigurationWindowInsets,
    selectPhoneConfigurationContentDimensions,
    selectPhoneConfigurationAndroidSdkVersion,
    selectPhoneConfigurationOrientation
) { displayDimension, windowVisibleFrameBounds, bottomNavigationBarDimensionData,
    windowInsets, contentDimensionData, androidSdkVersion, orientation ->
    val hasInsetsBottom = androidSdkVersion >= Build.VERSION_CODES.M
    // Missing values become 0, and every branch below requires a value above 0, so 0 means
    // unavailable.
    val displayHeight = displayDimension?.rectangle?.height ?: 0
    val bottomNavigationBarHeight = bottomNavigationBarDimensionData?.rectangle?.height ?: 0
    val windowInsetBottom = windowInsets?.bottom ?: 0
    val windowAvailBottom = contentDimensionData?.bounds?.bottom ?: 0
    val windowVisibleFrameBottom = windowVisibleFrameBounds?.bottom ?: 0

    // Precedence: insets bottom, then the navigation bar in non-landscape orientations, then the
    // visible frame bottom, then the content bounds, then -9999999.
    var maxAllowedDrawableBottom = if (hasInsetsBottom && windowInsetBottom > 0) {
        // For example, display height 2400 with an inset bottom of 126 gives 2274.
        displayHeight - windowInsetBottom
    } else if (bottomNavigationBarHeight > 0 &&
        (orientation != Orientation.LANDSCAPE)
    ) {
        // For example, display height 2400 with a 144 navigation bar gives 2256; in landscape this
        // branch is skipped.
        displayHeight - bottomNavigationBarHeight
    } else if (windowVisibleFrameBottom > 0) {
        windowVisibleFrameBottom
    } else {
        if (windowAvailBottom > 0) {
            windowAvailBottom
        } else {
            -9999999
        }
    }
    maxAllowedDrawableBottom
}
