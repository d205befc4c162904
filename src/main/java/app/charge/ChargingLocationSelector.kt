/*
 * Keeps two StateFlows of charging locations: every loaded location, and the favourites among
 * them. Loading nearby favourites replaces both lists. toggle flips one station between select and
 * deselect by its current flag, updating both flows and the stored selection in chargingStore.
 * List changes go through mutate, which copies the current list so collectors receive a new
 * instance.
 */
package app.charge

import app.charging9.ChargingStationRepository
import app.chargingstations.model.FavouriteStationsRequest
import app.chargingstations.model.Location2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChargingLocationSelector(
    private val chargingStore: ChargingLocationsStore,
    val api: ChargingStationRepository,
) {

    private val selectedFlow = MutableStateFlow<List<Location2>>(listOf())
    val selectedState = selectedFlow.asStateFlow()

    val locationsFlow = MutableStateFlow<List<Location2>>(listOf())
    /**
     * Returns true when the repository gave no result and the lists stay unchanged, and false
     * after they were replaced.
     */
    suspend fun loadNearby(request: FavouriteStationsRequest): Boolean {
        val result = api.loadFavorites(request.latitude, request.longitude)
        if (result != null) {
            replaceLocations(result.favorites?.map { app.screens.favoriteToDisplayModel(it) })
        }
        return result == null
    }

    /**
     * An id unknown to chargingStore does nothing; an id missing from locationsFlow counts as
     * unselected, so it gets selected.
     */
    fun toggle(id: Int) {
        val charging = chargingStore.findLocationById(id)
        val found = locationsFlow.value.firstOrNull { it.stationId == id }
        charging?.let {
            if (found != null && found.isFavorite) {
                deselect(it)
            } else {
                select(it)
            }
        }
    }

    fun replaceLocations(locations: List<Location2>?) {
        val newLocations = locations?.map { it }
        // Selections are the favourite-flagged entries with duplicates removed; a null input
        // empties both lists.
        val newSelectedLocations = locations?.filter { it.isFavorite }?.distinct()
        clearPreviousSelections()
        locationsFlow.value = newLocations ?: listOf()
        selectedFlow.value = newSelectedLocations ?: listOf()
    }

    private fun clearPreviousSelections() {
        locationsFlow.value = listOf()
        selectedFlow.value = listOf()
    }

    fun select(chargingLocation: Location2) {
        chargingLocation.isFavorite = true
        locationsFlow.ensure(chargingLocation)
        selectedFlow.mutate { if (!contains(chargingLocation) && chargingLocation.isFavorite) add(chargingLocation) }
        chargingStore.setLocationSelected(chargingLocation, true)
    }

    fun deselect(chargingLocation: Location2) {
        // The location is removed and re-added with isFavorite false, so it moves to the end of
        // the list.
        locationsFlow.mutate {
            removeAll { it == chargingLocation }
            chargingLocation.isFavorite = false
            add(chargingLocation)
        }
        selectedFlow.mutate { removeAll { it == chargingLocation } }
        chargingStore.setLocationSelected(chargingLocation, false)
    }

    // Appends the location only when the list does not hold it yet.
    private fun MutableStateFlow<List<Location2>>.ensure(
        chargingLocation: Location2,
    ) {
        if (!value.contains(chargingLocation)) {
            mutate {
                add(chargingLocation)
            }
        }
    }

    private fun MutableStateFlow<List<Location2>>.mutate(update: MutableList<Location2>.() -> Unit) {
        val list = value.toMutableList()
        list.apply(update)
        value = list
    }
}
