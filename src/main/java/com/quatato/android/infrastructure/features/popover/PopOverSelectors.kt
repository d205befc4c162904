/*
 * Exposes the popover slice of QuatatoState through composable selectors, plus plain functions
 * that invoke them. Those functions are reachable from Java under the class name PopOverSelectors.
 * The popover selectors read through root, which yields null when the state or its popover slice
 * is absent, and each one maps that null to null or false.
 */
@file:JvmName("PopOverSelectors")

package com.quatato.android.infrastructure.features.popover

import com.quatato.android.infrastructure.features.sdkmode.SdkMode
import com.quatato.android.infrastructure.features.sdkmode.SdkModeSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.popover.segmented.PopoverTabs
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelectorNonCached
import com.quatato.sdk.state.reselect.unsafe.createSelectorNonCached
import com.quatato.utils.ElementItem

// Root
private val root: Selector<QuatatoState, PopOverState?> = Selector {
    it?.popOverState
}

val selectIsPopoverOpen: Selector<QuatatoState, Boolean> =
    createSafeSelectorNonCached(root) { it?.isOpen == true }




val selectSelectedElementItem: Selector<QuatatoState, ElementItem?> = createSelectorNonCached(root){
    it?.selectedElementItem
}

/**
 * True only when all three hold: the SDK mode is DESIGN_TIME_ON, an element is selected and isOpen
 * is set. An open popover with no selected element gives false.
 */
val isPopoverOpen: Selector<QuatatoState, Boolean> = createSafeSelectorNonCached(
    SdkModeSelectors.selectSdkMode,
    selectSelectedElementItem,
    selectIsPopoverOpen
) { sdkMode, selectedElementItem, isOpen ->
    sdkMode == SdkMode.DESIGN_TIME_ON &&
            selectedElementItem != null &&
            isOpen
}

val selectSelectedElementItemPath: Selector<QuatatoState, String?> = createSelectorNonCached(root){
    it?.selectedElementItemPath
}

val selectSelectedTab: Selector<QuatatoState, PopoverTabs?> = createSelectorNonCached(root){
    it?.selectedTab
}

/**
 * A missing element counts as not a group, since null == true is false.
 */
val isSelectedElementAGroup: Selector<QuatatoState, Boolean> = createSafeSelectorNonCached(
    selectSelectedElementItem,
) { selectedElementItem ->
    selectedElementItem?.isGroup() == true
}

fun getIsPopoverOpen(state: QuatatoState): Boolean {
    return isPopoverOpen.invoke(state)
}

fun getIsSelectedElementAGroup(state: QuatatoState): Boolean {
    return isSelectedElementAGroup.invoke(state)
}

fun getSelectedElementItem(state: QuatatoState): ElementItem? {
    return selectSelectedElementItem.invoke(state)
}

fun getSelectedTab(state: QuatatoState): PopoverTabs? {
    return selectSelectedTab.invoke(state)
}
