/*
 * Keeps PowerFilterScreen in step with the stored filter. Variant 0 collects the filter flow
 * directly. Any other variant runs a variant-0 job inside repeatOnLifecycle(STARTED), so
 * collection runs only while the screen is started.
 */
package app.zalrilia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.injection.AppComponent2

class FilterObserverJob(
    private val screen: PowerFilterScreen,
    private val variant: Int = 0
) {

    suspend fun run() {
        when (variant) {
            0 -> observeFilterChanges()
            else -> stepRunInLifecycle()
        }
    }

    private suspend fun observeFilterChanges() {
        val component = screen.component as AppComponent2
        component.createFilterState()
            .filterFlow()
            .collect { filter ->
                // Each stored filter replaces the edited one and rebuilds the list.
                screen.viewModel.filter.value = filter
                screen.invalidate()
            }
    }

    private suspend fun FilterObserverJob.stepRunInLifecycle() {
        // Suspends until the screen is destroyed, cancelling the inner job whenever the lifecycle
        // drops below STARTED and restarting it on the next start.
        screen.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FilterObserverJob(screen, 0).run()
        }
    }
}
