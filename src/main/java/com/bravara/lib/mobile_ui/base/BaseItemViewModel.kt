package com.bravara.lib.mobile_ui.base

/**
 * An item of a bound, filterable list: [viewType] is the layout it is shown with (the adapter
 * inflates it and binds the item as the layout's variable), [matches] tells whether it fits a
 * filter text.
 */
abstract class BaseItemViewModel(val viewType: Int) {

    /** Whether the item fits the filter text (e.g. its name contains it). */
    abstract fun matches(query: String): Boolean
}
