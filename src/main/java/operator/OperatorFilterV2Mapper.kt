package operator

import com.bravara.lib.data.operator.model.OperatorDtoV2
import com.bravara.lib.data.operator.model.OperatorFilterDtoV2
import operatorfilter.OperatorFilterV2

/**
 * The V2 operator filter as the V2 API takes it: the filter type by its name, and the operators
 * with their selection. A null operator list stays null.
 */
fun OperatorFilterV2.toOperatorFilterDto(): OperatorFilterDtoV2 =
    OperatorFilterDtoV2(
        operatorFilterType.name,
        operators?.map { OperatorDtoV2(it.code, it.name, it.country, it.selected) },
    )
