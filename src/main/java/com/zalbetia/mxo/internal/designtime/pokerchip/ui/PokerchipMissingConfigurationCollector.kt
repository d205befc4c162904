/*
 * Copies each Boolean it receives into the presenter's missingConfiguration property, replacing
 * any earlier value.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PokerchipMissingConfigurationCollector(private val presenter: PokerchipStateConnectedPresenter) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        presenter.missingConfiguration = value
    }

}
