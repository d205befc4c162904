/*
 * Runs one of several unrelated close, release or refresh actions, chosen by the integer type,
 * when the runnable executes. Each case casts target to the class it expects, so a type code
 * paired with the wrong target throws ClassCastException only at run time. Any type outside 0 to
 * 11 closes the target as a StreamSession.
 */
package app.camera3

import android.hardware.camera2.CameraDevice
import android.os.Trace
import androidx.lifecycle.k1_2
import app.camera.compat.CameraPriorityHolder
import app.connection.ConnectionWatcher
import app.contentcapture.ContentCaptureEvent
import app.contentcapture.ContentCaptureTracker
import app.contentcapture.EventType
import app.entry.EntryHandler
import app.entry.EntryKey
import app.entry.EntryRegistry
import app.pool.StateChecks
import app.stream.StreamReader
import app.stream.StreamSession
import app.stream.StreamWriter
import java.io.ByteArrayInputStream
import kotlinx.coroutines.Job

class ActionRunnable(val target: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as CameraDevice).close()
            1 -> {
                val viewModelState2 = target as k1_2
                // When the b flag is set nothing happens; otherwise checkState requires the state
                // machine to be in one of the two reopening states before it is told to open again
                // or to close.
                if (!viewModelState2.b) {
                    val status = viewModelState2.d as ChargingStatus
                    StateChecks.checkState(
                        status.stateMachine.state == OnValueChange.REOPENING ||
                                status.stateMachine.state == OnValueChange.REOPENING_QUIRK,
                        null
                    )
                    if (status.isRetrying()) {
                        status.stateMachine.requestOpen(true)
                    } else {
                        status.stateMachine.requestClose(true)
                    }
                }
            }
            2 -> {
                val imageCapture = target as ImageCapture
                // The pending list is flushed and cleared under the capture's lock, and the
                // finally clears it even if flush throws, so the same items are not flushed again
                // on the next run.
                synchronized(imageCapture.lock) {
                    if (imageCapture.pending.isNotEmpty()) {
                        try {
                            imageCapture.flush(imageCapture.pending)
                        } finally {
                            imageCapture.pending.clear()
                        }
                    }
                }
            }
            3 -> {
                for (imageCaptureSession in target as LinkedHashSet<ImageCaptureSession>) {
                    imageCaptureSession.release(imageCaptureSession)
                }
            }
            4 -> {
                val contentCaptureTracker = target as ContentCaptureTracker
                // While tracking is disabled the whole check is skipped, including publishing, and
                // needsRefresh keeps its value.
                val isCurrentlyEnabled = contentCaptureTracker.isEnabled()
                val view = contentCaptureTracker.view
                if (isCurrentlyEnabled) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        view.invalidateSemantics(true)
                        val slotTable = contentCaptureTracker.slotTable
                        val ids = slotTable.ids
                        val control = slotTable.control
                        // Each control long packs up to eight slots, read one byte at a time from
                        // the low end; the scan covers words 0 through control.size minus 2, so it
                        // does nothing when control has fewer than two longs.
                        val lastIndex = control.size - 2
                        // Walk the occupied slots (one control byte each) and report ids that are gone
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = control[i]
                                val masked = slot.inv() shl 7 and slot and -9187201950435737472L
                                // A group whose masked value equals the constant is skipped whole,
                                // without looking at its slots.
                                if (masked != -9187201950435737472L) {
                                    // Gives 8 for every word before the last scanned one and 7 for
                                    // the last: at i = 1 with lastIndex = 3, the inverse of -2 is
                                    // 1, which shifts to 0, giving 8; at i = 3 the inverse of 0 is
                                    // -1, which shifts to 1, giving 7.
                                    val differenceMask = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until differenceMask) {
                                        // A slot with a low byte below 128 holds the id at ids[i *
                                        // 8 + j]; ids missing from the current snapshot get a
                                        // disappear event queued and a signal on the channel.
                                        if ((slot and 255) < 128L) {
                                            val id = ids[(i shl 3) + j]
                                            if (!contentCaptureTracker.currentSnapshot().contains(id)) {
                                                val event = ContentCaptureEvent(id, contentCaptureTracker.viewId, EventType.VIEW_DISAPPEAR, null)
                                                contentCaptureTracker.pendingEvents.add(event)
                                                contentCaptureTracker.eventChannel.trySend(Unit)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    if (differenceMask != 8) break
                                }
                                if (i == lastIndex) break
                                i++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            contentCaptureTracker.sendAppearEvents(view.semanticsOwner.rootNode(), contentCaptureTracker.rootId)
                        } finally {
                            Trace.endSection()
                        }

                        // The snapshot is published and flushed only after the disappear and
                        // appear events are queued, and the flag is cleared last, so a throw
                        // earlier leaves needsRefresh set.
                        contentCaptureTracker.publish(contentCaptureTracker.currentSnapshot())
                        contentCaptureTracker.flush()
                        contentCaptureTracker.needsRefresh = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            5 -> (target as CameraPriorityHolder).callback.onCameraAccessPrioritiesChanged()
            6 -> {
                val channelRegistrar = target as com.auth0.android.request.internal.a_2
                channelRegistrar.x()
                val dispatcher = channelRegistrar.d as EntryRegistry
                // A null key set means every registered entry; keys not in the registry are
                // skipped by the containsKey check.
                val keys = channelRegistrar.h as HashSet<EntryKey>?
                synchronized(dispatcher.lock) {
                    val entrySet = keys ?: dispatcher.entries.keys
                    for (obj in entrySet) {
                        if (dispatcher.entries.containsKey(obj)) {
                            dispatcher.unregister(dispatcher.entries[obj] as EntryHandler)
                        }
                    }
                }
            }
            7 -> (target as androidx.car.app.utils.a_2).b()
            8 -> {
                val job = target as Job?
                job?.cancel()
            }
            9 -> ConnectionWatcher.stop(target as ConnectionWatcher)
            10 -> StreamReader.close(target as ByteArrayInputStream)
            11 -> StreamWriter.release(target as StreamWriter)
            else -> (target as StreamSession).close()
        }
    }
}
