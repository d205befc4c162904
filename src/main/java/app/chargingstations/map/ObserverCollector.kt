/*
 * Sends values from several flows to RecommendationViewModel2, choosing the branch by a mode fixed
 * at construction. Filter and location emissions each launch the same MultiStepContinuation on the
 * owner's scope with the camera state read at that moment.
 */
package app.chargingstations.map

import app.auth.errors.ErrorInfoFailure
import app.torsavik.events.FinderMapFragment
import app.ui.MultiStepContinuation
import com.bravara.lib.domain.commons.filtering.Filter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// mode 0 collects filter changes, mode 1 location updates, any other mode error states
class ObserverCollector(private val owner: RecommendationViewModel2, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException on any non-Filter value, so a mode 0
                // collector must only collect filter flows, as observeDroppedState does.
                val filter = value as Filter
                val cameraUpdate = owner.cameraState.flow.value
                owner.scope.launch(block = MultiStepContinuation(cameraUpdate, owner, filter, null, 4))
            }

            1 -> {
                // Location fixes are ignored until the owner's initialized flag is set. The
                // emitted location itself is not used; the current filter is read from the
                // provider instead.
                if (owner.initialized.get()) {
                    val cameraUpdate = owner.cameraState.flow.value
                    val filter = owner.filterProvider.holder.currentFilter()
                    owner.scope.launch(block = MultiStepContinuation(cameraUpdate, owner, filter, null, 4))
                }
            }

            else -> {
                // Every value except an ErrorInfoFailure, null included, sends the
                // FinderMapFragment event; an ErrorInfoFailure sends nothing.
                if (value !is ErrorInfoFailure) {
                    owner.eventSender.events.update(FinderMapFragment)
                }
            }
        }
    }
}
