package com.zalbetia.mxo.internal.designtime.ui.menu

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.ui.components.menu.MenuItem

/**
 * The root selector for accessing the [MenuState] from [QuatatoState].
 */
private val root = Selector<QuatatoState, MenuState?> {
    // A null root state or a missing slice yields null, which selectMenuItems turns into an empty
    // list.
    it?.menuState
}

/**
 * Retrieve the list of [MenuItem] objects from [MenuState].
 */
internal val selectMenuItems = createSafeSelector(root) { state: MenuState? ->
    state?.menuItemList ?: listOf()
}
