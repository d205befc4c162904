/*
 * Base for workers that hold an IO coroutine scope with a supervisor job and a started flag,
 * leaving the lifecycle steps to subclasses.
 */
package app.chargingstations.map

import app.charging.ChargingLocationMarker
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class ScopedWorker {
    var scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val started = AtomicBoolean(false)

    suspend fun runOnce() {
        loadState()
        // After runOnce the scope is cancelled, so nothing launched in it runs again unless the
        // scope is replaced.
        scope.cancel()
    }

    abstract suspend fun loadState()

    abstract fun onStop()

    abstract suspend fun handleEvent()

    abstract suspend fun updateFilter(marker: ChargingLocationMarker)

    abstract suspend fun reloadWith(marker: ChargingLocationMarker)
}
