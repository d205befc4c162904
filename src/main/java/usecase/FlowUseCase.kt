package usecase

import kotlinx.coroutines.flow.Flow

/**
 * A use case whose result is a flow: [invoke] gives the flow that [transform] builds for the
 * parameters. The flow is cold, so its work runs on each collection.
 */
abstract class FlowUseCase {
    abstract fun transform(value: Any?): Flow<Any?>

    operator fun invoke(params: Any?): Flow<Any?> = transform(params)
}
