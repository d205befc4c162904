/*
 * Shows or hides the preview panel in response to open flags, and on open fills it from values the
 * presenter has cached. Other collectors, such as the SDK mode and live release ones, keep those
 * cached values current, so a panel opened later still shows the latest data.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.configuration.SdkMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for preview panel open/close state changes.
 *
 * When opening, shows the panel and fills it with the presenter's current
 * information; when closing, hides the panel.
 */
internal class PreviewOpenCollector(
    private val presenter: StateConnectedPreviewPanelPresenter,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // Opening needs both an activity and an attached view, and if either is null the flag
            // is ignored.
            presenter.activity?.let { activity ->
                presenter.view?.let { view ->
                    view.show(activity)
                    // Absent values fall back to an empty tid, default visible information and
                    // DESIGN_TIME_OFF.
                    view.setTid(presenter.tid.orEmpty())
                    view.setMonitorUrl(presenter.monitorUrl)
                    view.setVisibleInformation(
                        presenter.panelVisibleInformation ?: PreviewPanelVisibleInformation()
                    )
                    view.setMode(presenter.sdkMode ?: SdkMode.DESIGN_TIME_OFF)
                    view.setLogStatus(presenter.logEnabled)

                    // The live and launchpad rows are set only when cached data exists.
                    presenter.liveReleaseData?.let {
                        view.setLiveInformation(
                            it.name?.value,
                            it.lastModifiedDate.toPreviewPanelDate(),
                        )
                    }

                    presenter.launchpadData?.let {
                        view.setLaunchpadInformation(
                            it.name?.value,
                            it.lastModifiedDate.toPreviewPanelDate(),
                        )
                    }
                }
            }
        } else {
            presenter.view?.let { view -> view.hide() }
        }
    }
}
