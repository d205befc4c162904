package app.map.marker

/**
 * The base marker drawn for a location: one per availability, or the cluster marker.
 */
enum class MarkerKind {
    AVAILABLE,
    OCCUPIED,
    OUT_OF_SERVICE,
    UNKNOWN,
    CLUSTERED
}
