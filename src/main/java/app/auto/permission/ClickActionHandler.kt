package app.auto.permission

import androidx.car.app.model.OnClickListener
import app.carsearch.SearchListItem
import app.carsearch.SearchScreen

/**
 * Row clicks of the car screens, selected by [kind]: 1 (a stored search) and 2 (a place
 * prediction) hand the row's item of the car search screen to its controller, which searches the
 * place. (Kind 4, the filter tiles of app.filter.ui.FilterScreen, is not written yet: its filter
 * option type is missing.)
 */
internal class ClickActionHandler(
    private val kind: Int,
    private val screen: Any,
    private val item: Any,
) : OnClickListener {

    override fun onClick() {
        when (kind) {
            1, 2 -> (screen as SearchScreen).viewModel.selectPlace(item as SearchListItem)
        }
    }
}
