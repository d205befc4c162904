package com.zalbetia.mxo.internal.designtime.ui.menu

import com.zalbetia.mxo.internal.ui.components.menu.MenuItem

/**
 * Quatato menu UI actions.
 *
 * Consumed by [menuReducer] to modify [MenuState].
 */
sealed class MenuAction {
    /**
     * Update the items in the menu.
     */
    data class UpdateMenuItems(
        val items: List<MenuItem>
    ) : MenuAction()

    /**
     * Update the enabled state of a single menu item, will be matched by string res id.
     */
    data class UpdateMenuItemEnabled(
        val item: MenuItem
    ) : MenuAction()
}
