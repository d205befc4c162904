package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.phoneconfiguration.selectPhoneConfigurationDisplayHeight
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

internal class DisplayHeightFlowCollector<T>(
  private val downstream: FlowCollector<Int>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Upstream must emit QuatatoState values; the cast throws on anything else before
    // downstream sees it.
    downstream.emit(selectPhoneConfigurationDisplayHeight(value as QuatatoState))
  }
}
