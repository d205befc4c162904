package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.configuration.ReleaseData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for live release data.
 *
 * Stores the latest live release on the presenter and, when present,
 * shows its name and last modified date in the preview panel.
 */
internal class LiveReleaseCollector(
    private val presenter: StateConnectedPreviewPanelPresenter,
) : FlowCollector<ReleaseData?> {
    override suspend fun emit(value: ReleaseData?) {
        // Stored before the null check, so a null clears the release that PreviewOpenCollector
        // replays on opening.
        presenter.liveReleaseData = value

        // A null leaves the live information already on the view unchanged.
        if (value != null) {
            presenter.view?.let { view ->
                view.setLiveInformation(
                    value.name?.value,
                    value.lastModifiedDate.toPreviewPanelDate(),
                )
            }
        }
    }
}
