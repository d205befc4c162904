package com.zalbetia.mxo.internal.designtime.preview.ui

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each upstream state to the currently resumed activity. */
internal class ActivityFlow(
  private val upstream: Flow<Any>
) : Flow<Activity?> {
  override suspend fun collect(collector: FlowCollector<Activity?>) {
    // Emits for every upstream state, including null results, not only on changes.
    upstream.collect(ActivityFlowCollector(collector))
  }
}
