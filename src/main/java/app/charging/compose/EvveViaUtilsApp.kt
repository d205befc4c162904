package app.charging.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The helpers of the R8-merged file app/charging/compose/EvveViaUtils.kt that the running app
 * calls by the class name EvveViaUtils: the station details' periodic refresh and the velocity
 * packing of the pointer velocity tracker.
 */
object EvveViaUtils {

    /**
     * Runs [block] every [intervalMs] milliseconds until the returned job is cancelled; with
     * [immediateStart] the first run is at once, otherwise after the first interval.
     */
    fun launchTimed(
        coroutineScope: CoroutineScope,
        intervalMs: Long,
        immediateStart: Boolean,
        block: suspend () -> Unit,
    ): Job = coroutineScope.launch {
        if (!immediateStart) {
            delay(intervalMs)
        }
        while (isActive) {
            block()
            delay(intervalMs)
        }
    }

    /** Packs the raw bits of both floats into one long, the first in the high half. */
    @JvmStatic
    fun packVelocity(first: Float, second: Float): Long {
        val firstBits = first.toRawBits().toLong()
        return (second.toRawBits().toLong() and 0xffffffffL) or (firstBits shl 32)
    }
}
