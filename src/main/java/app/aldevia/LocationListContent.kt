/*
 * Builds the rows of a lazy list when invoked with a LazyListScope. It first adds one header row,
 * drawn by a ScreenContentLambda from the header, manufacturer, model and edition states and their
 * callbacks. It then adds one row per entry in items, drawn by an OrderFlowNavLambda with the
 * profile and onItemAction. The class is itself a function, so an instance can be passed wherever
 * list content is expected.
 */
package app.aldevia

import androidx.compose.foundation.lazy.LazyListScope
import app.orderflow.stepper.ScreenContentLambda
import app.profile.model.Profile
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavLambda
import l3.d_2
import ui.state.EditionUiState
import ui.state.ManufacturerUiState
import ui.state.ModelUiState
import x3.ReminderScheduler

class LocationListContent(
    val items: List<Any?>,
    val header: ReminderScheduler,
    val manufacturerState: ManufacturerUiState,
    val onManufacturerAction: (Any?) -> Unit,
    val modelState: ModelUiState,
    val onModelAction: (Any?) -> Unit,
    val editionState: EditionUiState,
    val onEditionAction: (Any?) -> Unit,
    val profile: Profile,
    val onItemAction: (Any?) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.item(
            content = d_2(2056611635,
                ScreenContentLambda(header, manufacturerState, onManufacturerAction, modelState, onModelAction, editionState, onEditionAction), true))
        // The count is read once per invoke, so an empty items list leaves only the header row.
        val itemsSize = items.size

        LazyColumn.items(
            itemsSize, itemContent = d_2(-1502418308,
                OrderFlowNavLambda(items, 3, profile, onItemAction), true))
    }

}
