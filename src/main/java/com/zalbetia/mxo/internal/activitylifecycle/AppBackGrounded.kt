package com.zalbetia.mxo.internal.activitylifecycle

/**
 * Hash codes of the activities last paused, stopped, started and resumed.
 */
internal data class AppBackGrounded(
    val pausedHashCode: Int? = null,
    val stoppedHashCode: Int? = null,
    val startedHashCode: Int? = null,
    val resumedHashCode: Int? = null
) {
    /**
     * True when the resumed activity is the one that was last paused and stopped, then started
     * again: the app came back from the background. Moving between activities never gives the
     * same hash for all four.
     */
    fun isTrue(): Boolean =
        stoppedHashCode != null &&
            pausedHashCode == stoppedHashCode &&
            startedHashCode == stoppedHashCode &&
            resumedHashCode == stoppedHashCode
}
