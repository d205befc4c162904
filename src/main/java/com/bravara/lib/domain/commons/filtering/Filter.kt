/*
 * Holds a mutable set of filter settings that Gson serializes under the @SerializedName keys, with
 * defaults taken from companion values. Plug types are kept in two places: the plugTypes field,
 * used when no preset is chosen, and a map from preset position to plug types, filled per power
 * level. Position 0 means no preset is chosen. The reset methods and activeFilterCount read every
 * value from the shared defaultFilter instance.
 */
package com.bravara.lib.domain.commons.filtering

import com.google.gson.annotations.SerializedName
import charging.ChargingPowerLevel
import app.charging.PlugType

/**
 * Defaults for plugTypes and authenticationMethods are the companion collections themselves,
 * assigned by reference.
 */
data class Filter constructor(
    @SerializedName("plugTypes")
    var plugTypes: Set<String?>? = defaultPlugTypes,
    @SerializedName("minPowerInKw")
    var minPower: Double? = null,
    @SerializedName("maxPowerInKw")
    var maxPower: Double? = null,
    @SerializedName("currentlyAvailable")
    var showOpenOnly: Boolean? = null,
    @SerializedName("alwaysOpen")
    var showAlwaysOpen: Boolean? = null,
    @SerializedName("operators")
    var operators: List<String?>? = null,
    @SerializedName("authenticationMethods")
    var authenticationMethods: List<String?>? = defaultAuthenticationMethods,
    @SerializedName("presetSelected")
    var selectedPresetFilterPosition: Int = 0,
    @SerializedName("presetPlugTypes")
    val selectedPlugTypesOfAllPresets: HashMap<Int?, Set<String?>?> = HashMap<Int?, Set<String?>?>(),
    @SerializedName("freeCharging")
    var freeCharging: Boolean? = false,
    @SerializedName("handicappedAccessible")
    var showHandicappedAccessible: Boolean? = null,
    @SerializedName("minimumNumberOfIxvaVel")
    var minimumNumberOfIxvaVel: Int = 1,
    @SerializedName("priceLimit")
    var priceLimit: Double? = null,
    @SerializedName("includeOtherOperators")
    var includeOtherOperators: Boolean = true,
    @SerializedName("selectedPoiCategories")
    var selectedPoiCategories: Map<String?, List<String?>?>? = emptyMap<String?, MutableList<String?>?>(),
    @SerializedName("onlyShowFavorites")
    var onlyShowFavorites: Boolean = false,
) {
    /**
     * Each entry's name goes into defaultAuthenticationMethods in declaration order, so adding an
     * entry changes the default list and what activeFilterCount compares against.
     */
    enum class AuthenticationMethod {
        MOBILITY_PLUS_CHARGE_CARD,
        REMOTE,
        AUTOCHARGE,
        OTHERS,
    }

    // With a preset selected the plug types are stored for that preset; otherwise
    // a selection containing every plug type is stored as null.
    fun setPlugTypesChecked(
        plugTypes: MutableSet<String?>?,
    ) {
        val uncheckNoPreset = isPresetSelected()
        if (uncheckNoPreset) {
            putPresetPlugTypes(selectedPresetFilterPosition, plugTypes)
        } else {
            val all = PlugType.entries.map { it.name }
            // A null set gives contains == null rather than false, so it counts as all selected.
            // UNKNOWN must also be present, so a set equal to defaultPlugTypes is stored as it is,
            // not as null.
            val allSelected = all.none { s -> plugTypes?.contains(s) == false }
            this.plugTypes = if (allSelected) null else plugTypes
        }
    }

    fun setPlugTypesForPresets(
        plugTypes: MutableSet<String?>?,
    ) {
        if (plugTypes == null) {
            clearPresetPlugTypes()
        } else {
            var position = 0
            // Positions follow ChargingPowerLevel order from 0. A level with no matching plug
            // types still stores an empty set, so every level gets an entry.
            ChargingPowerLevel.entries.forEach { plugTypeKind ->
                plugTypeKind.listOfPlugType.map { it.name }
                    .filter { plugTypes.contains(it) }
                    .toSet()
                    .apply {
                        putPresetPlugTypes(position, this)
                        position++
                    }
            }
        }
    }

    fun putPresetPlugTypes(
        selectedPosition: Int,
        plugTypes: Set<String?>?,
    ) {
        // Overwrites any earlier entry; the position is not checked against the number of levels.
        selectedPlugTypesOfAllPresets[selectedPosition] = plugTypes
    }

    fun clearPresetPlugTypes() {
        selectedPlugTypesOfAllPresets.clear()
    }

    fun selectNextPreset() {
        // Wraps to 0, meaning no preset. With three levels, position 2 becomes 0.
        selectedPresetFilterPosition = (selectedPresetFilterPosition + 1) % ChargingPowerLevel.entries.size
    }

    fun isPresetSelected(): Boolean = selectedPresetFilterPosition != 0

    /**
     * Null for a position never stored or after clearPresetPlugTypes.
     */
    fun getPlugTypesOfPreset(
        position: Int,
    ): Set<String?>? = selectedPlugTypesOfAllPresets[position]

    fun resetWithPlugTypes(
        plugTypes: MutableSet<String?>?,
    ) {
        // Must run first, because it sets plugTypes to the default and clears the preset map; done
        // afterwards, it would wipe the values set below.
        resetToDefaults()
        this.plugTypes = plugTypes
        setPlugTypesForPresets(plugTypes)
    }

    fun resetToDefaults() {
        val f = defaultFilter
        plugTypes = f.plugTypes
        minPower = f.minPower
        maxPower = f.maxPower
        showOpenOnly = f.showOpenOnly
        showAlwaysOpen = f.showAlwaysOpen
        operators = f.operators
        authenticationMethods = f.authenticationMethods
        selectedPresetFilterPosition = f.selectedPresetFilterPosition
        freeCharging = f.freeCharging
        showHandicappedAccessible = f.showHandicappedAccessible
        minimumNumberOfIxvaVel = f.minimumNumberOfIxvaVel
        priceLimit = f.priceLimit
        includeOtherOperators = f.includeOtherOperators
        // Null rather than the default empty map; activeFilterCount treats both as no categories.
        selectedPoiCategories = null
        onlyShowFavorites = f.onlyShowFavorites
        clearPresetPlugTypes()
    }

    /**
     * How many settings differ from the default filter (shown on the filter button's badge). A
     * null plug type selection means every plug type, and null or empty point-of-interest
     * categories mean none.
     */
    fun activeFilterCount(): Int {
        // Set and list fields compare by content through equals. For example, only choosing a
        // preset and setting freeCharging to true gives a count of 2.
        val d = defaultFilter
        return listOf(
            plugTypes != null && plugTypes != d.plugTypes,
            minPower != d.minPower,
            maxPower != d.maxPower,
            showOpenOnly == true,
            showAlwaysOpen == true,
            !operators.isNullOrEmpty(),
            authenticationMethods != d.authenticationMethods,
            isPresetSelected(),
            freeCharging == true,
            showHandicappedAccessible == true,
            minimumNumberOfIxvaVel != d.minimumNumberOfIxvaVel,
            priceLimit != d.priceLimit,
            includeOtherOperators != d.includeOtherOperators,
            !selectedPoiCategories.isNullOrEmpty(),
            onlyShowFavorites,
        ).count { it }
    }

    fun hasActiveFilters(): Boolean = activeFilterCount() > 0

    companion object {
        @JvmField
        val defaultPlugTypes: Set<String> = PlugType.entries
            .filter { it != PlugType.UNKNOWN }
            .map { plugType: PlugType -> plugType.name }
            .toSet()

        /**
         * Stored as a List in each Filter, so callers see the shared ArrayList only through the
         * read-only type.
         */
        @JvmField
        val defaultAuthenticationMethods: ArrayList<String?> = ArrayList<String?>().apply {
            for (method in AuthenticationMethod.entries) {
                add(method.name)
            }
        }

        /**
         * Must stay below the two collections: companion properties initialize in textual order,
         * and Filter() reads them as default arguments, so declaring it earlier would pass nulls.
         */
        @JvmField
        val defaultFilter: Filter = Filter()
    }
}
