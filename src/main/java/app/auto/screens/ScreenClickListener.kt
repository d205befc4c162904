package app.auto.screens

import androidx.car.app.model.OnClickListener
import androidx.car.app.Screen
import app.auto.screen.ErrorMessageScreen
import app.zalrilia.PowerFilterScreen
import app.injection.AppComponent2
import com.bravara.lib.domain.commons.filtering.Filter
import app.auto.screen.ErrorAction
import app.filter.FilterStateHolder

/**
 * Helper that will demultiplex screen actions.
 */

class ScreenClickListener(val screen: Screen, val type: Int) : OnClickListener {
    override fun onClick() {
        // type must match the screen's class (0 EmptyScreen, 1 ErrorMessageScreen, otherwise
        // PowerFilterScreen), or the cast throws ClassCastException.
        when (type) {
            0 -> {
                val emptyScreen = screen as EmptyScreen
                emptyScreen.setResult("EmptyScreen")
                emptyScreen.screenManager.pop()
            }

            1 -> {
                val errorScreen = screen as ErrorMessageScreen
                // The result already set must be an ErrorAction, or this throws.
                errorScreen.setResult(errorScreen.resultInternal as ErrorAction?)
                errorScreen.screenManager.pop()
            }

            else -> {
                val filterScreen = screen as PowerFilterScreen
                val filter: Filter = filterScreen.getCurrentFilter()
                val useCase = (filterScreen.component as AppComponent2).filterManager.get() as FilterStateHolder
                val newFilter: Filter = filterScreen.getCurrentFilter()
                // The filter is saved before the result is set and the screen pops.
                useCase.saveFilter(newFilter)
                filterScreen.setResult(filter)
                filterScreen.screenManager.popTo("PointOfInterestsScreen")
            }
        }
    }
}
