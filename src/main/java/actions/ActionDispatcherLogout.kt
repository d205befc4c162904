package actions

import androidx.lifecycle.lifecycleScope
import app.ui.CoroutineStateMachine
import kotlinx.coroutines.launch

/**
 * The case of the R8-merged dispatcher (actions/ActionDispatcher.kt) that the app reaches: index 0,
 * the sign-out of [LogoutFragment]. The other indices of that group have no running caller.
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
        }
    }
}
