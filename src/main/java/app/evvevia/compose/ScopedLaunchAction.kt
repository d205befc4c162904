/*
 * Turns a stored function into a no-argument callback that launches it in the stored coroutine
 * scope.
 */
package app.evvevia.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScopedLaunchAction(val scope: CoroutineScope, val function: Function1<*,*>, val kind: Int) : () -> Unit {

    override fun invoke() {
        // Kind 0 gives the runner mode 0, and every other kind gives it mode 1.
        when (this.kind) {
            0 -> {
                this.scope.launch(block = SuspendBlockRunner(this.function, null, 0))
            }
            else -> {
                this.scope.launch(block = SuspendBlockRunner(this.function, null, 1))
            }
        }
    }
}
