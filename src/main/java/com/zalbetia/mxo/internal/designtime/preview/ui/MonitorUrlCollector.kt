/*
 * Stores each monitor URL on the presenter, then pushes it to the view; the presenter keeps the
 * value even while the view is null.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import kotlinx.coroutines.flow.FlowCollector

internal class MonitorUrlCollector(
  private val presenter: StateConnectedPreviewPanelPresenter
) : FlowCollector<String?> {
  override suspend fun emit(value: String?) {
    presenter.monitorUrl = value
    presenter.view?.setMonitorUrl(value)
  }
}
