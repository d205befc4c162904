/*
 * Performs one piece of background work for a LocationFilterController, picked by the mode given
 * at construction. Mode 0 builds a ChargingStationDetailRequest from the controller's location and
 * filter, then writes the loaded station into locationState. Mode 1 adds the station to
 * favourites, and every other mode removes it. All input and output goes through the controller's
 * fields, and errors are sent to its errorChannel.
 */
package app.car.session

import app.chargingstations.model.ChargingStation
import app.chargingstations.model.ChargingStationDetailFilter
import app.chargingstations.model.ChargingStationDetailRequest
import app.chargingstations.model.PlugType
import app.auth.errors.ErrorInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Work launched by [LocationFilterController]: mode 0 loads the station details, the other
 * modes run the favourite use cases and restore the favourite state when they fail.
 */
internal class DetailsLoadingCoroutine(
    private val viewModel: LocationFilterController,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each branch reads the station id from the controller's location when it runs. If the id is
     * null, it returns without calling a use case or sending anything.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val location = viewModel.location
                val id = location.stationId ?: return
                val stationId = id.toInt()
                // Both coordinates are null when the location has no preview, and they go into the
                // request as null.
                val latitude = location.getLocationPreview()?.location?.latitude
                val longitude = location.getLocationPreview()?.location?.longitude
                val filter = viewModel.filter
                // Plug types in the filter are stored as names. Each name is matched to a PlugType
                // constant by exact name, names that match nothing are dropped, and a null list
                // stays null.
                val plugTypes = filter.plugTypes?.mapNotNull { name -> PlugType.values().firstOrNull { it.name == name } }?.toSet()
                val minPower = filter.minPower
                val maxPower = filter.maxPower
                val request = ChargingStationDetailRequest(
                    stationId,
                    latitude,
                    longitude,
                    ChargingStationDetailFilter(plugTypes, minPower, maxPower),
                )
                val result = viewModel.loadDetailsUseCase.runCatchingSuspend(request)
                // A success whose value is null leaves locationState unchanged.
                if (result.isSuccess) {
                    (result.getOrNull() as ChargingStation?)?.let { viewModel.locationState.value = it }
                } else {
                    // Failures are sent to the screen's toast.
                    viewModel.errorChannel.send(result.exceptionOrNull()!!)
                }
            }
            1 -> {
                val id = viewModel.location.stationId ?: return
                val result = viewModel.addFavoriteUseCase.runCatchingSuspend(id.toInt())
                if (result.isFailure) {
                    // If the add fails, favoriteState is forced to false before the error is sent.
                    viewModel.favoriteState.value = false
                    viewModel.errorChannel.send(result.exceptionOrNull()!!)
                }
            }
            else -> {
                val id = viewModel.location.stationId ?: return
                val result = viewModel.removeFavoriteUseCase.runCatchingSuspend(id.toInt())
                if (result.isFailure) {
                    // If the remove fails, favoriteState is forced back to true before the error
                    // is sent.
                    viewModel.favoriteState.value = true
                    viewModel.errorChannel.send(result.exceptionOrNull()!!)
                }
            }
        }
    }
}
