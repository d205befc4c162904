/*
 * Stores each emitted activity, possibly null, on the presenter, where LoadingCollector reads it
 * when showing loading.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityCollector(
  private val presenter: StateConnectedPreviewPanelPresenter
) : FlowCollector<Activity?> {
  override suspend fun emit(value: Activity?) {
    presenter.activity = value
  }
}
