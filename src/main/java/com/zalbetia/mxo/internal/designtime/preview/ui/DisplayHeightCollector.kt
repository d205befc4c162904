/*
 * Forwards each emitted display height to the presenter's view, and drops it while the view is
 * null.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import kotlinx.coroutines.flow.FlowCollector

internal class DisplayHeightCollector(
  private val presenter: StateConnectedPreviewPanelPresenter
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    presenter.view?.setDisplayHeight(value)
  }
}
