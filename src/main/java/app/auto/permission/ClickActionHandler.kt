package app.auto.permission

import androidx.car.app.model.OnClickListener
import app.carsearch.SearchListItem
import app.carsearch.SearchScreen
import app.filter.ui.FilterItem
import app.filter.ui.FilterScreen

/**
 * Row clicks of the car screens, selected by [kind]: 1 (a stored search) and 2 (a place
 * prediction) hand the row's item of the car search screen to its controller, which searches the
 * place. Kind 4, a tile of the Android Auto filter grid (app.filter.ui.FilterScreen), closes the
 * grid with the current filter narrowed by the tile's option and the tile's title, which the
 * point-of-interest screen shows as a station list.
 */
internal class ClickActionHandler(
    private val kind: Int,
    private val screen: Any,
    private val item: Any,
) : OnClickListener {

    override fun onClick() {
        when (kind) {
            1, 2 -> (screen as SearchScreen).viewModel.selectPlace(item as SearchListItem)
            4 -> {
                val filterScreen = screen as FilterScreen
                val filterItem = item as FilterItem
                val filter = filterItem.type.applyTo(filterScreen.viewModel.filterState.value)
                filterScreen.setResult(Pair(filter, filterScreen.carContext.getString(filterItem.titleId)))
                filterScreen.finish()
            }
        }
    }
}
