/*
 * Collects an activity's screen geometry: status bar, action bar, content view, display, system
 * insets, visible window frame, window flags and navigation bar height. getDimensions first
 * suspends twice to read the content view's bounds and size from posted runnables. It then posts
 * one block to the main looper that reads everything else synchronously and resumes with a single
 * Dimensions. Missing values fall back to 0, null or UNKNOWN_DIMENSION depending on the helper,
 * and out-of-order edges become null through bounds().
 */
package com.zalbetia.mxo.internal.phoneconfiguration.dimensions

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
 * This is a sentinel for a size that could not be read, and it is equal on both sides of each edge
 * pair. Because of that, an all-default Bounds still passes the validity check.
 */
internal const val UNKNOWN_DIMENSION: Int = -9999999

/**
 * The bar runs from the status bar height to that height plus the bar height, so status 63 and bar
 * 147 give top 63 and bottom 210. With no action bar, bottom is 0, so any nonzero top makes
 * bounds() return null.
 */
private fun getActionBarBounds(activity: Activity): Bounds? {
    val top: Int = getStatusBarHeight(activity) ?: 0
    val bottom: Int = getActionBarRectangle(activity)?.let {
        top + it.height
    } ?: 0

    return bounds(
        top = top,
        bottom = bottom
    )
}

private fun getActionBarRectangle(activity: Activity): Rectangle? = activity.actionBar?.let {
    Rectangle(
        height = it.height
    )
}

private fun getBottomNavigationBarRectangle(activity: Activity): Rectangle {
    val resourceId: Int = activity.resources.getIdentifier(
        "navigation_bar_height",
        "dimen",
        "android"
    )
    // getIdentifier returns 0 when the system dimension is absent, so the height falls back to 0.
    val height: Int = if (resourceId > 0) {
        activity.resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }

    return Rectangle(
        height = height
    )
}

private fun getContent(
    activity: Activity?
): View? = getDecorView(activity)?.findViewById(android.R.id.content)

private fun getDecorView(
    activity: Activity?
): View? = activity?.window?.decorView

private fun getDisplayRectangle(activity: Activity): Rectangle {
    val point = Point()
    // getRealSize gives the whole display in pixels without subtracting window decor.
    activity.windowManager.defaultDisplay.getRealSize(point)
    return Rectangle(
        height = point.y,
        width = point.x
    )
}

@Suppress("DEPRECATION")
private fun getStatusBarHeight(
    activity: Activity
): Int? {
    val resourceId: Int = activity.resources.getIdentifier(
        "status_bar_height",
        "dimen",
        "android"
    )
    // A missing resource yields null here; callers substitute 0 for the action bar arithmetic and
    // UNKNOWN_DIMENSION in getDimensions.
    val height: Int? = if (resourceId > 0) {
        activity.resources.getDimensionPixelSize(resourceId)
    } else {
        null
    }

    return height
}

/**
 * This uses the same arithmetic as getActionBarBounds, but reads the AppCompat support action bar.
 */
private fun getSupportActionBarBounds(activity: AppCompatActivity): Bounds? {
    val top: Int = getStatusBarHeight(activity) ?: 0
    val bottom: Int = getSupportActionBarRectangle(activity)?.let {
        top + it.height
    } ?: 0

    return bounds(
        bottom = bottom,
        top = top
    )
}

private fun getSupportActionBarRectangle(activity: AppCompatActivity): Rectangle? =
    activity.supportActionBar?.let {
        Rectangle(
            height = it.height
        )
    }

@Suppress("DEPRECATION")
private fun getWindowInsets(activity: Activity): Insets? = getDecorView(activity)?.rootWindowInsets?.let {
    // Before API 30, stable insets give the system bar space whether or not the bars are shown.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        Insets(
            top = it.stableInsetTop,
            bottom = it.stableInsetBottom,
            left = it.stableInsetLeft,
            right = it.stableInsetRight
        )
    } else {
        // From API 30, the system bar insets are read with visibility ignored, so hidden bars
        // still report their size.
        Insets(
            top = it.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).top,
            bottom = it.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).bottom,
            left = it.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).left,
            right = it.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).right
        )
    }
}

private fun getWindowVisibleFrameBounds(activity: Activity): Bounds? {
    val decorView: View = getDecorView(activity) ?: return null
    val rect = Rect()
    decorView.getWindowVisibleDisplayFrame(rect)

    // Add the Status Bar height to the bounds
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        // On API 30 and above, a frame whose top is 0 is moved down by the status bar height when
        // that height is known. For example, top 0 with status 63 becomes 63.
        if (rect.top == 0) {
            getStatusBarHeight(activity)?.let {
                rect.top += it
            }
        }
    }

    return bounds(
        bottom = rect.bottom,
        left = rect.left,
        right = rect.right,
        top = rect.top
    )
}

/**
 * Reads the view's edges relative to its parent inside a posted runnable, so they are taken after
 * work already queued for the view, such as a pending layout; a null view resumes with null. The
 * constructor is used directly, so isValid is not enforced.
 */
internal suspend fun getBounds(view: View?): Bounds? = suspendCancellableCoroutine {
    if (it.isActive) {
        view?.also { view ->
            view.post { // Calculate Bounds after View is Measured
                try {
                    val result = Bounds(
                        top = view.top,
                        bottom = view.bottom,
                        left = view.left,
                        right = view.right
                    )

                    // The isActive check skips resuming a caller that was cancelled while the
                    // runnable waited.
                    if (it.isActive) {
                        it.resume(result)
                    }
                } catch (e: Throwable) {
                    if (it.isActive) {
                        it.resumeWithException(e)
                    }
                }
            }
        } ?: it.resume(null)
    }
}

internal suspend fun getDimensions(
    activity: Activity?
): Dimensions? {
    if (activity == null) {
        return null
    }

    // Content bounds and size are awaited one after the other, each through its own post; without
    // a content view both stay null.
    val staticShimDimensionData = ContentDimensionData(
        bounds = getContent(activity)?.let { getBounds(it) },
        rectangle = getContent(activity)?.let { getRectangle(it) }
    )

    return suspendCancellableCoroutine {
        // This outer catch covers failures creating the Handler or posting, while failures inside
        // the block resume the same way.
        try {
            // Gather the remaining dimensions on the Main Thread
            Handler(Looper.getMainLooper()).post {
                try {
                    val displayRect = getDisplayRectangle(activity)

                    // An unknown status bar height makes the bounds run from 0 to
                    // UNKNOWN_DIMENSION, which is out of order. So the bounds become null, while
                    // the rectangle keeps UNKNOWN_DIMENSION as its height.
                    val statusBarDimensionData = StatusBarDimensionData(
                        bounds = bounds(
                            top = 0,
                            bottom = getStatusBarHeight(activity) ?: UNKNOWN_DIMENSION
                        ),
                        rectangle = Rectangle(
                            height = getStatusBarHeight(activity) ?: UNKNOWN_DIMENSION
                        )
                    )

                    // AppCompatActivity is also an Activity, so it is tested first and its support
                    // action bar is read instead.
                    val actionBarDimensionData = ActionBarDimensionData(
                        bounds = if (activity is AppCompatActivity) {
                            // Handle Support Action Bar
                            getSupportActionBarBounds(activity)
                        } else {
                            // Handle Action Bar
                            getActionBarBounds(activity)
                        },
                        rectangle = if (activity is AppCompatActivity) {
                            // Handle Support Action Bar
                            getSupportActionBarRectangle(activity)
                        } else {
                            // Handle Action Bar
                            getActionBarRectangle(activity)
                        }
                    )

                    // These bounds start at the origin and span the real display, so 1080x2400
                    // gives right 1080 and bottom 2400.
                    val displayDimensionData = DisplayDimensionData(
                        bounds = bounds(
                            top = 0,
                            bottom = displayRect?.height ?: UNKNOWN_DIMENSION,
                            left = 0,
                            right = displayRect?.width ?: UNKNOWN_DIMENSION
                        ),
                        rectangle = displayRect
                    )

                    // Only the navigation bar height is gathered, so its bounds are always null.
                    val result = Dimensions(
                        statusBar = statusBarDimensionData,
                        content = staticShimDimensionData,
                        actionBar = actionBarDimensionData,
                        insets = getWindowInsets(activity),
                        windowVisibleFrame = getWindowVisibleFrameBounds(activity),
                        display = displayDimensionData,
                        windowFlags = activity.window.attributes.flags,
                        bottomNavigationBar = BottomNavigationBarDimensionData(
                            bounds = null,
                            rectangle = getBottomNavigationBarRectangle(activity)
                        )
                    )

                    if (it.isActive) {
                        it.resume(result)
                    }
                } catch (e: Throwable) {
                    if (it.isActive) {
                        it.resumeWithException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            if (it.isActive) {
                it.resumeWithException(e)
            }
        }
    }
}

/**
 * Resumes with the measured size by default, or with the laid-out width and height when measured
 * is false. Both are read inside a post, and a null view resumes with null.
 */
internal suspend fun getRectangle(view: View?, measured: Boolean = true): Rectangle? =
    suspendCancellableCoroutine {
        view?.also { view ->
            view.post { // Wait for view to be measured/laid out
                try {
                    val result = if (measured) {
                        Rectangle(
                            height = view.measuredHeight,
                            width = view.measuredWidth
                        )
                    } else {
                        Rectangle(
                            height = view.height,
                            width = view.width
                        )
                    }

                    if (it.isActive) {
                        it.resume(result)
                    }
                } catch (e: Throwable) {
                    if (it.isActive) {
                        it.resumeWithException(e)
                    }
                }
            }
        } ?: run {
            if (it.isActive) {
                it.resume(null)
            }
        }
    }
