package app.charging.status

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

object ConnectionStateEmitter {

    // A lost connection is only reported after a short grace period.
    suspend operator fun invoke(collector: FlowCollector<Boolean>, isConnected: Boolean) {
        if (isConnected) {
            collector.emit(true)
        } else {
            // The grace period is 1000 ms; a connected state is emitted at once.
            delay(1000)
            collector.emit(false)
        }
    }
}
