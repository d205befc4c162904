package app.legend

/**
 * Receives the map type picked in the legend sheet.
 */
interface MapTypeListener {
    fun onLegendMapTypeChanged(mapType: Int)
}
