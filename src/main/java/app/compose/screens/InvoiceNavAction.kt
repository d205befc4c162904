/*
 * Maps an integer kind to one navigation event on the navigator each time it is invoked as a
 * no-argument function. Several kinds share the same emit call, and every kind outside 0 to 16
 * falls through to a direct emission of the invoices route.
 */
package app.compose.screens

import app.core.MixedComponent
import app.serialization.SerializableHolderB
import app.serialization.SerializableHolderC
import navigation.TypeSafeDirection
import com.bravara.lib.mobile_ui.invoice.navigation.InvoicesNavRoute
import kotlinx.coroutines.flow.MutableSharedFlow

class InvoiceNavAction(
    val navigator: MixedComponent,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> navigator.emitIdle()
            1 -> navigator.emitStopped()
            2 -> navigator.emitStopped()
            3 -> navigator.emitReady()
            4 -> navigator.emitStopped()
            5 -> navigator.emitIdle()
            6 -> navigator.emitIdle()
            7 -> navigator.emitReady()
            8 -> navigator.emitReady()
            9 -> navigator.emitUrl("https://www.provider.example/service/privacy/app")
            10 -> navigator.emitIdle()
            11 -> navigator.emitReady()
            12 -> navigator.emitRoute(SerializableHolderB)
            13 -> navigator.emitRoute(SerializableHolderC)
            14 -> navigator.emitIdle()
            15 -> navigator.emitReady()
            16 -> navigator.emitReady()
            else -> {
                // The result of tryEmit is ignored, so if the flow cannot take the event without
                // suspending, the event is dropped. A navigationEvents that is not a
                // MutableSharedFlow fails here with ClassCastException.
                val route = InvoicesNavRoute.InvoicesRoute
                @Suppress("UNCHECKED_CAST")
                (navigator.navigationEvents as MutableSharedFlow<Any>).tryEmit(TypeSafeDirection(route))
            }
        }
    }
}
