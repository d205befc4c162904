package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

internal class MonitorUrlFlowCollector<T>(
  private val downstream: FlowCollector<String?>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // A non-QuatatoState upstream value throws at this cast before emitting.
    downstream.emit(previewMonitorUrlString(value as QuatatoState))
  }
}
