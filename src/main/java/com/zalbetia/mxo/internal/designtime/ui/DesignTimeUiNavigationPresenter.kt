/*
 * Drives a navigation view from the redux store and turns back requests into either menu-item
 * custom back handlers or a navigateBack action. On attach, a coroutine in presenterScope collects
 * the store's shared flow and maps each state to its navigation stack. Only changed stacks are
 * forwarded to the view. performNavigateBack reads the current state synchronously and does not
 * depend on attach having run.
 */
package com.zalbetia.mxo.internal.designtime.ui

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.ui.menu.selectMenuItems
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateBack
import com.zalbetia.mxo.internal.designtime.ui.navigation.selectNavigationStack
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationUiPresenter
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationUiView
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * A design time [NavigationUiPresenter].
 *
 * @property store The redux store.
 */
internal class DesignTimeUiNavigationPresenter(
  private val store: FlowStore<QuatatoState>,
  dispatchers: CoroutineDispatchers,
  logger: Logger
) : UiPresenterBase<NavigationUiView>(dispatchers, logger), NavigationUiPresenter {
  override fun attach(theView: NavigationUiView) {
    super.attach(theView)

    presenterScope.launch {
      launch {
        store.sharedFlow
          .map { selectNavigationStack(it) }
          .distinctUntilChanged()
          .collect {
            // A null or empty stack closes the view rather than navigating, and
            // distinctUntilChanged above means an unchanged stack triggers neither call.
            if (it.isNullOrEmpty()) {
              view?.close()
            } else {
              view?.navigate(it)
            }
          }
      }
    }
  }

  override fun performNavigateBack() {
    val menuItems = selectMenuItems(store.state)
    var handled = false

    if (menuItems.isNotEmpty()) {
      // Every menu item with a performCustomBack runs, not only the first, so two such items both
      // fire on one back press.
      menuItems.forEach {
        if (it.performCustomBack != null) {
          it.performCustomBack?.invoke()
          handled = true
        }
      }
    }

    // Dispatching only when no custom handler ran keeps a custom back from also popping the
    // navigation stack.
    if (!handled) {
      store.dispatch(navigateBack())
    }
  }
}
