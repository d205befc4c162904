package com.bravara.lib.data.operator.model

import com.google.gson.annotations.SerializedName
import operatorfilter.OperatorV2

/**
 * Data transfer object (DTO) representing a single operator (V2).
 *
 * It includes a more limited set of fields compared to [OperatorDto].
 *
 * @property code The code of the operator.
 * @property name The name of the operator.
 * @property country The country of the operator.
 * @property selected Indicates whether this operator is currently selected.
 */

data class OperatorDtoV2(
    @SerializedName("code")
    private var code: String,
    @SerializedName("name")
    private var name: String,
    @SerializedName("country")
    private var country: String,
    @SerializedName("selected")
    private var selected: Boolean = false
) {
    /**
     * Converts this DTO into a domain model [OperatorV2].
     *
     * @return A [OperatorV2] representation.
     */
    fun toDomain(): OperatorV2 {
        // Arguments are positional and must follow OperatorV2's order: code, name, country,
        // selected. The properties are private, so this mapping is how their values leave the DTO.
        return OperatorV2(code, name, country, selected)
    }
}
