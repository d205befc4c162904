package app.carsearch

import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.Continuation

/**
 * The case of app/carsearch/CoroutineLambda.kt (an R8-merged group of suspend lambdas) that the
 * running app launches; [kind] selects the body and the slots hold what it captured.
 */
class CoroutineLambda private constructor(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 2: collects [flow] while [screen] is at least [state]; [actionScreen] and [host] are
     * what each value is shown on.
     */
    constructor(
        flow: Flow<*>,
        screen: Screen,
        state: Lifecycle.State,
        continuation: Continuation<*>?,
        actionScreen: Screen,
        host: CarContext,
        kind: Int,
    ) : this(kind, flow, screen, actionScreen, state, host)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: CoroutineScope) {
        when (kind) {
            2 -> {
                val flow = (firstArg as Flow<Any?>).flowWithLifecycle((secondArg as Screen).lifecycle, fourthArg as Lifecycle.State)
                // The car place search's load errors: each one is shown once as a long toast, as
                // the other car station lists do.
                flow.onEach { error ->
                    CarToast.makeText(fifthArg as CarContext, (error as Throwable).message.orEmpty(), CarToast.LENGTH_LONG).show()
                }.collect()
            }
        }
    }
}
