/*
 * Builds the station list for the address search off the main thread. Each ChargingLocationDetails
 * becomes a StationUiState whose distance text comes from the station's accurate distance, from
 * its rough kilometre distance, or from a measurement against the last known device location, with
 * an unknown-distance text as the fallback. The mapped list is sorted with StationComparator on
 * Dispatchers.Default, and only then is setResults called, back in the launching context.
 */
package address.search

import android.location.Location
import androidx.core.content.ContextCompat
import app.charging.ChargingLocationDetails
import app.charging.Provider2
import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.sorting.StationComparator
import app.station.ui.StationUiState
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Maps the loaded charging stations to [StationUiState]s off the main thread and hands them to the view model.
 */
class AddressSearchResultsCoroutine(
    val viewModel: AddressSearchViewModel,
    val stations: List<ChargingLocationDetails>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val results = withContext(Dispatchers.Default) {
            // The current location is only needed when some station has no distance of its own
            val currentLocation = if (stations.any { it.accurateDistance == null && (it.distanceInKm ?: 0f) == 0f }) {
                viewModel.locationUseCase.lastKnownLocation()
            } else {
                null
            }
            stations.map { station ->
                val mapper = viewModel.stationMapper
                val location = station.location
                val title = mapper.C(station)
                val isEnbw = station.operator == Provider2.ENBW
                val maxPower = mapper.x(station.maxPowerInKw)
                val priceFormatter = mapper.c as PriceFormatter
                val stringResources = mapper.b as StringResources
                var distance = station.accurateDistance
                if (distance == null) {
                    val distanceInKm = station.distanceInKm
                    if (distanceInKm != null && distanceInKm != 0f) {
                        val context = stringResources.applicationContext()
                        // A non-zero result from checkSelfPermission means the permission is not
                        // granted, so the unknown text is shown only when neither fine nor coarse
                        // location is granted.
                        distance = if (
                            ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0 &&
                            ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0
                        ) {
                            stringResources.getFormattedString(
                                R.string.prefix_unknown_symbol,
                                stringResources.getString(R.string.unit_kilometer),
                            )
                        } else {
                            String.format(
                                stringResources.getString(R.string.charge_map_details_header_availability_distance_prefix_approximate),
                                priceFormatter.formatDistance(distanceInKm, true, if (distanceInKm < 10f) 1 else 0),
                            )
                        }
                    } else if (currentLocation == null) {
                        // With no rough distance and no device location there is nothing to
                        // measure from.
                        distance = stringResources.getFormattedString(
                            R.string.prefix_unknown_symbol,
                            stringResources.getString(R.string.unit_kilometer),
                        )
                    } else {
                        // distanceBetween writes the distance in metres into the first slot of
                        // this array.
                        val distanceResults = FloatArray(1)
                        Location.distanceBetween(
                            currentLocation.latitude,
                            currentLocation.longitude,
                            location.latitude,
                            location.longitude,
                            distanceResults,
                        )
                        val meters = distanceResults[0]
                        // Precision is chosen from kilometres while metres are formatted with the
                        // flag false: 4,200 m gives 4.2, which is under 10, so 1 decimal, and
                        // 15,000 m gives 0.
                        distance = priceFormatter.formatDistance(meters, false, if (meters / 1000 < 10f) 1 else 0)
                    }
                }
                // Only the first three entries of the mapper's plug list are kept, and
                // point-of-interest categories are deduplicated.
                StationUiState(
                    station.id,
                    isEnbw,
                    title,
                    maxPower,
                    distance,
                    station.address,
                    mapper.B(station),
                    mapper.E(station.plugs).take(3),
                    location.latitude,
                    location.longitude,
                    poiCategories = station.pointsOfInterest.map { it.category }.distinct(),
                )
            }.sortedWith(StationComparator(viewModel, 2))
        }
        viewModel.setResults(results)
    }
}
