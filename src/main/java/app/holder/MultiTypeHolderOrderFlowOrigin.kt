package app.holder

import app.charging3.ChargingState

/**
 * The shared holder of where the order flow was entered from (type 17 of the R8-merged
 * app/holder/MultiTypeHolder.kt, the one the running app uses): the tariff details screen sets
 * [destination] before it submits an order, and the tariff screen reads it when the tariff has
 * changed to choose between the success banner and the tariff-changed message.
 */
class MultiTypeHolder(
    @JvmField val type: Int = 17,
    @Suppress("UNUSED_PARAMETER") marker: Byte = 0,
) {

    /** Null until a screen records where the order flow started. */
    @JvmField
    var destination: ChargingState? = null

    companion object {
        /** Created on first use by whichever screen needs it first, then shared. */
        @JvmField
        var instance: MultiTypeHolder? = null
    }
}
