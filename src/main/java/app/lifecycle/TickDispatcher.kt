/*
 * Routes tick and finish timestamps by a kind code fixed at construction: kind 0, from the
 * no-argument constructor, relays to a list of tick listeners; 1 drives a download session; 2
 * toggles a scheduling gate; any other value sets a filter view model to best-attempt mode. The
 * target field is cast on every call, so kind and target must match. The listener list is copied
 * before iterating, so changes made during dispatch do not affect the current pass.
 */
package app.lifecycle

import app.binding.BatteryMode
import app.download.DownloadSession
import app.download.DownloadTimeoutAction
import app.events.EventCollector
import app.hilt.MessageSupplier
import app.scheduling.SchedulingGate
import app.time.TimeUnit2
import app.time.TimeUtils
import app.version5.FilterMode
import app.version5.FilterViewModel2
import com.urbanairship.UALog
import kotlinx.coroutines.flow.update

class TickDispatcher : TickListener {

    val kind: Int

    val target: Any

    constructor() {
        kind = 0
        target = ArrayList<TickListener>()
    }

    /**
     * Constructor.
     * @param target The wrapped object.
     * @param type The case type.
     */
    constructor(target: Any, type: Int) {
        this.kind = type
        this.target = target
    }

    override fun tick(timestamp: Long) {
        when (kind) {
            0 -> for (listener in (target as ArrayList<TickListener>).toList()) {
                listener.tick(timestamp)
            }
            1 -> (target as DownloadSession).onTick(timestamp)
            2 -> {
                val gate = target as SchedulingGate
                gate.isActive.update { true }

                // sets the start time if conditions are met
                // startTime check prevents overwriting
                if (gate.isReady.value && gate.startTime.value == null) {
                    // Only the first tick that finds the gate ready and without a start time
                    // records one; later ticks keep that value.
                    gate.startTime.update { System.currentTimeMillis() }
                }
            }
            else -> (target as FilterViewModel2).setMode(FilterMode.BEST_ATTEMPT)
        }
    }

    override fun finish(timestamp: Long) {
        when (kind) {
            0 -> for (listener in (target as ArrayList<TickListener>).toList()) {
                listener.finish(timestamp)
            }
            1 -> {
                val session = target as DownloadSession
                session.setCurrentEntry(null)
                session.addEvent(DownloadTimeoutAction(timestamp, 0))
                UALog.d(null, MessageSupplier(null, 9))
                session.referenceId = null
                UALog.d(null, MessageSupplier(null, 10))
                session.referenceMetadata = null
                // The immediate upload (zero seconds) is requested only when upload mode is
                // enabled; the reference data is cleared first either way.
                if (session.modes.isEnabled(BatteryMode.UPLOAD)) {
                    val collector: EventCollector = session.eventCollector
                    collector.scheduleUpload(TimeUtils.toDuration(0, TimeUnit2.SECONDS))
                }
            }
            2 -> {
                // Set active state
                val gate = target as SchedulingGate
                gate.isActive.update { false }
                gate.complete()
            }
            else -> (target as FilterViewModel2).setMode(FilterMode.BEST_ATTEMPT)
        }
    }
}
