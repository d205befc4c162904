package com.bravara.lib.data.operator.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import operatorfilter.OperatorFilter
import operatorfilter.OperatorFilterType

@Keep
data class OperatorFilterDto(
    @SerializedName("cpoFilter")
    val operatorFilterType: OperatorFilterTypeDto,
    @SerializedName("operators")
    val operators: List<OperatorDto>? = null
) {

    /**
     * A missing operators list stays null rather than becoming empty.
     */
    fun toDomain(): OperatorFilter =
        OperatorFilter(
            operatorFilterType = operatorFilterType.toDomain(),
            operators = operators?.map { it.toDomain() }
        )

    enum class OperatorFilterTypeDto {
        DEFAULT,
        ALL,
        CUSTOM,
        ;

        // The exhaustive when maps each constant to its same-named domain value, so a new constant
        // needs a branch here.
        fun toDomain(): OperatorFilterType {
            return when (this) {
                DEFAULT -> OperatorFilterType.DEFAULT
                ALL -> OperatorFilterType.ALL
                CUSTOM -> OperatorFilterType.CUSTOM
            }
        }
    }
}
