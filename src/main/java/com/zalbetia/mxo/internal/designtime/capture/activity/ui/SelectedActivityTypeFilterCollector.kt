/*
 * Extracts the selected activity type from each store state and emits it downstream, skipping
 * states where none is selected.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import com.zalbetia.mxo.internal.designtime.capture.activity.state.selectCaptureActivityConfigurationSelectedActivityType
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedActivityTypeFilterCollector<T>(
    private val collector: FlowCollector<ActivityType>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException unless upstream emits QuatatoState.
        val state = value as QuatatoState

        // A null selection produces no emission, so downstream cannot tell a cleared selection
        // from an unchanged state.
        selectCaptureActivityConfigurationSelectedActivityType(state)?.let {
            collector.emit(it)
        }
    }
}
