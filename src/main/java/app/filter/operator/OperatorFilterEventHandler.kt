/*
 * One Function1 serves two listeners chosen by kind. Kind 0 takes the search text, sets
 * isRefreshing when the text is non-empty and filters the operator adapter. Any other kind takes
 * an OperatorSelectedEvent, turns the filter on if it is off and toggles that operator's
 * selection.
 */
package app.filter.operator

import app.torsavik.search.SuggestionsFilter
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterViewModel

class OperatorFilterEventHandler(val viewModel: OperatorFilterViewModel, val kind: Int) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // The argument type must match kind, or the cast throws ClassCastException.
                val displayedText = p1 as String
                viewModel.isRefreshing.set(displayedText.isNotEmpty())
                viewModel.operatorAdapter.filter.filter(displayedText)
            }
            else -> {
                val event = p1 as OperatorSelectedEvent

                event.operator.let { operator ->
                    viewModel.apply {
                        // The filter is enabled before toggling, so the first selection also
                        // switches filtering on.
                        if (!this.isFilterEnabled.get()) {
                            this.isFilterEnabled.set(true)
                        }
                        toggleSelection(operator)
                    }
                }
            }
        }
    }
}
