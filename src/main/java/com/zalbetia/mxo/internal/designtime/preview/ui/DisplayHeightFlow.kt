package com.zalbetia.mxo.internal.designtime.preview.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each upstream state to the configured phone display height. */
internal class DisplayHeightFlow(
  private val upstream: Flow<Any>
) : Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    // Nothing is cached or deduplicated: every upstream state emits a height, even when unchanged.
    upstream.collect(DisplayHeightFlowCollector(collector))
  }
}
