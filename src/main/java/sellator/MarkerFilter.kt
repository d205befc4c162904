/*
 * Filters charging-location markers by the user's filter settings, recalculates each remaining
 * marker's availability for the selected plug types, and caps the result at a given size.
 * filterMarkers runs in three stages: it removes markers excluded by the open-only and favourites
 * settings, rebuilds every kept marker, and then truncates the list. The favourites check reads
 * the current profile from the shared ProfileSyncManager.
 */
package sellator

import app.charging.AvailablePoints
import app.charging.ChargingLocationMarker
import app.charging.OutOfServiceStatus
import app.charging.PlugType
import app.charging.UnknownAvailability
import app.charging.UnknownStatus
import app.checkout2.ProfileSyncManager
import app.profile.model.Profile
import app.ui.screens2.AppUtils

import com.bravara.lib.domain.commons.filtering.Filter

// Hilfsklasse, die für die Filterung der Marker genutzt wird
class MarkerFilter(val profileProvider: ProfileSyncManager) {

    /**
     * This property has no backing field, so it runs findFirstActive over profileProvider.profiles
     * again on every read.
     */
    val profile: Profile? get() = AppUtils.findFirstActive(profileProvider.profiles)


    /**
     * The input order is kept, and the result holds at most maxLimit markers.
     */
    fun filterMarkers(
        chargingLocationMarkers: List<ChargingLocationMarker>,
        filter: Filter,
        maxLimit: Int
    ): List<ChargingLocationMarker> {

        // take runs last, so markers removed by the filter don't use up slots under maxLimit. A
        // negative maxLimit makes take throw IllegalArgumentException.
        return chargingLocationMarkers
            .filter {
                // A null showOpenOnly counts as off. When the setting is on, any marker whose
                // availability is not AvailablePoints is dropped.
                val openOnlyAndUnaccessible = filter.showOpenOnly == true && it.availability !is AvailablePoints
                // With no current profile, the favourites setting drops nothing.
                val onlyShowFavouritesAndNotFavourite =
                    filter.onlyShowFavorites && profileProvider.currentProfile != null && !it.isFavorite
                !(openOnlyAndUnaccessible) && !(onlyShowFavouritesAndNotFavourite)
            }
            .map { chargingLocationMarker ->
                val plugTypes = filter.plugTypes?.map { ptString ->
                    try {
                        // If a name doesn't match a PlugType constant, it becomes
                        // PlugType.UNKNOWN. That value can still match an UNKNOWN key in
                        // plugTypeAvailability.
                        PlugType.valueOf(ptString!!)
                    } catch (e: IllegalArgumentException) {
                        PlugType.UNKNOWN
                    }
                } ?: return@map chargingLocationMarker

                // Verfügbarkeit nur für die gewählten Steckertypen neu berechnen
                val summaries = plugTypes.mapNotNull { ptype -> chargingLocationMarker.plugTypeAvailability[ptype] }
                // summaries holds only the selected plug types that have an entry in
                // plugTypeAvailability. An empty plugTypes list leads to the else branch, which
                // gives AvailablePoints(0).
                val availability = if (summaries.isNotEmpty()) {
                    when {
                        // Any available entry wins, and the point counts are summed. For example,
                        // AvailablePoints(2), AvailablePoints(3) and OutOfServiceStatus give
                        // AvailablePoints(5).
                        summaries.any { ps -> ps is AvailablePoints } -> AvailablePoints(summaries.filterIsInstance<AvailablePoints>().sumBy { ps -> ps.pointsCount })
                        // The result is OutOfServiceStatus only if every summary is out of
                        // service. A mix of OutOfServiceStatus and UnknownStatus falls through to
                        // UnknownAvailability.
                        summaries.all { ps -> ps == OutOfServiceStatus } -> OutOfServiceStatus
                        summaries.all { ps -> ps == UnknownStatus } -> UnknownStatus
                        else -> UnknownAvailability
                    }
                } else {
                    // With no availability summaries, the points of the selected types are summed.
                    // For example, counts {CCS: 4, TYPE2: 2} with CCS selected give
                    // AvailablePoints(4). With no counts at all, the number of matching entries in
                    // plugTypes is used instead.
                    if (chargingLocationMarker.plugTypePointCounts.isNotEmpty()) {
                        AvailablePoints(
                            chargingLocationMarker
                                .plugTypePointCounts
                                .filterKeys { it in plugTypes }
                                .values
                                .sum()
                        )
                    } else AvailablePoints(chargingLocationMarker.plugTypes.count { it in plugTypes })
                }
                // Only chargingPointCount and availability change. The per-plug maps are copied
                // unchanged, so the marker can be filtered again later. chargingPointCount becomes
                // 0 when availability is not AvailablePoints.
                chargingLocationMarker.let { marker ->
                    ChargingLocationMarker(
                        id = marker.id,
                        location = marker.location,
                        chargingPointCount = (availability as? AvailablePoints)?.pointsCount ?: 0,
                        maxPowerInKw = marker.maxPowerInKw,
                        isHub = marker.isHub,
                        isPrimaryOperatorLike = marker.isPrimaryOperatorLike,
                        operatorType = marker.operatorType,
                        availability = availability,
                        chargingPrice = marker.chargingPrice,
                        qualityRanking = marker.qualityRanking,
                        pointsOfInterestSubcategories = marker.pointsOfInterestSubcategories,
                        authenticationMethods = marker.authenticationMethods,
                        isAlwaysOpen = marker.isAlwaysOpen,
                        plugTypes = marker.plugTypes,
                        properties = marker.properties,
                        isFavorite = marker.isFavorite,
                        plugTypePointCounts = marker.plugTypePointCounts,
                        plugTypeAvailability = marker.plugTypeAvailability
                    )
                }
            }.take(maxLimit)
    }
}
