/*
 * One plug type with its total count; power and available count may be unknown.
 */
package app.charging

data class Plug(
    val maxPowerInKw: Float?, val plugType: PlugType, val availablePlug: Int?, val totalPlugs: Int
)
