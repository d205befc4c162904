/*
 * Forwards each selected activity type to the presenter's view. While the presenter holds no view,
 * the value is discarded without being kept.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedActivityTypeCollector(
    private val presenter: CaptureActivityConfigurationStateConnectedPresenter,
) : FlowCollector<ActivityType> {
    override suspend fun emit(
        value: ActivityType,
    ) {
        presenter.view?.setSelectedActivityType(
            value,
        )
    }
}
