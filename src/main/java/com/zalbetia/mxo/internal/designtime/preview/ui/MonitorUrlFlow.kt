package com.zalbetia.mxo.internal.designtime.preview.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each upstream state to the preview monitor URL. */
internal class MonitorUrlFlow(
  private val upstream: Flow<Any>
) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    // Upstream is collected only while a collector is active here.
    upstream.collect(MonitorUrlFlowCollector(collector))
  }
}
