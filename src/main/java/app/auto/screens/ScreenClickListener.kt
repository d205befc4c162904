package app.auto.screens

import androidx.car.app.model.OnClickListener
import androidx.car.app.Screen
import app.auto.screen.ErrorMessageScreen
import app.zalrilia.PowerFilterScreen
import app.injection.AppComponent2
import com.bravara.lib.domain.commons.filtering.Filter
import errorhandling.ErrorScreenResult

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
                // screenResult must already be an ErrorScreenResult, or this throws.
                errorScreen.setResult(errorScreen.screenResult as ErrorScreenResult)
                errorScreen.screenManager.pop()
            }

            else -> {
                val filterScreen = screen as PowerFilterScreen
                val filter: Filter = filterScreen.createFilter()
                val useCase = (filterScreen.component as AppComponent2).saveFilterUseCase()
                val newFilter: Filter = filterScreen.createFilter()
                // The filter is saved before d is set and c is called.
                useCase.repository.saveFilter(newFilter)
                filterScreen.setResult(filter)
                filterScreen.screenManager.popTo("PointOfInterestsScreen")
            }
        }
    }
}
