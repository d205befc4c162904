/*
 * Runs one suspending flow collection chosen by variant. Variants 0, 2 and 4 collect filter
 * changes, theme changes and the view model's stations state. Variants 1 and 3, and every other
 * value, re-create a collector for 0, 2 or 4 inside repeatOnLifecycle. That collection starts when
 * the lifecycle reaches the given state and is cancelled when it drops below it.
 */
package app.finder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.session2.ThemeStore
import app.collector.DispatchingCollector
import app.charge.ui.DispatchingSuspendLambda
import app.ui.SuspendTask
import kotlinx.coroutines.flow.collectLatest

class FinderFlowCollector(
    val fragment: FinderFragment,
    val variant: Int,
) {
    suspend fun run() {
        when (this.variant) {
            0 -> {
                fragment.watchFilterChangesUseCase.invoke().collect(DispatchingCollector(fragment, 12))
            }

            1 -> {
                fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    FinderFlowCollector(fragment, 0).run()
                }
            }

            2 -> {
                // collectLatest cancels a handler still running for an older theme as soon as a
                // newer one arrives.
                ThemeStore.themeFlow.collectLatest(DispatchingSuspendLambda(fragment, 5))
            }

            3 -> {
                fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    FinderFlowCollector(fragment, 2).run()
                }
            }

            4 -> {
                fragment.finderViewModel.stationsState.collectLatest(SuspendTask(fragment, 17))
            }

            else -> {
                // This uses the view's lifecycle rather than the fragment's, so stations
                // collection restarts each time the view resumes.
                fragment.viewLifecycleOwner
                    .repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        FinderFlowCollector(fragment, 4).run()
                    }
            }
        }
    }
}
