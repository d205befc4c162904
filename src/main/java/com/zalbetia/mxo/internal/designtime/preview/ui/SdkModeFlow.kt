package com.zalbetia.mxo.internal.designtime.preview.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each upstream state to the previous design-time SDK mode. */
internal class SdkModeFlow(
  private val upstream: Flow<Any>
) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    // Each collect starts its own upstream collection with a fresh mapping collector.
    upstream.collect(SdkModeFlowCollector(collector))
  }
}
