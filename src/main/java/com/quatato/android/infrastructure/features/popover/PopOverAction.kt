/*
 * Defines the closed set of actions that popOverReducer matches on to change the popover slice of
 * QuatatoState. The reducer returns state unchanged for both deletion actions.
 */
package com.quatato.android.infrastructure.features.popover

import com.quatato.popover.segmented.PopoverTabs
import com.quatato.utils.ElementItem

sealed class PopOverAction {
    data class UpdateSelectedElement(val selectedElementItem: ElementItem?) : PopOverAction()
    object SelectedElementGroupPointDeleted:PopOverAction()
    object SelectedElementPointDeleted: PopOverAction()
    data class UpdateSelectedTab(val selectedTab: PopoverTabs):PopOverAction()
    data class UpdateProcessPopOverChangeTab(val processPopOverChangeTab:Boolean):PopOverAction()
    object Close:PopOverAction()
    object Open:PopOverAction()
}
