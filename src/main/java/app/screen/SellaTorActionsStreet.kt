package app.screen

import androidx.navigation.NavController
import app.databank.streetselection.ItemSource

/**
 * The case of the R8-merged navigation-callback group (app/screen/SellaTorActions.kt) that the
 * running app reaches: the street selection's result (ids 1 and 6; the order flow's street
 * selection screen). The street is stored in the previous back stack entry's saved state under a
 * key that tells its source, then the selection screen is popped.
 */
class SellaTorActions(
    val navController: NavController,
    val id: Int,
) : (Any?, Any?) -> Any? {

    // The middle argument is ignored; the last one selects the callback.
    constructor(navController: NavController, ignored: Int, id: Int) : this(navController, id)

    override fun invoke(first: Any?, second: Any?): Any? {
        val selectedStreet = first as String
        val state = second as ItemSource
        // With no entry or no saved state the value is dropped, but the pop still happens.
        val entry = navController.previousBackStackEntry
        if (entry != null) {
            val handle = entry.savedStateHandle
            when (state) {
                ItemSource.SELECTED_FROM_API -> handle["street_selected_from_api"] = selectedStreet
                ItemSource.MANUALLY_ADDED -> handle["street_manually_added"] = selectedStreet
            }
        }
        navController.popBackStack()
        return Unit
    }
}
