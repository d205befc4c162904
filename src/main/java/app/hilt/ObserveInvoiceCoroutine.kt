package app.hilt

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

/** Kind 0 collects the view model's events; any other kind repeats that while the fragment is resumed. */
class ObserveInvoiceCoroutine(private val fragment: InvoiceOverviewFragment, private val kind: Int) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                // collectLatest cancels handling of an event when a newer one arrives.
                viewModel.eventFlow.collectLatest(InvoiceEventCollector(fragment))
            }

            else -> {
                // Collection stops when the fragment leaves RESUMED and restarts on each resume,
                // so events are handled only while resumed.
                fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    ObserveInvoiceCoroutine(fragment, 0).run()
                }
            }
        }
    }
}
