package charging

import operator.OperatorFilterRepository
import usecase.UseCase

/**
 * Mode 0 observes whether the operator filter info should be shown,
 * any other mode stores that flag.
 */
class OperatorFilterInfoToggle(
    val operatorRepository: OperatorFilterRepository,
    val mode: Int,
) : UseCase<Any?, Any>() {
    override fun execute(params: Any?): Any {
        return when (mode) {
            // Both branches use the same key. Observing falls back to true, so the info shows
            // until a value has been stored.
            0 -> operatorRepository.preferences.observeBoolean("k_should_show_operator_filter_info", true)
            else -> {
                // A null params stores false.
                operatorRepository.preferences.putBoolean(
                    "k_should_show_operator_filter_info",
                    (params as Boolean?) ?: false,
                )
                Unit
            }
        }
    }
}
