/*
 * Stores each visible-information value on the presenter and passes it to the view when one is
 * attached.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import kotlinx.coroutines.flow.FlowCollector

// State -> UI
internal class VisibleInformationCollector(
    private val presenter: StateConnectedPreviewPanelPresenter,
) : FlowCollector<PreviewPanelVisibleInformation> {
    override suspend fun emit(information: PreviewPanelVisibleInformation) {
        // Stored before the view call, so the value is kept even while no view is attached.
        presenter.panelVisibleInformation = information
        presenter.view?.setVisibleInformation(information)
    }
}
