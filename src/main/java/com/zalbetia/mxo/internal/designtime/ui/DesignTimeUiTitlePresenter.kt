/*
 * Keeps a title view in sync with the title resource id selected from the redux store. Once
 * attached, a coroutine in presenterScope collects the store's shared flow and passes each new id
 * to setTitleById.
 */
package com.zalbetia.mxo.internal.designtime.ui

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.ui.title.selectCurrentTitleResId
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.ui.components.title.TitleUiPresenter
import com.zalbetia.mxo.internal.ui.components.title.TitleUiView
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * A design time [TitleUiPresenter].
 *
 * @property store The redux store.
 */
internal class DesignTimeUiTitlePresenter(
  private val store: FlowStore<QuatatoState>,
  dispatchers: CoroutineDispatchers,
  logger: Logger
) : UiPresenterBase<TitleUiView>(dispatchers, logger), TitleUiPresenter {
  override fun attach(theView: TitleUiView) {
    super.attach(theView)

    presenterScope.launch {
      // mapNotNull skips states with no title id, so the view keeps its last title instead of
      // being cleared. distinctUntilChanged stops repeat setTitleById calls when unrelated state
      // changes.
      launch {
        store.sharedFlow
          .mapNotNull { selectCurrentTitleResId(it) }
          .distinctUntilChanged()
          .collect { view?.setTitleById(it) }
      }
    }
  }
}
