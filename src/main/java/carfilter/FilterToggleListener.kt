package carfilter

import androidx.car.app.model.Toggle
import filterstate.CarFilterEntry

/**
 * The toggle of one filter row: the change goes into the screen's working filter and the list is
 * drawn again.
 */
internal class FilterToggleListener(
    private val screen: FilterDetailScreen,
    private val entry: CarFilterEntry,
) : Toggle.OnCheckedChangeListener {

    override fun onCheckedChange(isChecked: Boolean) {
        screen.filterState.toggle(entry, isChecked)
        screen.invalidate()
    }
}
