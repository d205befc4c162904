package com.zalbetia.mxo.internal.ui

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat

/**
 * Returns the `FloatResource` value or returns null on any error.
 */
fun Context.getFloat(@DimenRes resId: Int): Float? {
    return try {
        // Resources.getFloat exists only from API 29, so older devices go through ResourcesCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            resources.getFloat(resId)
        } else {
            ResourcesCompat.getFloat(
                resources,
                resId
            )
        }
    } catch (throwable: Throwable) {
        logger.warn(throwable)
        null
    }
}

/**
 * Returns the dimension of the named `dimen` resource or returns null on any error.
 */
fun Context.getFloat(resName: String): Float? {
    return try {
        // getIdentifier returns 0 for an unknown name. getDimension then throws, which ends in a
        // null result.
        val valueId: Int = resources
            .getIdentifier(resName, "dimen", this.packageName)
        // Returns the dimension scaled by the display metrics, not the raw resource number.
        resources.getDimension(valueId)
    } catch (throwable: Throwable) {
        logger.warn(throwable)
        null
    }
}

/**
 * Inflates the layout resource using this [Context].
 */
@JvmOverloads
fun Context.inflate(
    @LayoutRes layoutId: Int,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false
): View {
    val inflater = LayoutInflater.from(this)
    // With attachToRoot false, root only supplies layout params, and the inflated view itself is
    // returned.
    return inflater.inflate(layoutId, root, attachToRoot)
}

/**
 * Hides the soft keyboard.
 */
fun Context.hideSoftKeyBoardFor(view: View?) {
    // Does nothing when the view is null or the service is not an InputMethodManager.
    view?.let {
        getSystemService(Context.INPUT_METHOD_SERVICE).let { service: Any? ->
            (service as? InputMethodManager)?.let {
                it.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
