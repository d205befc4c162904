package app.dispatch

import app.accessmanagement.PasswordResetFragment
import app.image.PausableTimer

/**
 * The cases of the R8-merged SwitchRunnable (SwitchRunnable.kt) that the app uses: 13 (back from
 * the password reset screen) and 23 (the pausable timer's tick). The other cases are library
 * callbacks (8 is androidx.activity's fully-drawn listener) and stay in the original file.
 *
 * kind picks the branch, and target must have the type that branch casts to, or run throws
 * ClassCastException.
 */
class SwitchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            13 -> { // PasswordResetFragment
                (target as PasswordResetFragment).activity?.onBackPressed()
            }
            23 -> { // PausableTimer
                val timer = target as PausableTimer
                // The timeout handler only fires for a running timer. The timer is paused first,
                // so the handler sees it stopped.
                if (timer.running) {
                    timer.pause()
                    timer.onTimeout()
                }
            }
        }
    }
}
