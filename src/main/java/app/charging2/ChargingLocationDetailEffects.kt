/*
 * Turns one screen event into its side effect. Selection and retry pass the `locationId` argument
 * to the caller's callbacks, while a reload shows the sheet again and points the view model at a
 * new id. Route and share read the current value of `uiStateLazy`, so they see the latest state
 * when the event arrives. Confirm shows the favourite dialog for logged-out users, and dismiss
 * hands operator support data back through `onResult`.
 */
package app.charging2

import android.content.Context
import android.text.SpannableString
import app.charging.Provider
import app.torsavik.events.TorsaVikEvent
import app.torsavik.events.ChargingLocationDetailsShown
import app.torsavik.events.OnConfirm
import app.torsavik.events.OnDismiss
import app.torsavik.events.OnRetry
import app.torsavik.events.OpenRoute
import app.torsavik.events.ReloadChargingLocationDetails
import app.torsavik.events.ShareLocation
import app.torsavik.events.StationSelectedEvent
import app.chargingstations.model.PointOfInterestCategory
import app.common.ClickListener
import app.compose.charging.openRouteToStation
import app.compose.charging.shareText
import app.coroutines2.ValueHolder
import app.dialog.ActionDialogFragment
import app.dialog.DialogConfig
import app.dialog.DialogType
import app.support.OperatorSupportModel
import app.ui11.findActivity
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingLocationDetailViewModel

internal fun ChargingLocationDetailEffects(
    event: TorsaVikEvent,
    context: Context,
    viewModel: ChargingLocationDetailViewModel,
    onAction: (String, PointOfInterestCategory?) -> Unit,
    locationId: String,
    onLocationClick: (String) -> Unit,
    onResult: (OperatorSupportModel) -> Unit,
    uiStateLazy: ValueHolder<ChargingLocationDetailUiState>
) {
    // This `when` is a statement with no `else`, so any event type not listed here has no effect.
    when (event) {
        is StationSelectedEvent -> onAction(locationId, event.category)
        is OnRetry -> onLocationClick(locationId)
        is ReloadChargingLocationDetails -> {
            // The reload takes its id from the event, not from the `locationId` parameter, so it
            // can switch the screen to a different location.
            val id = event.id
            // The sheet event is emitted first, with `heightPercent` set and the route button
            // title as its text, and only then is the id switched.
            viewModel.bottomSheetScaffoldEventBus.events.tryEmit(
                ChargingLocationDetailsShown(
                    heightPercent = true,
                    stationTitleText = viewModel.resourcesProvider
                        .getString(R.string.charge_station_detail_route_button_title)
                )
            )

            // The new id is written to the view model before periodic refresh starts, so keep
            // these two calls in this order.
            viewModel.locationId = id
            viewModel.startPeriodicRefresh()
        }

        is OpenRoute -> {
            // `lat` and `lon` are nullable in the UI state, so `openRouteToStation` may receive
            // null coordinates.
            openRouteToStation(
                context = context,
                lat = uiStateLazy.value.lat,
                lon = uiStateLazy.value.lon
            )
        }

        is ShareLocation -> {
            // The address is nullable as well, so the shared text may be null.
            shareText(
                context = context,
                shareText = uiStateLazy.value.address
            )
        }

        // `OnConfirm` is matched by equality, not by `is`, so it is a single object.
        OnConfirm -> {
            // Favorites are not available to logged-out users, so explain this in a dialog
            context.findActivity()?.let { activity ->
                val onAccept = {}
                val type = DialogType.DECISION
                val dialog = ActionDialogFragment()
                // Whether the dialog can be cancelled follows its `DECISION` type rather than
                // being set here.
                dialog.cancellable = type.isCancellable
                val config = DialogConfig(type)
                config.title = activity.getString(
                    R.string.charge_map_details_dialog_disabled_favorite_logged_out_user_title
                )
                val message = activity.getString(
                    R.string.charge_map_details_dialog_disabled_favorite_logged_out_user_message
                )
                config.message = SpannableString(message)
                config.animationFile = "NoFavorites.json"
                val acceptText = activity.getString(
                    R.string.charge_map_details_dialog_disabled_favorite_logged_out_user_accept
                )
                config.positiveButtonEmphasized = false
                config.positiveButtonText = acceptText
                config.positiveButtonListener = ClickListener(onAccept)
                config.negativeButtonListener = null
                dialog.config = config
                // The dialog is shown under the tag "dlgFavDisabled".
                dialog.show(activity, "dlgFavDisabled")
            }
        }

        is OnDismiss -> {
            val result = event.let {
                // If the view model has no UI state yet, `result` stays null and `onResult` is not
                // called. `operatorId` is always null, and `isEnbw` is true only when the operator
                // type equals `Provider.ENBW`.
                viewModel.uiState?.let {
                    OperatorSupportModel(
                        operator = it.operator,
                        supportHotline = it.supportHotline,
                        operatorId = null,
                        isEnbw = it.operatorType == Provider.ENBW
                    )
                }
            }
            if (result != null) {
                onResult(result)
            }
        }
    }
}
