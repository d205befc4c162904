/*
 * Acts when its lifecycle owner reaches ON_START. Type 0 launches a FilterObserverJob in the
 * owner's lifecycleScope for a PowerFilterScreen target. Any other type resumes the target as a
 * CancellableContinuation with Unit.
 */
package app.zalrilia

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScreenStartObserver(
    private val target: Any,
    private val type: Int
) : DefaultLifecycleObserver {

    @Suppress("UNCHECKED_CAST")
    override fun onStart(owner: LifecycleOwner) {
        when (type) {
            0 -> launchFlow(owner)
            else -> (target as CancellableContinuation<Unit>)
                .resumeWith(Result.success(Unit))
        }
    }

    private var flowJob: Job? = null

    private fun launchFlow(owner: LifecycleOwner) {
        // A job that is still active is kept, so repeated starts add no second collector. A
        // finished or cancelled job is replaced.
        if (flowJob?.isActive == true) return
        val screen = target as PowerFilterScreen
        flowJob = owner.lifecycleScope.launch {
            FilterObserverJob(screen, 1).run()
        }
    }
}
