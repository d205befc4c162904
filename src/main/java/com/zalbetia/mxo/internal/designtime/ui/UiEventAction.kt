/*
 * Describes UI events that carry a key and an item: a created event always has an item, while a
 * selected item may be null.
 */
package com.zalbetia.mxo.internal.designtime.ui

internal sealed class UiEventAction {
    abstract val key: String
    abstract val item: Any?

    internal data class ItemCreated(override val key: String, override val item: Any) :
        UiEventAction()

    internal data class ItemSelected(override val key: String, override val item: Any?) :
        UiEventAction()
}
