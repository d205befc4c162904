/*
 * Pushes each emitted capture activity configuration into the presenter's current view. Emissions
 * that arrive while the presenter has no view are dropped, not buffered.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfiguration
import kotlinx.coroutines.flow.FlowCollector

internal class CaptureActivityConfigurationViewUpdater(
    private val presenter: CaptureActivityConfigurationStateConnectedPresenter,
) : FlowCollector<CaptureActivityConfiguration> {
    override suspend fun emit(value: CaptureActivityConfiguration) {
        presenter.view?.setCaptureActivity(value)
    }
}
