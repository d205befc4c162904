/*
 * Holds one menu entry: a resource or custom label, an enabled flag and a click callback.
 */
package com.zalbetia.mxo.internal.ui.components.menu

data class MenuItem(val stringRes: Int,
                             val enabled: Boolean,
                             val onSubmit: () -> Unit = {},
                             val text: CharSequence? = null,
                             val performCustomBack: (() -> Unit)? = null)
