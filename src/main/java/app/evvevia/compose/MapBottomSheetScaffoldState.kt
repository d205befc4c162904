/*
 * Immutable UI state for the sheet scaffold. By default it shows no buttons and no scrim, has
 * empty texts and a peek height of 145.
 */
package app.evvevia.compose

data class MapBottomSheetScaffoldState(
    val showSearchThisAreaButton: Boolean = false,
    val showStationDetailButtons: Boolean = false,
    val routeButtonText: String = "",
    val showDistance: Boolean = false,
    val showScrim: Boolean = false,
    val bottomSheetPeekHeight: Int = 145,
    val estimatedDistance: String = "",
    val estimatedDuration: String = ""
)
