package com.zalbetia.mxo.internal.designtime.ui.menu

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.ui.components.menu.MenuItem

/**
 * State holding the items of the menu.
 *
 * [QuatatoState], [menuReducer], [MenuAction]
 */
@KeepName
internal data class MenuState(
    val menuItemList: List<MenuItem> = emptyList()
)
