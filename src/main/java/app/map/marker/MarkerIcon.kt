package app.map.marker

/**
 * What is drawn on top of the base marker: nothing, the text label, the location's own icon, or
 * the unknown or out-of-service icon.
 */
enum class MarkerIcon {
    NONE,
    TEXT,
    CUSTOM_ICON,
    UNKNOWN_ICON,
    OUT_OF_SERVICE_ICON
}
