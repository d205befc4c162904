package clock

import android.os.SystemClock

/**
 * The device clocks (DI key 74): wall-clock time and the monotonic time since boot, for timeouts
 * and intervals that must not jump when the user changes the clock.
 */
class SystemClockProvider {

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
}
