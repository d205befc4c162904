package app.car.session

import app.chargingstations.model.ChargingStation
import app.chargingstations.model.ChargingStationDetailFilter
import app.chargingstations.model.ChargingStationDetailRequest
import app.auth.errors.ErrorInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Work launched by [LocationFilterController]: mode 0 loads the station details, the other
 * modes run the favourite use cases and restore the favourite state when they fail.
 */
class DetailsLoadingCoroutine(
    private val viewModel: LocationFilterController,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val location = viewModel.location
                // Without a station id, nothing is loaded and no error is sent.
                val id = location.id ?: return
                val stationId = id.toInt()
                val latitude = location.preview?.coordinates?.latitude
                val longitude = location.preview?.coordinates?.longitude
                val filter = viewModel.filter
                val plugTypes = filter.selectedPlugTypes()
                val minPower = filter.minPower()
                val maxPower = filter.maxPower()
                val request = ChargingStationDetailRequest(
                    stationId,
                    latitude,
                    longitude,
                    ChargingStationDetailFilter(plugTypes, maxPower, minPower),
                )
                val result = viewModel.loadDetailsUseCase.execute(request)
                if (result.isSuccess) {
                    (result.getOrNull() as ChargingStation?)?.let { viewModel.locationState.value = it }
                } else {
                    // Failures are assumed to carry an ErrorInfo and are sent to the screen's
                    // toast.
                    viewModel.errorChannel.send(result.exceptionOrNull() as ErrorInfo)
                }
            }
            1 -> {
                val id = viewModel.location.id ?: return
                val result = viewModel.addFavoriteUseCase.execute(id.toInt())
                if (result.isFailure) {
                    // If adding the favourite fails, the flag is set back to false before the
                    // error is reported.
                    viewModel.favoriteState.value = false
                    viewModel.errorChannel.send(result.exceptionOrNull() as ErrorInfo)
                }
            }
            else -> {
                val id = viewModel.location.id ?: return
                val result = viewModel.removeFavoriteUseCase.execute(id.toInt())
                if (result.isFailure) {
                    // If removing the favourite fails, the flag is set back to true.
                    viewModel.favoriteState.value = true
                    viewModel.errorChannel.send(result.exceptionOrNull() as ErrorInfo)
                }
            }
        }
    }
}
