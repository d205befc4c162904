package app.gardatra

/**
 * One-off events of the charge monitor for its screen: navigation (back, to the map, route to a
 * station), the help bot and the rating overlay after a successful stop.
 */
interface GardaTraEvent
