/*
 * Stores each logging flag on the presenter even when no view is attached, and shows it on the
 * view when there is one.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import kotlinx.coroutines.flow.FlowCollector

// State -> UI
internal class LogStatusCollector(
    private val presenter: StateConnectedPreviewPanelPresenter,
) : FlowCollector<Boolean> {
    override suspend fun emit(enabled: Boolean) {
        presenter.logEnabled = enabled
        presenter.view?.setLogStatus(enabled)
    }
}
