package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.configuration.SdkMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for design-time modes.
 *
 * Stores each emitted mode as the presenter's previous design-time mode.
 */
internal class DesignTimeModeCollector(
    private val presenter: StateConnectedPreviewPanelPresenter,
) : FlowCollector<SdkMode> {
    override suspend fun emit(value: SdkMode) {
        // Each emission overwrites the earlier mode; no view is touched here.
        presenter.previousDesignTimeMode = value
    }
}
