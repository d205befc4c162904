/*
 * Saves each SdkMode in the presenter before asking the view to transition to it; with no view,
 * only the saved mode changes.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.configuration.SdkMode
import kotlinx.coroutines.flow.FlowCollector

internal class SdkModeCollector<T>(
    private val presenter: PokerchipStateConnectedPresenter
) : FlowCollector<SdkMode> {
    override suspend fun emit(value: SdkMode) {
        value.let {
            presenter.currentSdkMode = it
            presenter.view?.transitionUI(it)
        }
    }
}
