package actions

import androidx.lifecycle.lifecycleScope
import app.ui.CoroutineStateMachine
import app.debug.DebugMenu
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tasks.DebugCoroutine

/**
 * The cases of the R8-merged dispatcher (actions/ActionDispatcher.kt) that the app reaches: index 0,
 * the sign-out of [LogoutFragment], and 21 to 23, the Auth0 entries of the debug menu
 * ([DebugMenu]). The other indices of that group have no running caller.
 */
class ActionDispatcher(private val dispatchIndex: Int, private val receiver: Any?) : Function0<Unit> {
    /**
     * The receiver must have the type this index expects. A mismatch throws ClassCastException
     * here when invoked, not when the dispatcher is constructed.
     */
    override fun invoke() {
        when (dispatchIndex) {
            0 -> {
                // Runs in the fragment's lifecycleScope, so the state machine is cancelled when
                // the fragment is destroyed.
                val receiver = receiver as LogoutFragment
                receiver.lifecycleScope.launch { CoroutineStateMachine(receiver, 1)(this) }
            }
            21 -> {
                val receiver = receiver as DebugMenu
                // GlobalScope is tied to no screen, so this work is not cancelled when the debug
                // menu goes away.
                GlobalScope.launch(block = DebugCoroutine(2, 2, null))
            }
            22 -> {
                val receiver = receiver as DebugMenu
                GlobalScope.launch(block = DebugCoroutine(2, 3, null))
            }
            23 -> {
                val receiver = receiver as DebugMenu
                GlobalScope.launch(block = DebugCoroutine(2, 4, null))
            }
        }
    }
}
