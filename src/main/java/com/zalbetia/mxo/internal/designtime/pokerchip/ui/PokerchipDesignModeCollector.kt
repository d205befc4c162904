/*
 * Writes each SdkMode it receives into the presenter's lastDesignTimeMode, so the presenter holds
 * only the most recent mode.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.configuration.SdkMode
import kotlinx.coroutines.flow.FlowCollector

internal class PokerchipDesignModeCollector(private val presenter: PokerchipStateConnectedPresenter) :
    FlowCollector<SdkMode> {
    override suspend fun emit(value: SdkMode) {
        presenter.lastDesignTimeMode = value
    }

}
