package com.zalbetia.mxo.internal.designtime.preview.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for status bar height updates.
 *
 * Passes each emitted height to the preview panel view, if one is attached.
 */
internal class StatusBarHeightCollector(
    private val presenter: StateConnectedPreviewPanelPresenter,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // With no view attached the height is dropped; it is not kept for a later view.
        presenter.view?.let { view ->
            view.setStatusBarHeight(value)
        }
    }
}
