package com.bravara.lib.mobile_ui.debug

import adapters.ItemsAdapter
import base.BaseViewModel
import factories.DebugItemFactory
import options.DebugOption
import options.DebugOptionItem
import resources.ResourcesProvider
import usecases.GlobalStateUseCase

class DebugBottomSheetViewModel(
    globalState: GlobalStateUseCase,
    val resourcesProvider: ResourcesProvider,
    val itemFactory: DebugItemFactory
) : BaseViewModel(globalState) {

    val itemsAdapter = ItemsAdapter()

    /**
     * The list is filled in the constructor, so the adapter already holds items before any view
     * attaches.
     */
    init {
        populateItems()
    }

    fun populateItems() {
        // One item per DebugOption entry, in enum declaration order.
        val itemList = DebugOption.entries.map { DebugOptionItem(resourcesProvider, it) }.toMutableList()
        itemsAdapter.submit(itemList)
    }
}
