/*
 * Sends log calls to Android's Log under one fixed tag, mapping each OneLogLevel to a Log priority
 * and sending ASSERT through Log.wtf. Messages of 4000 characters or more are cut into several Log
 * statements, so no single statement goes over that length.
 */
package com.quatato.mobile.logging

import android.util.Log

object AndroidLogger : OneLogWriter() {

    private const val TAG = "Quatato"
    private const val MAX_LOG_LENGTH = 4000

    override fun log(logLevel: OneLogLevel, component: OneLogComponent, message: String, e: Throwable?) {
        try {
            val logLevelValue = when (logLevel) {
                OneLogLevel.VERBOSE -> Log.VERBOSE
                OneLogLevel.ASSERT -> Log.ASSERT
                OneLogLevel.DEBUG -> Log.DEBUG
                OneLogLevel.ERROR -> Log.ERROR
                OneLogLevel.INFO -> Log.INFO
                // NONE leaves the method before anything is written.
                OneLogLevel.NONE -> return
                OneLogLevel.WARN -> Log.WARN
            }

            // Default behavior
            if (message.length < MAX_LOG_LENGTH) {
                if (logLevelValue == Log.ASSERT) {
                    Log.wtf(TAG, message)
                } else {
                    Log.println(logLevelValue, TAG, message)
                }
                return
            }

            // Long messages are split at each '\n' and further into chunks of at most
            // MAX_LOG_LENGTH characters, each logged as its own statement.
            var i = 0
            val length = message.length
            while (i < length) {
                var newline = message.indexOf('\n', i)
                // With no further newline, the rest of the message is treated as one line that
                // ends at its length.
                newline = if (newline != -1) newline else length
                do {
                    // Example: a 9000-character line starting at 0 gives the parts 0–4000,
                    // 4000–8000 and 8000–9000.
                    val end = Math.min(newline, i + MAX_LOG_LENGTH)
                    val part = message.substring(i, end)
                    if (logLevelValue == Log.ASSERT) {
                        Log.wtf(TAG, part)
                    } else {
                        Log.println(logLevelValue, TAG, part)
                    }
                    i = end
                } while (i < newline)
                // Steps over the '\n' itself, so newline characters are never logged; after the
                // last line this moves i past length and ends the loop.
                i++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
