/*
 * Drives a loading indicator from the shared store. Once a view is attached, each emitted state is
 * turned into a loading flag by loadingShow, and only changes are forwarded to the view's
 * showLoading.
 */
package com.zalbetia.mxo.internal.designtime.ui

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.ui.loading.loadingShow
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.ui.components.loading.LoadingUiPresenter
import com.zalbetia.mxo.internal.ui.components.loading.LoadingUiView
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class DesignTimeUiLoadingPresenter(
  private val store: FlowStore<QuatatoState>,
  dispatchers: CoroutineDispatchers,
  logger: Logger
) : UiPresenterBase<LoadingUiView>(dispatchers, logger), LoadingUiPresenter {
  override fun attach(theView: LoadingUiView) {
    super.attach(theView)

    presenterScope.launch {
      launch {
        store
          .sharedFlow
          .map {
            loadingShow(it)
          }
          .distinctUntilChanged()
          .collect {
            // The view is read on each emission, so nothing is shown while view is null.
            this@DesignTimeUiLoadingPresenter.view?.showLoading(it)
          }
      }
    }
  }
}
