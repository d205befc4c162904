/*
 * Copies each Boolean it receives into the presenter's validConfiguration property, keeping only
 * the latest value.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PokerchipValidConfigurationCollector(private val presenter: PokerchipStateConnectedPresenter) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        presenter.validConfiguration = value
    }

}
