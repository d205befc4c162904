/*
 * Binds the th_component_menu_item layout and exposes its root, cast safely to
 * TTFAppCompatTextView, so a root of any other view type yields null.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import com.zalbetia.mxo.internal.lazyUnsafe
import com.zalbetia.mxo.internal.ui.R
import com.zalbetia.mxo.internal.ui.views.TTFAppCompatTextView

internal class ComponentMenuViewBinding(context: Context) : ViewBinding(context, R.layout.th_component_menu_item) {

    // MARK - Views

    internal val viewTTFAppCompatText by lazyUnsafe { root as? TTFAppCompatTextView }
}
