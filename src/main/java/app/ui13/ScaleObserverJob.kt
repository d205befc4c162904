/*
 * Runs for the life of a composition session. When scaleRef holds a DurationScale, its factor is
 * seeded from the shared animator-scale flow and then kept current by a child collector. After
 * that, the recomposer runs in the session's effect context with the current frame clock. On any
 * exit, normal or by cancellation, the finally block cancels the collector and removes the
 * lifecycle observer.
 */
package app.ui13

import android.view.View
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import recompose.RecomposeRunner
import runtime.ComposeSession
import runtime.FrameClocks
import runtime.RecomposeBlock

suspend fun ScaleObserverJob(
    coroutineScope: CoroutineScope,
    scaleRef: Ref.ObjectRef<DurationScale?>,
    compositionSettings: ComposeSession,
    owner: LifecycleOwner,
    observer: ScaleLifecycleObserver,
    view: View
) {
    var scaleJob: Job? = null
    try {
        val vm = scaleRef.element
        scaleJob = if (vm != null) {
            // The application context is the cache key, so all views of the app share one flow.
            val sharedFlow = AnimationScaleCache.getScaleFlow(view.context.applicationContext)
            val initialValue = sharedFlow.value
            vm.factor.update(initialValue)
            coroutineScope.launch { sharedFlow.collect(FlowEmitter(vm, 0)) }
        } else {
            null
        }

        val recomposeBlock = RecomposeBlock(compositionSettings, null)
        val clock = FrameClocks.frameClockOf(coroutineContext)
        withContext(
            compositionSettings.effectContext,
            RecomposeRunner(compositionSettings, recomposeBlock, clock, null, 1)
        )
    } finally {
        scaleJob?.cancel()
        owner.lifecycle.removeObserver(observer)
    }
}
