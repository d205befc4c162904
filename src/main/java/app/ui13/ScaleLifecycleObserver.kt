/*
 * Drives a composition session and its animator-scale observer from lifecycle events. ON_CREATE
 * starts ScaleObserverJob, ON_START opens the holder's handshake latch and unpauses the session,
 * ON_STOP pauses it, and ON_DESTROY closes it. Shared state is changed here only under the latch
 * lock or the session's stateLock.
 */
package app.ui13

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import runtime.ComposeSession
import runtime.SessionHolder
import sync.HandshakeChannel

class ScaleLifecycleObserver(
    val scope: CoroutineScope,
    val lifecycle: SessionHolder?,
    val observerFlow: ComposeSession,
    val observer: Ref.ObjectRef<DurationScale?>,
    val view: View
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // UNDISPATCHED runs the job inside this call up to its first suspension, so the
                // scale factor is seeded before onStateChanged returns.
                this.scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    ScaleObserverJob(this, this@ScaleLifecycleObserver.observer, observerFlow, source, this@ScaleLifecycleObserver, view)
                }
            }

            Lifecycle.Event.ON_START -> {
                val sessionHolder = this.lifecycle
                if (sessionHolder != null) {
                    val handshakeChannel = sessionHolder.latch as HandshakeChannel
                    synchronized(handshakeChannel.lock) {
                        // Taking the same monitor again is reentrant, so this inner lock cannot
                        // deadlock.
                        val opened = synchronized(handshakeChannel.lock) { handshakeChannel.isOpen }
                        if (!opened) {
                            // Swap the waiting list with the spare one before resuming the waiters
                            val currentList = handshakeChannel.awaiters as ArrayList<Continuation<Unit>>
                            handshakeChannel.awaiters = handshakeChannel.spare as ArrayList<Continuation<Unit>>
                            handshakeChannel.spare = currentList
                            // isOpen is set in the same locked step as the swap, so the list being
                            // resumed is detached before the latch reports open. Clearing that
                            // list afterwards leaves it empty for reuse as the next spare.
                            handshakeChannel.isOpen = true
                            val currentSize = currentList.size

                            var iSession = 0
                            while (iSession < currentSize) {
                                currentList[iSession].resumeWith(Result.success(Unit))
                                iSession++
                            }
                            currentList.clear()
                        }
                    }
                }
                val session = this.observerFlow
                // The frame continuation is taken only if the session was paused, and it is
                // resumed after the lock is released. An ON_START without an earlier ON_STOP
                // therefore resumes nothing.
                val continuation = synchronized(session.stateLock) {
                    if (session.paused) {
                        session.paused = false
                        session.takeFrameContinuation()
                    } else {
                        null
                    }
                }
                continuation?.resumeWith(Result.success(Unit))
            }

            Lifecycle.Event.ON_STOP -> {
                val session = this.observerFlow
                synchronized(session.stateLock) {
                    // Only the flag is set here; the next ON_START clears it and takes the frame
                    // continuation.
                    session.paused = true
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                this.observerFlow.close()
            }

            else -> {
            }
        }
    }
}
