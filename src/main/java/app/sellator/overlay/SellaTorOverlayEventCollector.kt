/*
 * Turns each TariffEvent raised by the overlay into a UI reaction. Depending on the event, it sets
 * one of the Compose MutableState flags the caller passed in, navigates with the NavController,
 * launches work on the view model's scope, changes the view model's scaffold or content mode, or
 * starts an activity through a launcher. The collector keeps no state of its own, so the screen
 * that builds it owns every flag and receives every launcher result. The location-settings check
 * is asynchronous: it returns a Play services Task and reacts only if that Task fails.
 */
package app.sellator.overlay

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.torsavik.events.CheckFirstUse
import app.torsavik.events.HideRecommendation
import app.torsavik.events.OpenChargingLocationDetails
import app.torsavik.events.OpenChargingLocationImages
import app.torsavik.events.OverlayLoadRequest
import app.torsavik.events.ShowFirstUse
import app.torsavik.events.ShowNoRoute
import app.torsavik.events.TariffEvent
import app.torsavik.events.ShowNoInternetConnectionToast
import app.torsavik.events.HideBottomSheet
import app.torsavik.events.ExpandBottomSheet
import app.torsavik.events.ShowFilterDot
import app.torsavik.events.ShowMenuDot
import app.torsavik.events.ShowQuickFilterDot
import app.torsavik.events.OpenAppSettings
import app.ui.OverlayVisibility
import app.camera2.ChargingProductType
import app.evvevia.compose.ExpandedSheetState
import com.bravara.lib.mobile_ui.sellator.chargingflow.navigation.ChargingFlowNavRoute
import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel
import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

/**
 * Every state flag handed in here is only ever switched to true by collect, except
 * sheetVisibleState, which OpenAppSettings also sets back to false. Resetting the flags is left to
 * whoever reads them.
 */
class SellaTorOverlayEventCollector(
    private val model: SellaTorOverlayViewModel,
    private val context: Context,
    private val settingsResultRequest: ActivityResultLauncher<IntentSenderRequest>,
    private val sheetVisibleState: MutableState<Boolean>,
    private val lowerSheetState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>,
    private val dialogState: MutableState<Boolean>,
    private val qrScannerLauncher: ActivityResultLauncher<Intent>,
    private val navigator: NavController,
    private val toastState: MutableState<Boolean>,
) {
    /**
     * Runs synchronously on the caller's thread. Branches that need suspending view model calls
     * wrap them in viewModelScope.launch, so collect returns at once and that work is cancelled
     * along with the view model.
     */
    fun collect(event: TariffEvent) {
        when (event) {
            is OpenChargingLocationDetails -> model.viewModelScope.launch {
                model.openChargingLocationDetails(
                    event.id
                )
            }

            is OpenChargingLocationImages -> navigator.navigate(
                route = ChargingFlowNavRoute.ChargingLocationImageGallery(
                    locationId = event.locationId, imageIndex = event.index
                )
            )

            is ShowQuickFilterDot -> lowerSheetState.value = true
            is ShowFilterDot -> sheetVisibleState.value = true
            is ShowMenuDot -> menuState.value = true
            is ShowFirstUse -> dialogState.value = true
            is CheckFirstUse -> {
                // Asks Play services whether the device settings satisfy a balanced-power location
                // request with an INTERVAL_MILLIS (1000 ms) interval. setAlwaysShow(true) requests
                // the enable-location dialog whenever the problem can be resolved.
                val task: Task<LocationSettingsResponse> =
                    LocationServices.getSettingsClient(context).checkLocationSettings(
                        LocationSettingsRequest.Builder().setAlwaysShow(true)
                            .addLocationRequest(
                                LocationRequest.Builder(
                                    Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                                    INTERVAL_MILLIS
                                )
                                    .build(),
                            ).build(),
                    )

                // Lets the user switch location on when the settings check fails
                task.addOnFailureListener { exception: Exception ->
                    if (exception is ResolvableApiException) {
                        // Only a ResolvableApiException leads to the system dialog, and its
                        // outcome goes to the settingsResultRequest callback. Any other exception
                        // is ignored, and a successful check has no listener, so nothing happens.
                        settingsResultRequest.launch(
                            IntentSenderRequest.Builder(exception.resolution).build()
                        )
                    }
                }
            }

            is OpenAppSettings -> {
                // Builds an intent for this app's own details page in system settings.
                // Uri.fromParts with the "package" scheme and the app's packageName forms the
                // package: URI that this action expects.
                val intent: Intent = Intent()
                intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri: Uri = Uri.fromParts(
                    "package",
                    context.packageName,
                    null
                )
                intent.data = uri
                context.startActivity(intent)
                // Clears the filter sheet flag only after the settings activity has been started.
                sheetVisibleState.value = false
            }

            is OverlayLoadRequest -> {
                // Opens the QR scanner with the CHARGING_POINT product type under the
                // "charging_point_extra" key. FLAG_ACTIVITY_REORDER_TO_FRONT brings an already
                // running scanner forward instead of stacking a second one.
                val intent =
                    Intent(context, QRScannerActivity::class.java)
                        .apply {
                            putExtra(
                                "charging_point_extra",
                                ChargingProductType.CHARGING_POINT
                            )
                            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        }
                // The scan result is delivered to qrScannerLauncher's registered callback, not
                // back to this class.
                qrScannerLauncher.launch(intent)
            }

            is HideBottomSheet ->
                model.mapScaffoldMode.setScaffoldMode(OverlayVisibility.Hidden)

            is ExpandBottomSheet ->
                model.mapScaffoldMode.setScaffoldMode(OverlayVisibility.Expanded)

            is ShowNoRoute -> model.viewModelScope.launch { model.showNoRoute() }

            is HideRecommendation -> {
                // Expands the scaffold first, then switches the content to the expanded sheet
                // state, so the sheet is open when its content changes.
                model.mapScaffoldMode.setScaffoldMode(OverlayVisibility.Expanded)
                model.mapScaffoldMode.setContentMode(ExpandedSheetState.INSTANCE)
            }

            is ShowNoInternetConnectionToast -> {
                toastState.value = true
            }
        }
    }

    companion object {
        /**
         * Interval of the location request built for the settings check; 1_000L milliseconds is
         * one second.
         */
        const val INTERVAL_MILLIS = 1_000L
    }
}
