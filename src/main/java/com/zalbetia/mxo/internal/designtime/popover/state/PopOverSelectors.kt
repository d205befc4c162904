package com.zalbetia.mxo.internal.designtime.popover.state

import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.selectSdkMode
import com.zalbetia.mxo.internal.designtime.popover.PopoverTabs
import com.zalbetia.mxo.internal.legacy.utils.ElementItem
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelectorNonCached
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelectorNonCached

/**
 * Every popover selector below derives from this one. It yields null when the store state is null
 * or holds no PopOverState under its key. With no slice, the Boolean selectors give false and the
 * others give null. popoverOpen is true only when all three hold at once: DESIGN_TIME_ON, a
 * non-null selected item, and isOpen.
 */
private val root: Selector<QuatatoState, PopOverState?> = Selector { state -> state?.getPopOverState() }

/**
 * Gets a [Boolean] state that indicates if there is an popover open state.
 */
internal val selectPopoverOpen: Selector<QuatatoState, Boolean> = createSafeSelectorNonCached(root) { state ->
        state != null && state.isOpen
    }

/**
 * Gets the currently selected [ElementItem] to show in the popover.
 */
internal val selectPopoverSelectedElementItem: Selector<QuatatoState, ElementItem?> =
    createUnsafeSelectorNonCached(root) { state -> state?.selectedElementItem }

/**
 * Gets the currently selected [ElementItem] path to show in the popover.
 */
internal val selectPopoverSelectedElementItemPath: Selector<QuatatoState, String?> =
    createUnsafeSelectorNonCached(root) { state -> state?.selectedElementItemPath }

/**
 * Gets the state for popover selection, can be any tab.
 */
internal val selectPopoverSelectedTab: Selector<QuatatoState, PopoverTabs?> =
    createUnsafeSelectorNonCached(root) { state -> state?.selectedTab }

/**
 * Gets a [Boolean] state that indicates if the popover state is shown.
 *
 * True if we have all of the below
 * - Design Time is ON
 * - There is a selected item to view in the popover.
 * - It is in the open state.
 */
internal val popoverOpen: Selector<QuatatoState, Boolean> = createSafeSelectorNonCached(selectSdkMode, selectPopoverSelectedElementItem, selectPopoverOpen) { sdkMode: SdkMode, selectedItem: ElementItem?, isOpen: Boolean ->
        sdkMode == SdkMode.DESIGN_TIME_ON && selectedItem != null && isOpen
    }

/**
 * Ensure the currently selected [ElementItem] to show in the popover is a group.
 */
internal val popoverSelectedElementIsGroup: Selector<QuatatoState, Boolean> =
    createSafeSelectorNonCached(selectPopoverSelectedElementItem) { selectedElementItem -> selectedElementItem != null && selectedElementItem.isGroup }
