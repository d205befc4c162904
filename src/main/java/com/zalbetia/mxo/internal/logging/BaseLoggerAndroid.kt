package com.zalbetia.mxo.internal.logging

import android.util.Log
import kotlin.math.min

/**
 * A [LoggerSDK.BaseLogger] that uses Android's core logging APIs.
 */
internal open class BaseLoggerAndroid(
    /**
     * The tag used to identify the source of a log message.
     */
    private val tag: String = "ZalbetiaMXO"
) : LoggerSDK.BaseLogger() {
    private companion object {
        /**
         * Maximum length of a single message passed to [Log].
         */
        private const val MAX_LOG_LENGTH = 4000
    }

    public override fun log(level: Level, component: Components, message: String, e: Throwable?) {
        try {
            // These priority values match the android.util.Log constants (ERROR 6 through VERBOSE
            // 2, ASSERT 7); ASSERT goes through Log.wtf instead of println, and NONE writes
            // nothing.
            val priority = when (level) {
                Level.ERROR -> 6
                Level.WARN -> 5
                Level.INFO -> 4
                Level.DEBUG -> 3
                Level.VERBOSE -> 2
                Level.ASSERT -> 7
                Level.NONE -> return
            }

            // Messages shorter than MAX_LOG_LENGTH go out in one call.
            if (message.length < MAX_LOG_LENGTH) {
                if (priority == 7) Log.wtf(tag, message)
                else Log.println(priority, tag, message)
                return
            }

            // Split by line, then ensure each line can fit into Log's maximum length.
            var i = 0
            val length = message.length
            while (i < length) {
                var newline = message.indexOf('\n', i, false)
                newline = if (newline != -1) newline else length
                // A 9000-character line with no newline is written as parts of 4000, 4000 and 1000
                // characters.
                do {
                    val end = min(newline, i + MAX_LOG_LENGTH)
                    val part = message.substring(i, end)
                    if (priority == 7) Log.wtf(tag, part)
                    else Log.println(priority, tag, part)
                    i = end
                } while (i < newline)
                // Skips the newline itself so the next line starts after it.
                i++
            }
        } catch (ex: Exception) {
            // A failure while logging is printed and never reaches the caller.
            ex.printStackTrace()
        }
    }
}
