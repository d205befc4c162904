package app.holder

import app.charging3.ChargingState

/**
 * The cases of the R8-merged MultiTypeHolder.kt that the running app reaches: the shared holder of
 * the tariff flow. The tariff-details screen records that an order was submitted from it
 * ([destination]); the tariff screen reads it back ([value]) when the tariff changes, to show the
 * success banner instead of the "tariff changed" message.
 */
class MultiTypeHolder(@JvmField val type: Int) {

    constructor() : this(17)

    /** Where the last tariff order was submitted from; null until one is. */
    @JvmField
    var destination: ChargingState? = null

    /** The recorded destination, as the tariff screen reads it. */
    val value: ChargingState?
        get() = destination

    companion object {
        /** Created on first use by either tariff screen. */
        @JvmField
        var instance: MultiTypeHolder? = null
    }
}
