/*
 * Lists charge point availability states, each tied to two string resources: a raw name used to
 * match incoming status names and a translated label for display. Both are resolved through a
 * Context, so the strings depend on the current locale and resources.
 */
package app.chargepoint

import android.content.Context
import androidx.annotation.StringRes
import com.bravara.ev.R

enum class ChargePointAvailability(
    @param:StringRes private val rawNameRes: Int,
    @param:StringRes private val translationRes: Int
) {

    RESERVED(
        R.string.charge_point_availability_reserved,
        R.string.charge_map_details_charge_point_selection_state_reserved
    ),
    AVAILABLE(
        R.string.charge_point_availability_available,
        R.string.charge_map_details_charge_point_selection_state_available
    ),
    OCCUPIED(
        R.string.charge_point_availability_occupied,
        R.string.charge_map_details_charge_point_selection_state_occupied
    ),
    OUT_OF_SERVICE(
        R.string.charge_point_availability_out_of_service,
        R.string.charge_map_details_charge_point_selection_state_out_of_order
    ),
    UNKNOWN(
        R.string.charge_point_availability_unknown,
        R.string.charge_map_details_charge_point_selection_state_unknown
    ),
    BLOCKED(
        R.string.charge_point_availability_blocked,
        R.string.charge_map_details_charge_point_selection_state_blocked
    );

    fun getRawName(context: Context): String {
        return context.getString(rawNameRes)
    }

    fun getTranslation(context: Context): String {
        return context.getString(translationRes)
    }

    companion object {
        @JvmStatic
        fun getTranslationForStatusName(name: String, context: Context): String {
            // Compares against each raw name resolved in this context, in declaration order, and
            // returns the first match's translation; matching is exact and case sensitive.
            for (status in entries) {
                if (status.getRawName(context) == name) {
                    return status.getTranslation(context)
                }
            }
            // An unmatched name yields an empty string rather than null or UNKNOWN's label.
            return ""
        }
    }

}
