/*
 * Converts an OperatorFilter into its DTO. The filter type is mapped one-to-one onto the DTO enum,
 * and each operator's fields are copied into an OperatorDto.
 */
package com.bravara.lib.data.operator.model

import com.bravara.lib.domain.operator.model.Operator
import operatorfilter.OperatorFilter
import operatorfilter.OperatorFilterType

fun OperatorFilter.toOperatorFilterDto(): OperatorFilterDto {
    val typeDto: OperatorFilterDto.OperatorFilterTypeDto = when (type) {
        OperatorFilterType.DEFAULT -> OperatorFilterDto.OperatorFilterTypeDto.DEFAULT
        OperatorFilterType.ALL -> OperatorFilterDto.OperatorFilterTypeDto.ALL
        OperatorFilterType.CUSTOM -> OperatorFilterDto.OperatorFilterTypeDto.CUSTOM
    }

    // A null operator list stays null and is not turned into an empty list. The arguments are
    // positional, so their order must match the OperatorDto constructor.
    val operatorsDto: List<OperatorDto>? =
        operators?.map { domain: Operator ->
            OperatorDto(domain.code, domain.company, domain.country, domain.preferred, domain.selected)
        }
    return OperatorFilterDto(typeDto, operatorsDto)
}
