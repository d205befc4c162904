package com.bravara.lib.data.operator.model

import androidx.annotation.Keep
import com.bravara.lib.domain.operator.model.Operator
import com.google.gson.annotations.SerializedName

/**
 * Data transfer object (DTO) representing a single operator.
 */
@Keep
data class OperatorDto(
    @SerializedName("code")
    var code: String,
    @SerializedName("company")
    var company: String,
    @SerializedName("country")
    var country: String,
    @SerializedName("preferred")
    var preferred: Boolean = false,
    @SerializedName("selected")
    var selected: Boolean = false
) {
    /**
     * Arguments are positional, so their order must match the Operator constructor; preferred and
     * selected default to false only when this DTO is constructed in Kotlin without them.
     */
    fun toDomain(): Operator =
        Operator(code, company, country, preferred, selected)
}
