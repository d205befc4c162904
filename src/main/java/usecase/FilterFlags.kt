package usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs a use case that takes no parameters (Unit) and whose result is a flow: the Finder's data
 * updates and the operator filter's info flag.
 */
object FilterFlags {

    /** The flow the use case gives. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun observeValue(useCase: UseCase<*, *>): Flow<Any?> =
        (useCase as UseCase<Any?, Any?>).invoke(Unit) as Flow<Any?>

    /** The state flow the use case gives; its value is the current one. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun currentValue(useCase: UseCase<*, *>): StateFlow<Any?> =
        (useCase as UseCase<Any?, Any?>).invoke(Unit) as StateFlow<Any?>
}
