/*
 * Builds the debug bottom sheet's list once, at construction: the item factory turns each entry of
 * DebugMenu.debugItems into a row, and the rows go to itemList.
 */
package com.bravara.lib.mobile_ui.debug

import app.debug.DebugItem
import app.debug.DebugItemFactory
import app.debug.DebugMenu
import app.flow4.ColorSkinUseCases
import app.resources.StringResources
import app.torsavik.search.SuggestionsAdapter
import app.ui5.ColorSkinViewModel
import com.bravara.lib.mobile_ui.base.BaseItemViewModel

class DebugBottomSheetViewModel(
    globalState: ColorSkinUseCases,
    @JvmField val resourceProvider: StringResources,
    val itemFactory: DebugItemFactory
) : ColorSkinViewModel(globalState) {

    @JvmField
    val itemList = SuggestionsAdapter()

    init {
        populateItems()
    }

    fun populateItems() {
        // One item per debug menu entry, in the menu's order.
        val items = DebugMenu.debugItems.map { itemFactory.create(resourceProvider, it as DebugItem) }
        // Calling populateItems again builds a complete new list the same way and submits it in
        // place of the old one.
        itemList.submitFiltered(ArrayList<BaseItemViewModel>(items))
    }
}
