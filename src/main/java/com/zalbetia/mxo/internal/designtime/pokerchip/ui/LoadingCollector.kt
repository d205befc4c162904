/*
 * Stores each loading flag on the presenter, then passes it to the view; the flag is kept even
 * while no view is set.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector<T>(
    private val presenter: PokerchipStateConnectedPresenter
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        value.let {
            presenter.isLoading = it
            presenter.view?.setLoading(it)
        }
    }
}
