package preview

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import app.finder.FinderFragment
import app.finder.StartRoutePlanning
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.map.locationpreview.LocationPreviewViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsActivity
import com.google.android.gms.maps.model.LatLng
import sheet.BottomSheetController

/** The finder's preview sheets' Compose content. */
object PreviewScreens {

    /**
     * A preview sheet's content: the location preview of [model]'s stations. A station picked is shown on the map,
     * the close button hides [sheet], the route button plans a route to the selected station on [finder], and a
     * station's info opens its details screen from [activity]. A sheet with [onCharge] offers charging (the scanner).
     */
    @Composable
    fun previewSheet(model: LocationPreviewViewModel, sheet: BottomSheetController, finder: FinderFragment?, activity: FragmentActivity?, onCharge: (() -> Unit)? = null) {
        locationPreview(
            model,
            onSelect = { index -> model.uiStateFlow.value.locations.getOrNull(index)?.stationId?.toIntOrNull()?.let { model.selectStation(it, true) } },
            onClose = { sheet.hide(true) },
            onNavigate = {
                val state = model.uiStateFlow.value
                val station = state.locations.getOrNull(state.selectedIndex)
                val position = if (station?.lat != null && station.lon != null) LatLng(station.lat, station.lon) else null
                finder?.handleUiEvent(StartRoutePlanning(position, station?.address))
            },
            onAction = { id ->
                val stationId = id?.toIntOrNull()
                if (stationId != null && activity != null) {
                    activity.startActivity(Intent(activity, ChargingStationDetailsActivity::class.java).putExtra("stationId", stationId))
                }
            },
            onCharge = onCharge,
        )
    }

    /**
     * The location preview of the map's sheet: the stations of [model]'s list (none while it loads), each with
     * its title, address, distance, power and price. A tap on a station selects it ([onSelect] with its index), its
     * info button opens its details ([onAction] with its station id); the header's buttons close the sheet
     * ([onClose]) and plan a route to the selected station ([onNavigate]).
     */
    @Composable
    fun locationPreview(
        model: LocationPreviewViewModel,
        onSelect: (Int) -> Unit,
        onClose: () -> Unit,
        onNavigate: () -> Unit,
        onAction: (String?) -> Unit,
        onCharge: (() -> Unit)? = null,
    ) {
        val state by model.uiStateFlow.collectAsState()
        val margin = dimensionResource(R.dimen.default_margin_medium)
        Column(Modifier.fillMaxWidth().navigationBarsPadding()) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                onCharge?.let { IconButton(onClick = it) { Icon(painterResource(R.drawable.ic24_qrcode), stringResource(R.string.charge_map_charge_button_title)) } }
                IconButton(onClick = onNavigate) { Icon(painterResource(R.drawable.ic24_navigate), null) }
                IconButton(onClick = onClose) { Icon(painterResource(R.drawable.ic24_close_small), null) }
            }
            // While the list loads, no stations are shown.
            if (!state.isLoading) {
                state.locations.forEachIndexed { index, station ->
                    if (index > 0) HorizontalDivider()
                    Row(
                        Modifier.fillMaxWidth().clickable { onSelect(index) }.padding(horizontal = margin, vertical = margin / 2),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(Modifier.weight(1f)) {
                            station.stationTitle?.takeIf { it.isNotEmpty() }?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
                            station.address?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                            val facts = listOf(station.distance, station.maxPowerText?.toString().orEmpty(), station.price)
                            Text(facts.filter { it.isNotEmpty() }.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
                        }
                        IconButton(onClick = { onAction(station.stationId) }) { Icon(painterResource(R.drawable.ic24_info), null) }
                    }
                }
            }
        }
    }
}
