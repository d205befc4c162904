/*
 * Turns each Boolean into a dispatched UpdateMenuItemEnabled action. The action carries a copy of
 * the store's first menu item with enabled set to that Boolean.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import com.zalbetia.mxo.internal.designtime.ui.menu.MenuAction
import com.zalbetia.mxo.internal.designtime.ui.menu.selectMenuItems
import com.zalbetia.mxo.internal.ui.components.menu.MenuItem
import kotlinx.coroutines.flow.FlowCollector

internal class MenuEnabledCollector(
    private val presenter: CaptureActivityConfigurationStateConnectedPresenter,
) : FlowCollector<Boolean> {
    override suspend fun emit(
        value: Boolean,
    ) {
        // Only the first menu item is updated; nothing is dispatched without one.
        val item: MenuItem = selectMenuItems(
            presenter.store.state,
        )
            .firstOrNull()
            ?: return
        // Dispatches on every emission, even when enabled already equals value, so repeated flags
        // still reach the store.
        presenter.store.dispatch(
            MenuAction.UpdateMenuItemEnabled(
                item.copy(
                    enabled = value,
                ),
            ),
        )
    }
}
