package operatorfilter

import androidx.annotation.Keep
import com.bravara.lib.domain.operator.model.Operator
import java.io.Serializable

/**
 * The operator filter of the map. A null operator list means the backend's list for the type.
 */
@Keep
data class OperatorFilter(
    val operatorFilterType: OperatorFilterType,
    val operators: List<Operator>? = null,
) : Serializable {

    val type: OperatorFilterType
        get() = operatorFilterType
}
