package com.zalbetia.mxo.internal.designtime.preview.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each upstream state to the preview loading flag. */
internal class LoadingFlow(
  private val upstream: Flow<Any>
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    // Each collect subscribes upstream anew, so several collectors run independently.
    upstream.collect(LoadingFlowCollector(collector))
  }
}
