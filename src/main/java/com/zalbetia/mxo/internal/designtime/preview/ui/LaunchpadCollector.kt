/*
 * Receives release records, keeps the latest on the presenter, and forwards its name and modified
 * date to the view.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.configuration.ReleaseData

import kotlinx.coroutines.flow.FlowCollector

internal class LaunchpadCollector(
    private val presenter: StateConnectedPreviewPanelPresenter,
) : FlowCollector<ReleaseData?> {
    override suspend fun emit(data: ReleaseData?) {
        presenter.launchpadData = data
        // Null is still stored above but skips the view update.
        data?.let { d ->
            presenter.view?.setLaunchpadInformation(
                d.name?.value,
                d.lastModifiedDate?.toPreviewPanelDate(),
            )
        }
    }
}
