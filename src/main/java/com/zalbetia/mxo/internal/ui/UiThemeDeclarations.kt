package com.zalbetia.mxo.internal.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper

/**
 * @return Creates a new context with the given theme applied, or
 * <see cref="R.style.QuatatoThemeDark"/> when none is given.
 */
@JvmOverloads
fun Context.toSdkThemedContext(@StyleRes themeRes: Int? = null): Context {
  // A null theme selects QuatatoThemeDark. The wrapper leaves the receiver unchanged, so the
  // theme applies only to views built from the returned context.
  return ContextThemeWrapper(this, themeRes ?: R.style.QuatatoThemeDark)
}

/**
 * Provides a new <see cref="LayoutInflater"/> instance that uses the given theme, or
 * <see cref="R.style.QuatatoThemeDark"/> when none is given.
 */
@JvmOverloads
fun Context.toSdkThemedLayoutInflater(@StyleRes themeRes: Int? = null): LayoutInflater {
  return LayoutInflater.from(toSdkThemedContext(themeRes))
}

/**
 * Inflation helper for layouts that are specific to the SDK and matching
 * <see cref="R.style.QuatatoThemeDark"/>.
 *
 * @param layoutRes The layout resource to be inflated.
 * @param root The parent [ViewGroup] for the inflation.
 * @param attachToRoot `true` to attach the inflated layout to the `root` provided.
 * @return The inflated [View].
 */
@JvmOverloads
fun Context.inflateWithSdkTheme(
  @LayoutRes layoutRes: Int,
  root: ViewGroup? = null,
  attachToRoot: Boolean = false
): View {
  // This always uses the default SDK theme. When root is null, layout params from the XML root are
  // dropped. When attachToRoot is true, root is returned instead of the new view.
  return toSdkThemedLayoutInflater().inflate(layoutRes, root, attachToRoot)
}
