package com.zalbetia.mxo.internal.work

/**
 * Holds either the output of a successful operation, or a [Throwable] that indicates failure.
 */
data class WorkResultData(val value: Any?) {

    companion object {

        /**
         * Neither a value nor a failure, so tryGetValue and getThrowable both return null.
         */
        val EMPTY = WorkResultData(null)
    }

    /**
     * Returns the value cast to [T], or null if the cast fails.
     */
    inline fun <reified T> tryGetValue() = try {
        value as T
    } catch (ignored: Throwable) {
        null
    }

    /**
     * Returns the throwable if this represents an error.
     */
    fun getThrowable() = value as? Throwable
}
