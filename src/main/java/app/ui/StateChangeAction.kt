/*
 * Runs one of two actions against an a3.ka_2 view model, picked by which public constructor built
 * the instance. The case 0 variant checks viewModel.e.b with Hidden and, when it yields true,
 * launches a coroutine in the given scope and attaches a completion handler built from the
 * callback. The case 1 variant switches on the ordinal of viewModel.c(), either calling the
 * callback directly or launching one of two other coroutine blocks.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StateChangeAction private constructor(
    val caseIndex: Int,
    val viewModel: a3.ka_2,
    val scope: CoroutineScope,
    val callback: Function0<*>
) : Function0<Unit> {

    /**
     * Only the parameter order tells the constructors apart: scope before callback selects case 0.
     */
    constructor(
        viewModel: a3.ka_2,
        scope: CoroutineScope,
        callback: Function0<*>
    ) : this(0, viewModel, scope, callback)

    /**
     * Callback before scope selects case 1.
     */
    constructor(
        viewModel: a3.ka_2,
        callback: Function0<*>,
        scope: CoroutineScope
    ) : this(1, viewModel, scope, callback)

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // The handler built by a3.k7_2 from the view model and callback is attached with
                // invokeOnCompletion, so it runs once the job ends, whether it completes normally,
                // fails or is cancelled.
                if (viewModel.e.b.invoke(a3.la_2.Hidden) as Boolean) {
                    scope.launch(
                        block = a3.u0_2(viewModel, null, 9) as suspend CoroutineScope.() -> Unit
                    )
                        .invokeOnCompletion(a3.k7_2(viewModel, callback, 0) as (Throwable?) -> Unit)
                }
            }

            else -> {
                // Ordinal 1 calls the callback at once, without a coroutine. Ordinal 2 launches
                // the block built with 10 as its last argument, and every other ordinal launches
                // the one built with 11.
                when (viewModel.c().ordinal) {
                    1 -> {
                        callback.invoke()
                    }

                    2 -> {
                        scope.launch(
                            block = a3.u0_2(viewModel, null, 10) as suspend CoroutineScope.() -> Unit
                        )
                    }

                    else -> {
                        scope.launch(
                            block = a3.u0_2(viewModel, null, 11) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }
        }
    }
}
