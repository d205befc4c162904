package app.chargingstations.model

import java.io.Serializable

/**
 * Represents the result of a location search, containing clusters and pins.
 *
 * @property clusters List of clusters of charging stations.
 * @property pins List of individual pins representing charging stations.
 */
data class LocationSearchResult(
    val clusters: List<LocationCluster>?,
    val pins: List<LocationPin>?
): Serializable
