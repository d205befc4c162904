/*
 * Converts a domain Filter into power bounds, a flag and integer bitmasks built from enum constant
 * names. Every property is computed once at construction. A selected preset overrides any explicit
 * power range.
 */
package app.task

import app.charging3.SetUtils
import charging.cache.BarrierCategory
import charging.cache.BitSource
import charging.cache.ConnectorFlag
import charging.cache.MobilityPaymentKind
import charging.cache.PlaceCategory
import charging.power.ChargingPowerLevels
import com.bravara.lib.domain.commons.filtering.Filter

class FilterParams(filter: Filter) {

    /**
     * With a preset selected, the lower bound comes from the tier at the selected position;
     * otherwise it is the explicit minPower, or 0 when that is absent.
     */
    val minPower: Float =
        when {
            filter.isPresetSelected -> {
                val tier = ChargingPowerLevels.forPosition(filter.selectedPresetFilterPosition)
                tier.minPower.toFloat()
            }
            else -> filter.minPower?.toFloat() ?: 0f
        }
    /**
     * A selected preset or a missing maxPower leaves the upper bound at Float.MAX_VALUE.
     */
    val maxPower: Float =
        when {
            filter.isPresetSelected -> Float.MAX_VALUE
            else -> filter.maxPower?.toFloat() ?: Float.MAX_VALUE
        }
    val includeOutOfService: Boolean = !filter.isIncludeOtherOperators
    val authMask: Int = bitsOf<MobilityPaymentKind>(filter.authenticationMethods, MobilityPaymentKind.UNKNOWN)
    val plugMask: Int = bitsOf<ConnectorFlag>(filter.plugTypes, ConnectorFlag.UNKNOWN)
    /**
     * The POI names of every category are flattened into one collection, and a null map gives a
     * mask of 0.
     */
    val poiMask: Int = bitsOf<PlaceCategory>(filter.selectedPoiCategories?.values?.flatten(), PlaceCategory.UNKNOWN)
    /**
     * Only an explicit true adds the reduced-barrier bit; false or null gives 0.
     */
    val barrierMask: Int =
        if (filter.showHandicappedAccessible == true) {
            bitsOf<BarrierCategory>(SetUtils.stringSet("BARRIER_REDUCED"), BarrierCategory.UNKNOWN)
        } else 0

    companion object {
        // ORs the bits of the named enum constants; names that don't match fall back to the unknown constant
        private inline fun <reified T> bitsOf(names: Collection<String>?, unknown: T): Int
                where T : Enum<T>, T : BitSource {
            // A null or empty collection gives 0, not the unknown bit.
            if (names.isNullOrEmpty()) return 0
            var mask = 0
            for (name in names) {
                val enumVal = try {
                    enumValueOf<T>(name)
                } catch (e: IllegalArgumentException) {
                    unknown
                }
                // For example, one valid name plus one unmatched name yields that constant's bit
                // ORed with the unknown constant's bit.
                mask = mask or enumVal.bit
            }
            return mask
        }
    }
}
