package com.zalbetia.mxo.internal.designtime.popover.state

import com.zalbetia.mxo.internal.designtime.popover.PopoverTabs
import com.zalbetia.mxo.internal.legacy.utils.ElementItem

/**
 * The popover of the design-time overlay: whether it is open, the selected element (and its path)
 * and tab, and whether a tab change is being processed.
 */
internal data class PopOverState(
    val isOpen: Boolean = false,
    val selectedElementItem: ElementItem? = null,
    val selectedElementItemPath: String? = null,
    val selectedTab: PopoverTabs = PopoverTabs.ELEMENT_TAB,
    val processPopOverChangeTab: Boolean = false,
)
