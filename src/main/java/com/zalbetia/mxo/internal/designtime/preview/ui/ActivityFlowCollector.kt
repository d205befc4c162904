package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.activitylifecycle.selectActivityLifecycleResumedActivity
import android.app.Activity
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityFlowCollector<T>(
  private val downstream: FlowCollector<Activity?>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Upstream values must be QuatatoState; the selector result, possibly null, goes
    // downstream unchanged.
    downstream.emit(selectActivityLifecycleResumedActivity(value as QuatatoState))
  }
}
