/*
 * Keeps one shared StateFlow of the global animator duration scale for each Context, and reads a
 * CompositionContext stored in a view tag. getScaleFlow builds the flow the first time a Context
 * asks for it and caches it, so later callers with the same Context share one upstream.
 */
package app.ui13

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.util.AppHelpers
import app.ui12.ChangeObserver
import com.bravara.ev.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import runtime.CompositionContext
import app.coroutines2.ResumableFlowBlock
import java.util.LinkedHashMap

object AnimationScaleCache {
    /**
     * Within this object the map is read and written only inside getScaleFlow's synchronized
     * block, so two first requests for one Context at the same time still build a single flow.
     */
    @JvmField
    val cache: LinkedHashMap<Context, StateFlow<Float>> = LinkedHashMap()

    fun getCompositionContext(view: View): CompositionContext? {
        // The as? cast yields null when the tag is unset or holds another type.
        val tag = view.getTag(R.id.androidx_compose_ui_view_composition_context)
        return tag as? CompositionContext
    }

    fun getScaleFlow(context: Context): StateFlow<Float> {
        synchronized(this.cache) {
            var scaleFlow = this.cache.get(context)
            if (scaleFlow == null) {
                val resolver = context.getContentResolver()
                val uri = Settings.Global.getUriFor("animator_duration_scale")
                val updates = Channel<Unit>(Channel.CONFLATED)
                val handler = AppHelpers.createHandler(Looper.getMainLooper())
                val observer = ChangeObserver(updates, handler)
                val baseFlow = flow(ResumableFlowBlock(resolver, uri, observer, updates, context, null))
                // The flow starts from the setting read synchronously here, or 1.0f when it is
                // absent. Its upstream runs only while the flow has subscribers.
                scaleFlow = baseFlow.stateIn(
                    MainScope(),
                    SharingStarted.WhileSubscribed(),
                    Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f)
                )
                this.cache.put(context, scaleFlow)
            }
            return scaleFlow
        }
    }
}
