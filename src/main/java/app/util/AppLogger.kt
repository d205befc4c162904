package app.util

import timber.log.Timber

/**
 * The app's log: messages and errors go to Timber.
 */
object AppLogger {
    @JvmStatic
    fun info(message: String) {
        Timber.i(message)
    }

    @JvmStatic
    fun warn(message: String) {
        Timber.w(message)
    }

    @JvmStatic
    fun error(error: Throwable) {
        Timber.e(error)
    }

    @JvmStatic
    fun e(error: Throwable, message: String) {
        Timber.e(error, message)
    }
}
