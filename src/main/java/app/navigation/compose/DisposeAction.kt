/*
 * Disposal callback that branches on an integer kind to release one of five kinds of registration
 * when dispose() runs. It finishes a navigator entry's transition and drops it from a collector,
 * saves or drops a state registry's snapshot, removes a key from a list and its scope tracker, or
 * removes a lifecycle observer and then runs a captured callback if one was set. Arguments are
 * cast to fixed types without checking, so they must match the kind.
 */
package app.navigation.compose

import androidx.core.view.p_2
import androidx.lifecycle.LifecycleOwner
import app.activity.PendingCallback
import app.callbacks.DismissCallback
import app.collect.PageCollector
import app.coroutines2.DisposeHandle
import app.dispatch3.NavBackStackEntry
import app.savedstate.StateContent
import app.savedstate.StateRegistry
import app.scope.Scope
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Disposal callback; [kind] selects what it releases from [first], [second] and [third].
 */
class DisposeAction(val first: Any?, val kind: Int, val second: Any?, val third: Any?) : DisposeHandle {

    /**
     * Builds a kind 2 action whose fields are stored as key, scope, list, because dispose() reads
     * the key from first and the list from third.
     */
    constructor(list: PageCollector, key: Any?, scope: Scope) : this(key, 2, scope, list)

    override fun dispose() {
        when (kind) {
            0 -> {
                val navigator = first as AuxiliaryNavigator
                val entry = second as NavBackStackEntry
                // The transition is marked complete before the entry is removed from the
                // collector.
                navigator.navigatorState().markTransitionComplete(entry)
                (third as PageCollector).remove(entry)
            }
            1 -> {
                val holder = first as StateContent
                val registries = holder.registries
                val key = second
                val current = registries.find(key)
                val registry = third as StateRegistry
                // only the registry still registered under the key gets its state saved
                if (current === registry) {
                    val savedStates = holder.savedStates
                    val snapshot = registry.snapshot()
                    // An empty snapshot removes the key instead of storing an empty entry, so a
                    // later restore under that key finds nothing.
                    if (snapshot.isEmpty()) {
                        savedStates.remove(key)
                    } else {
                        savedStates.put(key, snapshot)
                    }
                }
            }
            2 -> {
                val list = third as PageCollector
                val key = first
                list.remove(key)
                (second as Scope).tracker.forget(key)
            }
            3 -> {
                (first as LifecycleOwner).lifecycle.c(second as p_2)
                val callback = (third as ObjectRef<*>).element as DismissCallback?
                if (callback != null) {
                    callback.action.invoke()
                }
            }
            else -> {
                (first as LifecycleOwner).lifecycle.c(second as p_2)
                val callback = (third as ObjectRef<*>).element as PendingCallback?
                if (callback != null) {
                    callback.release()
                }
            }
        }
    }
}
