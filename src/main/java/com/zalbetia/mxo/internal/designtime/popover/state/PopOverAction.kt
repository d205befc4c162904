package com.zalbetia.mxo.internal.designtime.popover.state

import com.zalbetia.mxo.internal.designtime.popover.PopoverTabs
import com.zalbetia.mxo.internal.legacy.utils.ElementItem

/**
 * When an action occurs to do with the pop over UI collapsable state.
 */
internal sealed class PopOverAction {
    /**
     * Update the selected element that the pop over UI shows details for.
     */
    internal data class UpdateSelectedElement(val selectedElementItem: ElementItem?) : PopOverAction()

    /**
     * Update the selected tab.
     */
    internal data class UpdateSelectedTab(val selectedTab: PopoverTabs) : PopOverAction()

    /**
     * Indicate the popover is doing a change of tab so we don't rebuild the [ElementItem]
     */
    internal data class UpdateProcessPopOverChangeTab(val processPopOverChangeTab: Boolean) : PopOverAction()

    /**
     * Close the pop over UI.
     */
    internal object Close : PopOverAction()

    /**
     * When the selected element point has been deleted.
     */
    internal object SelectedElementPointDeleted : PopOverAction()

    /**
     * When the selected element group point has been deleted.
     */
    internal object SelectedElementGroupPointDeleted : PopOverAction()

    /**
     * Open the pop over UI.
     */
    internal object Open : PopOverAction()
}
