/*
 * Runs one of the filter screen's two actions in that screen's lifecycle scope: index 0 applies
 * and updates the filter change, and any other index resets to defaults.
 */
package carfilter

import androidx.car.app.model.OnClickListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class FilterActionClickListener (
    private val screen: FilterDetailScreen,
    private val index: Int
) : OnClickListener {

    override fun onClick() {
        when (index) {
            0 -> {
                screen.lifecycleScope.launch {
                    screen.filterState.applyAndUpdateFilterChange()
                }
            }
            else -> {
                screen.lifecycleScope.launch {
                    screen.filterState.resetToDefault()
                }
            }
        }
    }
}
