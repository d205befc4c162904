package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingFlowCollector<T>(
  private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // The cast requires upstream to emit QuatatoState; other types throw here.
    downstream.emit(previewLoading(value as QuatatoState))
  }
}
