/*
 * Stores each Boolean it receives in the presenter's isLoggedIn property, so only the latest value
 * is kept.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PokerchipAuthenticatedCollector(private val presenter: PokerchipStateConnectedPresenter) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        presenter.isLoggedIn = value
    }

}
