/*
 * Filters charging-location markers against a user filter, either by handing them to a shared
 * marker filter or by checking each marker inline. filteredMarkers combines the repository's
 * marker stream with the settings' filter stream and reruns filter on every change. The inline
 * path computes one pass/fail result per criterion for each marker and ANDs them. It then keeps at
 * most the repository's batch size of surviving markers, in their original order.
 */
package sellator

import app.charging.AvailablePoints
import app.charging.ChargingLocationMarker
import app.charging.PaymentMethod
import app.charging.ParkingFeature
import app.charging.PlugType
import app.charging.PoiCategory
import app.charging.Provider2
import charging.ChargingPowerLevel
import com.bravara.lib.domain.commons.filtering.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ChargingMarkerFilter(
    private val source: MarkerLoader,
    private val whichFilter: Int
) {
    /**
     * The repository's markers under the current filter: emits once both have emitted, then again
     * whenever either changes.
     */
    fun filteredMarkers(): Flow<List<ChargingLocationMarker>> =
        combine(source.repository.observeMarkers(), source.settings.filters) { markers, filter -> filter(markers, filter) }

    // whichFilter 0 delegates to the shared marker filter, any other value filters inline
    fun filter(data: List<ChargingLocationMarker>, filter: Filter): List<ChargingLocationMarker> {
        return when (whichFilter) {
            // The batch size is passed along so the shared filter can apply the same limit the
            // inline path applies with take.
            0 -> source.markerFilter.filterMarkers(data, filter, source.repository.batchSize)
            else -> {
                val profileProvider = source.markerFilter.profileProvider
                data.filter {
                    // With a preset selected, the upper bound is dropped and the lower bound comes
                    // from the preset's power level. Otherwise both bounds come straight from the
                    // filter.
                    val maxPower = if (!filter.isPresetSelected()) {
                        filter.maxPower
                    } else null
                    val minPower = if (!filter.isPresetSelected()) {
                        filter.minPower
                    } else {
                        ChargingPowerLevel.levelFor(
                            filter.selectedPresetFilterPosition
                        ).minPower
                    }
                    // These two flags feed the last clause of powerFits, so a marker with unknown
                    // power still passes when no real minimum is set.
                    val lacksMinPower = minPower == null || minPower == 0.0
                    val lacksMaxPower = it.maxPowerInKw == null
                    // A missing marker power counts as 0 and a missing maximum as Int.MAX_VALUE.
                    // Example: minimum 50, no maximum, marker at 150 kW gives 50 <= 150 and MAX >=
                    // 150, so it passes. The same marker fails under maximum 100.
                    val powerFits =
                        ((minPower ?: 0.0) <= (it.maxPowerInKw ?: 0.0).toDouble() && (maxPower ?: Integer.MAX_VALUE.toDouble()) >= (it.maxPowerInKw ?: 0.0).toDouble()) || (lacksMinPower && lacksMaxPower)

                    val mapFilter = filter.selectedPoiCategories
                    // The subcategory lists of all map entries are flattened and each name is
                    // mapped to a PoiCategory, with unrecognised names becoming UNKNOWN. A null
                    // map yields an empty list, which containsAll always accepts.
                    val categoryList = mapFilter?.let { internalFilter ->
                        internalFilter.entries.flatMap { it.value.orEmpty() }.map { poiSubcategory ->
                            when (poiSubcategory) {
                                "TOILET" -> PoiCategory.TOILET
                                "PLAYGROUND" -> PoiCategory.PLAYGROUND
                                "CAFE_BAKERY" -> PoiCategory.CAFE_BAKERY
                                "SEATING" -> PoiCategory.SEATING
                                "FAST_FOOD" -> PoiCategory.FAST_FOOD
                                "RESTAURANT" -> PoiCategory.RESTAURANT
                                "FOOD" -> PoiCategory.FOOD
                                "PARK" -> PoiCategory.PARK
                                "KIOSK" -> PoiCategory.KIOSK
                                "DIY_STORE" -> PoiCategory.DIY_STORE
                                "SHOPPING" -> PoiCategory.SHOPPING
                                "SUPERMARKET" -> PoiCategory.SUPERMARKET
                                "CHEMIST" -> PoiCategory.CHEMIST
                                else -> PoiCategory.UNKNOWN
                            }
                        }
                    } ?: emptyList()
                    // Every requested category must be present on the marker, not just one of
                    // them.
                    val containsAllCategories =
                        it.pointsOfInterestSubcategories.containsAll(categoryList)

                    val minPoints = filter.minimumNumberOfIxvaVel
                    val chargingPointFilterPassed = it.chargingPointCount >= minPoints

                    val showAllNetworks = filter.includeOtherOperators
                    // When other operators are excluded, only ENBW and LIKE_ENBW operator types
                    // pass.
                    val networksMatches = showAllNetworks || it.operatorType == Provider2.ENBW || it.operatorType == Provider2.LIKE_ENBW

                    // Method names that are not PaymentMethod constants become UNKNOWN. A null or
                    // empty list skips the check; otherwise the marker needs at least one method
                    // in common.
                    val authFilter = filter.authenticationMethods?.mapNotNull { method ->
                        try {
                            PaymentMethod.valueOf(method!!)
                        } catch (e: IllegalArgumentException) { PaymentMethod.UNKNOWN }
                    } ?: listOf()
                    val authMatches =
                        authFilter.isEmpty() || authFilter.intersect(it.authenticationMethods.toSet()).isNotEmpty()

                    val showAlwaysOpen = filter.showAlwaysOpen ?: false
                    // Each of the toggles below treats null as off, and an off toggle lets every
                    // marker through.
                    val alwaysOpenPassed = if (showAlwaysOpen) it.isAlwaysOpen else true

                    val showOpenOnly = filter.showOpenOnly ?: false
                    // Open-only means the marker's availability is an AvailablePoints instance.
                    val showOpenOnlyPassed =
                        if (showOpenOnly) it.availability is AvailablePoints else true

                    val showHandicappedAccessibleOnly = filter.showHandicappedAccessible ?: false
                    // Accessible-only keeps markers whose properties include BARRIER_REDUCED.
                    val showHandicappedAccessibleOnlyPassed =
                        if (showHandicappedAccessibleOnly) it.properties.any { it == ParkingFeature.BARRIER_REDUCED } else true

                    val plugTypes = filter.plugTypes?.map {
                        try {
                            PlugType.valueOf(it!!)
                        } catch (e: IllegalArgumentException) {
                            PlugType.UNKNOWN
                        }
                    }
                    // A null or empty plug list skips the check; otherwise any one matching plug
                    // on the marker is enough.
                    val plugTypesCheckPassed = if (!plugTypes.isNullOrEmpty()) {
                        it.plugTypes.any { it in plugTypes }
                    } else true

                    // The favourites restriction applies only while a current profile exists;
                    // without one every marker passes.
                    val onlyShowFavoritesCheckPassed =
                        if (filter.onlyShowFavorites && profileProvider.currentProfile != null) {
                            it.isFavorite
                        } else true

                    chargingPointFilterPassed && powerFits && containsAllCategories && networksMatches &&
                            authMatches && alwaysOpenPassed && showOpenOnlyPassed && showHandicappedAccessibleOnlyPassed &&
                            plugTypesCheckPassed && onlyShowFavoritesCheckPassed
                }.take(source.repository.batchSize)
            }
        }
    }
}
