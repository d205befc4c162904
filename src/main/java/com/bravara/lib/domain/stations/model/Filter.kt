/*
 * Holds the user's charging-station filter as mutable state, with each field mapped to a JSON key
 * through Gson's SerializedName so the whole object can be stored and restored. Plain setters and
 * getters expose the fields, while the preset logic ties plug types to PlugPreset entries: a
 * preset index selects one, and a map keyed by preset ordinal holds each preset's plug types
 * narrowed to the chosen plugs. resetToDefaults defines the default state, and isSimpleFilter
 * checks most fields against those same defaults. setCustomPlugs combines both paths by resetting
 * first, then storing the plugs and recomputing every preset's list.
 */
package com.bravara.lib.domain.stations.model

import com.google.gson.annotations.SerializedName
import plugs.PlugPreset
import plugs.PlugType

/**
 * Filter settings for charging stations.
 */

data class Filter(
    @SerializedName("plugTypes") private var plugTypes: List<String>? = null,
    @SerializedName("minPowerInKw") private var minPower: Double? = null,
    @SerializedName("maxPowerInKw") private var maxPower: Double? = null,
    @SerializedName("currentlyAvailable") private var showOpenOnly: Boolean? = null,
    @SerializedName("alwaysOpen") private var showAlwaysOpen: Boolean? = null,
    @SerializedName("operators") private var operators: List<String>? = null,
    @SerializedName("authenticationMethods") private var authenticationMethods: List<String>? = listOf(
        Filter.AuthenticationMethod.MOBILITY_PLUS_CHARGE_CARD.name,
        Filter.AuthenticationMethod.REMOTE.name,
        Filter.AuthenticationMethod.AUTOCHARGE.name
    ),
    @SerializedName("presetSelected") private var presetFilterSelected: Int = 0,
    @SerializedName("presetPlugTypes") private val selectedPlugTypesOfAllPresets: HashMap<Int, List<String>?> = hashMapOf(),
    @SerializedName("freeCharging") private var freeCharging: Boolean? = false,
    @SerializedName("handicappedAccessible") private var showHandicappedAccessible: Boolean? = null,
    @SerializedName("minimumNumberOfIxvaVel") private var minimumNumberOfIxvaVel: Int = 1,
    @SerializedName("priceLimit") private var priceLimit: Double? = null,
    @SerializedName("includeOtherOperators") private var includeOtherOperators: Boolean = true
) {
    /**
     * These names are stored as strings in authenticationMethods; the default list holds every
     * constant except OTHERS.
     */
    enum class AuthenticationMethod {
        MOBILITY_PLUS_CHARGE_CARD,
        REMOTE,
        OTHERS,
        AUTOCHARGE
    }

    fun setAuthenticationMethods(authenticationMethods: List<String>?) {
        this.authenticationMethods = authenticationMethods
    }

    fun setIncludeOtherOperators(includeOtherOperators: Boolean) {
        this.includeOtherOperators = includeOtherOperators
    }

    fun setMaxPower(maxPower: Double?) {
        this.maxPower = maxPower
    }

    fun setMinPower(minPower: Double?) {
        this.minPower = minPower
    }

    fun setMinimumNumberOfIxvaVel(minimumNumberOfIxvaVel: Int) {
        this.minimumNumberOfIxvaVel = minimumNumberOfIxvaVel
    }

    fun setPlugTypes(plugTypes: List<String>?) {
        this.plugTypes = plugTypes
    }

    fun setPresetFilterSelected(presetFilterSelected: Int) {
        this.presetFilterSelected = presetFilterSelected
    }

    fun setPriceLimit(priceLimit: Double?) {
        this.priceLimit = priceLimit
    }

    /**
     * A null index leaves the map unchanged, while a null list is still stored under a valid
     * index, so a lookup of that index then returns null.
     */
    fun setPlugTypesForPreset(presetIndex: Int?, plugTypesForPreset: List<String>?) {
        if (presetIndex != null) {
            selectedPlugTypesOfAllPresets[presetIndex] = plugTypesForPreset
        }
    }

    /**
     * For each preset, stores under its ordinal the preset's own plug types that also appear in
     * the given list; for example, a preset listing A, B, C with plugTypes B, C, D gets B, C. A
     * null list instead nulls the existing entries.
     */
    fun applyPlugTypesToAllPresets(plugTypes: List<String>?) {
        // Apply to all Presets
        if (plugTypes != null) {
            PlugPreset.values().forEach { preset ->
                setPlugTypesForPreset(
                    preset.ordinal,
                    filterPlugTypesByAvailability(
                        availablePlugTypes = plugTypes,
                        presetPlugTypes = preset.listOfPlugType
                    )
                )
            }
        } else {
            // Clear presets
            clearPresetPlugTypes()
        }
    }

    fun setShowAlwaysOpen(showAlwaysOpen: Boolean?) {
        this.showAlwaysOpen = showAlwaysOpen
    }

    fun setShowHandicappedAccessible(showHandicappedAccessible: Boolean?) {
        this.showHandicappedAccessible = showHandicappedAccessible
    }

    fun setShowOpenOnly(showOpenOnly: Boolean?) {
        this.showOpenOnly = showOpenOnly
    }

    fun getPlugTypes(): List<String>? = plugTypes

    fun getMinPower(): Double? = minPower

    /**
     * Index 0 counts as no preset (see hasPresetSelected); with three presets, index 2 wraps to 0.
     */
    fun selectNextPreset() {
        // Cycle to the next preset, wrapping around after the last one
        presetFilterSelected =
            (presetFilterSelected + 1) % PlugPreset.values().size
    }

    fun getAuthenticationMethods() = authenticationMethods

    fun getFreeCharging() = freeCharging

    fun isIncludeOtherOperators() = includeOtherOperators

    fun getMaxPower() = maxPower

    val minPowerInKw get() = minPower

    fun getMinimumNumberOfIxvaVel() = minimumNumberOfIxvaVel

    fun getOperators() = operators

    val plugTypesList get() = plugTypes

    fun getPresetFilterSelected() = presetFilterSelected

    fun getPriceLimit() = priceLimit

    fun getSelectedPlugTypesOfAllPresets() = selectedPlugTypesOfAllPresets

    /**
     * Returns null both for an index that was never set and for one cleared by
     * clearPresetPlugTypes.
     */
    fun getPlugTypesOfPreset(i: Int) = selectedPlugTypesOfAllPresets[i]

    fun getShowAlwaysOpen() = showAlwaysOpen

    fun getShowHandicappedAccessible() = showHandicappedAccessible

    fun getShowOpenOnly() = showOpenOnly

    /**
     * If the filter is "simple", i.e. it contains only default values
     *
     * @return true if user has only default filter selected
     */
    fun isSimpleFilter(): Boolean {
        // Extra method names pass this check as long as all three defaults are present and OTHERS
        // is absent; a null list fails it.
        val hasAllAuthenticationMethodsSelected: Boolean =
            authenticationMethods != null &&
                    authenticationMethods!!.containsAll(getDefaultAuthenticationMethods())
                    && !authenticationMethods!!.contains(AuthenticationMethod.OTHERS.name)

        // Each condition matches a value set in resetToDefaults, and an empty operators list
        // counts the same as null; freeCharging and the per-preset plug map play no part in the
        // result.
        return maxPower == null && minPower == null
                && showOpenOnly == null
                && showAlwaysOpen == null
                && (operators == null || operators!!.isEmpty())
                && plugTypes == null
                && hasAllAuthenticationMethodsSelected
                && !hasPresetSelected()
                && includeOtherOperators
                && showHandicappedAccessible == null
                && minimumNumberOfIxvaVel == 1
                && priceLimit == null
    }

    /**
     * A null value reads as false, matching the default set in resetToDefaults.
     */
    fun isFreeCharging() = freeCharging ?: false

    fun hasPresetSelected() = presetFilterSelected != 0

    /**
     * Resetting first puts every other setting back to its default, including the preset index of
     * 0. The preset map is not touched by the reset, so the last call is what rebuilds it from the
     * new plugs.
     */
    fun setCustomPlugs(customPlugs: List<String>) {
        this.resetToDefaults()
        this.plugTypes = customPlugs
        this.applyPlugTypesToAllPresets(customPlugs)
    }

    /**
     * Restore filter settings to default.
     */
    fun resetToDefaults() {
        // A new list is built on each call, so later changes to this filter's list do not reach
        // the defaults.
        authenticationMethods = getDefaultAuthenticationMethods()
        plugTypes = null
        minPower = null
        maxPower = null
        operators = null
        showOpenOnly = null
        showAlwaysOpen = null
        presetFilterSelected = 0
        freeCharging = false
        showHandicappedAccessible = null
        minimumNumberOfIxvaVel = 1
        priceLimit = null
        includeOtherOperators = true
    }

    /**
     * The result keeps the order of the preset's plug types, and it compares enum names against
     * the given strings by exact match.
     */
    private fun filterPlugTypesByAvailability(
        presetPlugTypes: List<PlugType>,
        availablePlugTypes: List<String>
    ) =
        presetPlugTypes
            .map { it.name }
            .filter { it in availablePlugTypes }

    private fun getDefaultAuthenticationMethods() =
        listOf(
            AuthenticationMethod.MOBILITY_PLUS_CHARGE_CARD.name,
            AuthenticationMethod.REMOTE.name,
            AuthenticationMethod.AUTOCHARGE.name
        )

    private fun clearPresetPlugTypes() {
        // Keys from 0 up to the map's current size stay in the map with null values rather than
        // being removed.
        for (key in 0 until selectedPlugTypesOfAllPresets.size) {
            selectedPlugTypesOfAllPresets[key] = null
        }
    }

    companion object
}
