/*
 * Stores each emitted internet flag in presenter.hasInternet; it only records state and never
 * calls the view.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import kotlinx.coroutines.flow.FlowCollector

internal class HasInternetCollector<T>(
    private val presenter: PokerchipStateConnectedPresenter
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = value.let {
        presenter.hasInternet = it
    }
}
