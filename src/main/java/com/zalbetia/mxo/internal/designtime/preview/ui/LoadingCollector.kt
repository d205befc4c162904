/*
 * Passes each loading flag to the presenter's view along with the activity ActivityCollector last
 * stored, and does nothing while there is no view.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector(
  private val presenter: StateConnectedPreviewPanelPresenter
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    presenter.view?.showLoading(value, presenter.activity)
  }
}
