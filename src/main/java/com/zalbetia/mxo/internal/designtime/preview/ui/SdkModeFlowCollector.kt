package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.configuration.selectSdkModePreviousDesignTimeMode
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

internal class SdkModeFlowCollector<T>(
  private val downstream: FlowCollector<Any?>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Every upstream value must be a QuatatoState; any other value makes the cast throw.
    downstream.emit(selectSdkModePreviousDesignTimeMode(value as QuatatoState))
  }
}
