package com.zalbetia.mxo.internal.ui.views

/**
 * Marks the builders of the checkable list, so a nested configuration block cannot reach the
 * receiver of an outer one.
 */
@DslMarker
internal annotation class CheckableList

/** A block that configures the holders of one list item type. */
internal typealias ConfigurationReceiver<T> = CheckableListViewHolder.ConfigurationBuilder<T>.() -> Unit

/** A block that sets the item comparisons of a checkable list. */
internal typealias DiffReceiver<T> = CheckableListDiffBuilder<T>.() -> Unit
