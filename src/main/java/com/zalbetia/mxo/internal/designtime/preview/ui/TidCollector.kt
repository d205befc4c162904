/*
 * Keeps the latest tid on the presenter, even with no view attached, and shows it on the view if
 * one exists.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import kotlinx.coroutines.flow.FlowCollector

// State -> UI
internal class TidCollector(
    private val presenter: StateConnectedPreviewPanelPresenter,
) : FlowCollector<String> {
    override suspend fun emit(tid: String) {
        presenter.tid = tid
        presenter.view?.setTid(tid)
    }
}
