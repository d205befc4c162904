/*
 * Drives the view's window attachment from a Boolean flow.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import kotlinx.coroutines.flow.FlowCollector

internal class WindowStateCollector<T>(
    private val presenter: PokerchipStateConnectedPresenter
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        value.let {
            // True detaches and false attaches; with a null view the value is simply dropped.
            if (it) {
                presenter.view?.detachFromWindow()
            } else {
                presenter.view?.attachToWindow()
            }
        }
    }
}
