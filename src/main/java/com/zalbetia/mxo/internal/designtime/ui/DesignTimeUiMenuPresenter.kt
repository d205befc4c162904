/*
 * Keeps a menu view in step with the shared store. Once attached, each store emission is reduced
 * to its menu items, equal repeats are dropped, and only changed lists reach the view, all within
 * the presenter's coroutine scope.
 */
package com.zalbetia.mxo.internal.designtime.ui

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.ui.menu.selectMenuItems
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.ui.components.menu.MenuUiPresenter
import com.zalbetia.mxo.internal.ui.components.menu.MenuUiView
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/*
 * Pushes the menu items selected from the store to the attached menu view.
 */
internal class DesignTimeUiMenuPresenter(
    private val store: FlowStore<QuatatoState>,
    dispatchers: CoroutineDispatchers,
    logger: Logger,
) : UiPresenterBase<MenuUiView>(dispatchers, logger),
    MenuUiPresenter {
    override fun attach(theView: MenuUiView) {
        super.attach(theView)
        presenterScope.launch {
            launch {
                // Comparison uses equals, so a store update that leaves the menu items equal
                // causes no setMenuItems call.
                store.sharedFlow
                    .map { selectMenuItems(it) }
                    .distinctUntilChanged()
                    .collect {
                        // The view is read at each emission, so a null view skips the update.
                        view?.setMenuItems(it)
                    }
            }
        }
    }
}
