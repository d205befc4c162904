/*
 * Sends log messages to logcat under one fixed tag. Each LogLevel maps to an Android priority;
 * NONE logs nothing and ASSERT goes through Log.wtf. A message of 4,000 characters or more is
 * first split at newlines, and any line still too long is then cut into pieces below that size.
 */
package com.quatato.android.api.logging

import android.util.Log
import kotlin.math.min

/**
 * An implementation of [com.quatato.android.api.logging.LogWriter] for logging to logcat.
 */
object AndroidLogger : LogWriter() {

    private const val TAG = "Quatato"

    /**
     * Messages at or above this length take the splitting path; pieces are cut at this size or at
     * a newline, whichever comes first.
     */
    private const val MAX_LOG_LENGTH = 4_000

    override fun log(logLevel: LogLevel, component: Component, message: String, e: Throwable?) {
        try {
            val priority = when (logLevel) {
                LogLevel.VERBOSE -> Log.VERBOSE
                LogLevel.DEBUG -> Log.DEBUG
                LogLevel.INFO -> Log.INFO
                LogLevel.WARN -> Log.WARN
                LogLevel.ERROR -> Log.ERROR
                LogLevel.ASSERT -> Log.ASSERT
                // Returning here leaves the function before anything is written.
                LogLevel.NONE -> return
            }

            // A message shorter than the limit is written whole, with any newlines kept inside one
            // entry.
            if (message.length < MAX_LOG_LENGTH) {
                if (priority == Log.ASSERT) {
                    Log.wtf(TAG, message)
                } else {
                    Log.println(priority, TAG, message)
                }
                return
            }

            // Split by line, then ensure each line can fit into Log's maximum length.
            var i = 0
            val length = message.length
            while (i < length) {
                var newline = message.indexOf('\n', i)
                // When no newline follows i, the remaining text counts as the last line.
                newline = if (newline != -1) newline else length
                do {
                    // A 9,000-character line with no newline gives pieces 0–4000, 4000–8000 and
                    // 8000–9000, so the inner loop runs three times.
                    val end = min(newline, i + MAX_LOG_LENGTH)
                    val part = message.substring(i, end)
                    if (priority == Log.ASSERT) {
                        Log.wtf(TAG, part)
                    } else {
                        Log.println(priority, TAG, part)
                    }
                    i = end
                } while (i < newline)
                // Skips the newline character itself, so it never starts the next piece; an empty
                // line between two newlines still loops once and logs an empty piece.
                i++
            }

        } catch (e:Exception) {
            // A failure in logcat is printed and not rethrown, so logging never throws to the
            // caller.
            e.printStackTrace()
        }
    }
}
