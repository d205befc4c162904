package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.configuration.SdkMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for SDK mode changes.
 *
 * Stores the mode on the presenter and shows it in the preview view.
 */
internal class SdkModeCollector(
    private val presenter: StateConnectedPreviewPanelPresenter,
) : FlowCollector<SdkMode> {
    override suspend fun emit(value: SdkMode) {
        // Stored even with no view attached, so PreviewOpenCollector can show it on opening.
        presenter.sdkMode = value
        presenter.view?.let { view ->
            view.setMode(value)
        }
    }
}
