/*
 * Maps charging plug types to their display entries. It also turns lists of raw plug names into
 * PlugType lists or sets of names. Types with no entry of their own share the OTHERS entry.
 */
package app.plugtype

import com.bravara.ev.R
import app.chargingstations.model.PlugType

object PlugTypes {
    val TYPE_TWO = PlugTypeEntry(PlugType.TYPE_2, R.string.plug_types_type_two, R.drawable.ic48_type_2)
    val CCS = PlugTypeEntry(PlugType.CCS, R.string.plug_types_ccs, R.drawable.ic48_ccs)
    val NATIONAL_PLUG = PlugTypeEntry(PlugType.NATIONAL_PLUG, R.string.plug_types_national_plug, R.drawable.ic48_steckdose)
    val CHADEMO = PlugTypeEntry(PlugType.CHADEMO, R.string.plug_types_chademo, R.drawable.ic48_chademo)
    val OTHERS = PlugTypeEntry(PlugType.UNSPECIFIED, R.string.plug_types_others, R.drawable.ic48_other)

    /**
     * Sets the display order: CCS first and the catch-all OTHERS last.
     */
    val allEntries: List<PlugTypeEntry> = listOf(CCS, TYPE_TWO, CHADEMO, NATIONAL_PLUG, OTHERS)

    /**
     * Returns the entry for a plug type, falling back to [OTHERS].
     */
    fun entryFor(plugType: PlugType?): PlugTypeEntry {
        // Any type not listed here, and null, gets OTHERS.
        return when(plugType) {
            PlugType.TYPE_2 -> TYPE_TWO
            PlugType.CCS -> CCS
            PlugType.NATIONAL_PLUG -> NATIONAL_PLUG
            PlugType.CHADEMO -> CHADEMO
            else -> OTHERS
        }
    }

    /**
     * Converts a list of raw plug names to a list of [PlugType]; unknown or unspecified
     * plugs are added as a single [PlugType.UNSPECIFIED].
     */
    fun normalizePlugTypes(rawPlugs: List<String?>): ArrayList<PlugType> {
        val favoritePlugs = ArrayList<PlugType>()
        var hasOthersBeenAdded = false

        rawPlugs.forEach { rawPlug ->
            var isPlugAdded = false
            // A raw name is matched against the plug type name of each type's display entry, not
            // the type's own name. So "UNSPECIFIED" can match any type that maps to OTHERS.
            PlugType.entries.firstOrNull { rawPlug == entryFor(it).plugItem.name }?.let { plugType ->
                if (plugType == PlugType.UNSPECIFIED) {
                    if (!hasOthersBeenAdded) {
                        hasOthersBeenAdded = true
                        favoritePlugs += plugType
                    }
                }
                else {
                    // Known types are not deduplicated, so ["CCS", "CCS"] gives [CCS, CCS].
                    favoritePlugs += plugType
                }
                isPlugAdded = true
            }
            // A name with no match, including null, adds UNSPECIFIED once at most. For example,
            // ["CCS", "foo", null, "TYPE_2"] gives [CCS, UNSPECIFIED, TYPE_2].
            if (!isPlugAdded && !hasOthersBeenAdded) {
                hasOthersBeenAdded = true
                favoritePlugs += PlugType.UNSPECIFIED
            }
        }
        return favoritePlugs
    }

    /**
     * Removes the duplicates that normalizePlugTypes keeps and holds their first-seen order. An
     * empty input gives an empty set.
     */
    fun toPlugTypeNames(rawPlugs: List<String>): Set<String> {
        return normalizePlugTypes(rawPlugs)
            .map { it.name }
            .toSet()
    }
}
