package com.bravara.lib.data.operator.model

import com.google.gson.annotations.SerializedName
import operatorfilter.CpoFilterType
import operatorfilter.OperatorFilterV2

/**
 * Data transfer object (DTO) representing an operator filter configuration (V2).
 *
 * This class is used to define filtering rules for operators based on type and optional explicit operators.
 * Unlike [OperatorFilterDto], [operatorFilterType] is a String instead of an enum.
 *
 * @property operatorFilterType The type of filter applied (stored as a String).
 * @property operators An optional list of specific operators to filter.
 */

data class OperatorFilterDtoV2(
    @SerializedName("cpoFilter")
    private val operatorFilterType: String,
    @SerializedName("operators")
    private val operators: List<OperatorDtoV2>? = null
) {
    /**
     * Converts this DTO into a domain model [OperatorFilterV2].
     * Unknown filter types fall back to [CpoFilterType.ALL].
     *
     * @return A [OperatorFilterV2] representation.
     */
    fun toDomain(): OperatorFilterV2 {
        val filterType: CpoFilterType = try {
            // valueOf is case-sensitive. "CUSTOM" maps to CUSTOM, but "custom" or an unknown name
            // such as "NONE" throws and becomes ALL.
            CpoFilterType.valueOf(operatorFilterType)
        } catch (e: IllegalArgumentException) {
            CpoFilterType.ALL
        }

        // A missing operators list stays null rather than becoming empty.
        return OperatorFilterV2(
            operatorFilterType = filterType,
            operators = operators?.map { it.toDomain() }
        )
    }
}
