/*
 * Passes each Boolean to the presenter's view as its visibility; when the view is null, the value
 * is dropped.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PokerchipVisibleCollector(
    private val presenter: PokerchipStateConnectedPresenter
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        presenter.view?.setVisible(value)
    }
}
