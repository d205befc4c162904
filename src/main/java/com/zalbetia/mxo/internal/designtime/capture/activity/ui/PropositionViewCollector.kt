/*
 * Pushes each collected proposition to the presenter's view.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import com.zalbetia.mxo.internal.runtime.propositions.Proposition

import kotlinx.coroutines.flow.FlowCollector

internal class PropositionViewCollector(
    private val presenter: CaptureActivityConfigurationStateConnectedPresenter
) : FlowCollector<Proposition> {
    override suspend fun emit(value: Proposition) {
        // When the presenter has no view, the value is dropped and collection continues.
        presenter.view?.setSelectedProposition(value)
    }
}
