/*
 * Turns one MenuItem into an action view: the binding's text view, labelled, with clicks wired
 * only when the item is enabled.
 */
package com.zalbetia.mxo.internal.ui.components.menu

import android.content.Context
import android.view.View
import com.zalbetia.mxo.internal.ui.binding.ComponentMenuViewBinding

internal fun createMenuItemView(context: Context, menuItem: MenuItem): View? {
    val binding = ComponentMenuViewBinding(context)
    val text = binding.viewTTFAppCompatText
    // Null when the binding has no text view; the caller then gets no action view.
    val handler: View?

    if (text != null) {
        handler = text
        handler.isEnabled = menuItem.enabled
    } else {
        handler = null
    }

    // Custom text wins over the string resource when present
    if (menuItem.text.isNullOrEmpty().not()) {
        text?.text = menuItem.text
    } else {
        text?.setText(menuItem.stringRes)
    }

    // Disabled items get no listener, so onSubmit cannot fire from them.
    if (menuItem.enabled) {
        handler?.setOnClickListener { menuItem.onSubmit.invoke() }
    }

    return handler
}
