/*
 * Builds a Flow of selected activity types by collecting upstream through a new
 * SelectedActivityTypeFilterCollector for each downstream collect call.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedActivityTypeFilterFlow<T>(
    private val upstream: Flow<T>,
) : Flow<ActivityType> {
    override suspend fun collect(collector: FlowCollector<ActivityType>) = upstream.collect(
        SelectedActivityTypeFilterCollector(collector),
    )
}
