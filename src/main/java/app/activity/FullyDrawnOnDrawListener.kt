package app.activity

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import app.dispatch.SwitchRunnable

/**
 * Runs the pending runnable on the next draw of the activity's decor view and removes
 * itself as draw listener once the activity reported being fully drawn or the deadline passed.
 */
class FullyDrawnOnDrawListener(val activity: ComponentActivity) : FullyDrawnExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    var pendingRunnable: Runnable? = null
    var awaitingDraw = false
    /**
     * Fixed at construction: 10,000 ms of uptime, after which the listener detaches even if the
     * activity was never reported fully drawn.
     */
    val deadlineMillis = SystemClock.uptimeMillis() + 10_000
    fun attachDrawListener(view: View) {
        // This guard keeps the listener from being added twice to the view tree observer.
        if (!awaitingDraw) {
            awaitingDraw = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(runnable: Runnable) {
        pendingRunnable = runnable
        val view = activity.window.decorView
        if (awaitingDraw) {
            // invalidate() must run on the UI thread. Other threads use postInvalidate() to force
            // the draw that runs the pending runnable.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                view.postInvalidate()
            } else {
                view.invalidate()
            }
        } else {
            view.postOnAnimation(SwitchRunnable(this, 8))
        }
    }

    /**
     * Called after each draw event.
     */
    override fun onDraw() {
        val pending = pendingRunnable
        if (pending != null) {
            pending.run()
            pendingRunnable = null
            val fullyDrawnReporter = activity.fullyDrawnReporter
            // Read under the reporter's lock because the flag may be set from another thread.
            val isFullyDrawn = synchronized(fullyDrawnReporter.lock) {
                fullyDrawnReporter.reportedFullyDrawn
            }
            if (isFullyDrawn) {
                awaitingDraw = false
                val view = activity.window.decorView
                // Removal is posted because removing an OnDrawListener while onDraw is being
                // dispatched throws.
                view.post(this)
            }
        } else if (SystemClock.uptimeMillis() > deadlineMillis) {
            awaitingDraw = false
            val view = activity.window.decorView
            view.post(this)
        }
    }

    /**
     * Removes this OnDrawListener from the decor view.
     */
    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
