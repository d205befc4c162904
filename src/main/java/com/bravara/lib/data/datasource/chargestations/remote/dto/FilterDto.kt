/*
 * Holds the charging-station filter criteria sent as JSON and maps them to the domain Filter. Each
 * criterion is a nullable var that defaults to null, so callers can set or clear it in place.
 */
package com.bravara.lib.data.datasource.chargestations.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import entity.Filter

/**
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor. Gson
 * starts from these defaults, so a missing key leaves presetFilterSelected at 0 and
 * selectedPlugTypesOfAllPresets empty rather than null.
 */
@Keep
data class FilterDto(
        @SerializedName("plugTypes") var plugTypes: List<String>? = null,
        @SerializedName("minPowerInKw") var minPower: Double? = null,
        @SerializedName("maxPowerInKw") var maxPower: Double? = null,

        @SerializedName("currentlyAvailable") var showOpenOnly: Boolean? = null,
        @SerializedName("alwaysOpen") var showAlwaysOpen: Boolean? = null,

        @SerializedName("operators") var operators: List<String>? = null,
        @SerializedName("authenticationMethods") var authenticationMethods: List<String>? = null,

        @SerializedName("presetSelected") var presetFilterSelected: Int = MY_FILTER_POSITION,

        @SerializedName("presetPlugTypes")
        val selectedPlugTypesOfAllPresets: HashMap<Int, List<String>> = hashMapOf(),

        @SerializedName("priceGroups") var priceGroups: List<String>? = null,

        @SerializedName("freeCharging") var freeCharging: Boolean? = null

) : Serializable {

    companion object {
        /**
         * Preset index 0 is the default value of presetFilterSelected.
         */
        const val MY_FILTER_POSITION: Int = 0
    }

    /**
     * Passes each field by name, so a criterion left null here is also null in Filter.
     */
    fun toEntity() =
            Filter(plugTypes = plugTypes,
                    minPower = minPower,
                    maxPower = maxPower,
                    showOpenOnly = showOpenOnly,
                    showAlwaysOpen = showAlwaysOpen,
                    operators = operators,
                    authenticationMethods = authenticationMethods,
                    presetFilterSelected = presetFilterSelected,
                    selectedPlugTypesOfAllPresets = selectedPlugTypesOfAllPresets,
                    priceGroups = priceGroups,
                    freeCharging = freeCharging)

}
