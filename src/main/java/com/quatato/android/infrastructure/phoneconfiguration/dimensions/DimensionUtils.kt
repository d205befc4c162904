/*
 * Collects screen measurements of an Activity into one Dimensions value: status bar, content view,
 * action bar, window insets, visible frame, display size, window flags and navigation bar height.
 * getDimensions first suspends on getBounds and getRectangle for the content view, then posts the
 * remaining reads to the main looper and resumes with the assembled result. System bar heights
 * come from platform dimen resources looked up by name. Values that cannot be read become
 * UNKNOWN_DIMENSION, 0 or null, and bounds() drops any box whose edges are inverted.
 */
@file:JvmName("DimensionUtils")

package com.quatato.android.infrastructure.phoneconfiguration.dimensions

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsets

import androidx.appcompat.app.AppCompatActivity

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Large negative sentinel. Used as a bottom edge below a top of 0, it makes bounds() return null;
 * for example, a missing status bar height gives bounds(0, -9999999), which fails top <= bottom.
 */
const val UNKNOWN_DIMENSION = -9999999

/**
 * Top is the status bar height and bottom is that height plus the action bar height. For example,
 * 63 and 147 give bounds(63, 210). With no action bar the bottom is 0, so bounds(63, 0) is
 * inverted and returns null.
 */
private fun getActionBarBounds(activity: Activity): Bounds? =
    getStatusBarHeight(activity).let {
        bounds(it ?: 0, getActionBarRectangle(activity)?.height?.plus(it ?: 0) ?: 0)
    }

/**
 * Null when the activity has no framework action bar.
 */
private fun getActionBarRectangle(activity: Activity): Rectangle? =
    activity.actionBar?.height?.let(::Rectangle)

private fun getBottomNavigationBarRectangle(activity: Activity): Rectangle {
    // getIdentifier returns 0 when the resource does not exist, and the height then falls back to
    // 0 rather than null.
    val id = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return Rectangle(if (id > 0) activity.resources.getDimensionPixelSize(id) else 0)
}

/**
 * Reads the view's edges inside view.post, so the read runs on the view's UI thread; these edges
 * are relative to the parent. The Bounds constructor is used here rather than bounds(), so
 * inverted edges are kept. A null view resumes with null.
 */
@Suppress("DeferredResultUnused")
suspend fun getBounds(view: View?): Bounds? =
    suspendCancellableCoroutine { continuation ->
        if (continuation.isActive) {
            if (view == null) {
                continuation.resume(null)
            } else {
                view.post {
                    try {
                        val dimensions = Bounds(view.top, view.bottom, view.left, view.right)
                        if (continuation.isActive) continuation.resume(dimensions)
                    } catch (e: Throwable) {
                        if (continuation.isActive) continuation.resumeWithException(e)
                    }
                }
            }
        }
    }

/**
 * android.R.id.content is the frame that holds the layout the activity set.
 */
private fun getContent(activity: Activity?): View? =
    getDecorView(activity)?.findViewById(android.R.id.content)

private fun getDecorView(activity: Activity?): View? =
    activity?.window?.decorView

suspend fun getDimensions(activity: Activity?): Dimensions? {
    // The content view is measured here because getBounds and getRectangle suspend, and suspend
    // calls cannot be made inside the Handler runnable below. Each call looks up the content view
    // again; a missing view gives null fields.
    val temp = if (activity == null) null else
        ContentDimensionData(
            bounds = getContent(activity)?.let { getBounds(it) },
            rectangle = getContent(activity)?.let { getRectangle(it) }
        )

    return suspendCancellableCoroutine { continuation ->
        //Many of these properties must be accessed from the main thread
        if (activity == null) {
            if (continuation.isActive) continuation.resume(null)
        } else {
            try {
                // Posts to the main looper because, as the comment above notes, many of these
                // properties must be read on the main thread.
                Handler(Looper.getMainLooper()).post {
                    try {
                        val display = getDisplayRectangle(activity)

                        // For a 1080x2400 display, the display bounds are (top 0, bottom 2400,
                        // left 0, right 1080). The navigation bar's bounds are always null and
                        // only its height is reported; windowFlags is the raw window attribute
                        // flags value.
                        val dimensions =
                            Dimensions(
                                statusBar = StatusBarDimensionData(
                                    bounds = bounds(
                                        top = 0,
                                        bottom = getStatusBarHeight(activity) ?: UNKNOWN_DIMENSION
                                    ),
                                    rectangle = Rectangle(getStatusBarHeight(activity) ?: UNKNOWN_DIMENSION)
                                ),
                                content = temp,
                                actionBar = ActionBarDimensionData(
                                    bounds = if (activity is AppCompatActivity) getSupportActionBarBounds(
                                        activity
                                    ) else getActionBarBounds(activity),
                                    rectangle = if (activity is AppCompatActivity) getSupportActionBarRectangle(
                                        activity
                                    ) else getActionBarRectangle(activity)
                                ),
                                window = getWindowInsets(activity),
                                activityVisibleFrame = getWindowVisibleFrameBounds(activity),
                                display = DisplayDimensionData(
                                    bounds = bounds(
                                        top = 0,
                                        bottom = display?.height ?: UNKNOWN_DIMENSION,
                                        left = 0,
                                        right = display?.width ?: UNKNOWN_DIMENSION
                                    ),
                                    rectangle = display
                                ),
                                windowFlags = activity.window.attributes.flags,
                                bottomNavigationBar = BottomNavigationBarDimensionData(
                                    bounds = null,
                                    rectangle = getBottomNavigationBarRectangle(activity)
                                )
                            )

                        if (continuation.isActive) continuation.resume(dimensions)
                    } catch (e: Throwable) {
                        if (continuation.isActive) continuation.resumeWithException(e)
                    }
                }
            } catch (e: Throwable) {
                // Catches failures in creating the Handler or posting the runnable, as opposed to
                // failures inside it.
                if (continuation.isActive) continuation.resumeWithException(e)
            }
        }
    }
}

/**
 * getRealSize gives the full display size without subtracting system decorations; Point.y is the
 * height and Point.x is the width.
 */
private fun getDisplayRectangle(activity: Activity): Rectangle {
    val dm = Point()
    activity.windowManager.defaultDisplay.getRealSize(dm)
    return Rectangle(dm.y, dm.x)
}

/**
 * With measured set, the result comes from the last measure pass; otherwise it comes from the
 * laid-out size. The two can differ when a parent assigns a size other than the measured one.
 */
@Suppress("DeferredResultUnused")
suspend fun getRectangle(view: View?, measured: Boolean = true): Rectangle? =
    suspendCancellableCoroutine { continuation ->
        if (view == null) {
            if (continuation.isActive) continuation.resume(null)
        } else {
            view.post {
                try {
                    val dimensions =
                        if (measured) Rectangle(view.measuredHeight, view.measuredWidth) else
                            Rectangle(view.height, view.width)
                    if (continuation.isActive) continuation.resume(dimensions)
                } catch (e: Throwable) {
                    if (continuation.isActive) continuation.resumeWithException(e)
                }
            }
        }
    }

/**
 * Null when the resource is missing, whereas the navigation bar height falls back to 0.
 */
private fun getStatusBarHeight(activity: Activity): Int? {
    val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) activity.resources.getDimensionPixelSize(id) else null
}

/**
 * Uses the same arithmetic as getActionBarBounds, but reads the AppCompat support action bar.
 */
private fun getSupportActionBarBounds(activity: AppCompatActivity): Bounds? =
    getStatusBarHeight(activity).let {
        bounds(it ?: 0, getSupportActionBarRectangle(activity)?.height?.plus(it ?: 0) ?: 0)
    }

private fun getSupportActionBarRectangle(activity: AppCompatActivity): Rectangle? =
    activity.supportActionBar?.height?.let(::Rectangle)

/**
 * Null when there is no decor view or no root insets. Below API 30 the stable insets are used;
 * from API 30 the system bar insets are read ignoring visibility, so hidden bars still count.
 */
private fun getWindowInsets(activity: Activity): Insets? =
    getDecorView(activity)?.let {
        it.rootWindowInsets?.let { windowInsets ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                Insets(
                    top = windowInsets.stableInsetTop,
                    bottom = windowInsets.stableInsetBottom,
                    left = windowInsets.stableInsetLeft,
                    right = windowInsets.stableInsetRight
                )
            } else {
                Insets(
                    top = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).top,
                    bottom = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                        .bottom,
                    left = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                        .left,
                    right = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                        .right
                )
            }
        }
    }

private fun getWindowVisibleFrameBounds(activity: Activity): Bounds? =
    getDecorView(activity)?.let {
        val rect = Rect().also(it::getWindowVisibleDisplayFrame)
        // On API 30 and above, a visible frame that starts at 0 is shifted down by the status bar
        // height. For example, top 0 becomes 63.
        if (Build.VERSION.SDK_INT > 29) {
            if (rect.top == 0) {
                getStatusBarHeight(activity)?.let { rect.top = rect.top + it }
            }
        }
        // An inverted frame gives null.
        bounds(rect.top, rect.bottom, rect.left, rect.right)
    }
