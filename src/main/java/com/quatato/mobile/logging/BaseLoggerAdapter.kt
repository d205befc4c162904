/*
 * Passes SDKLogger.BaseLogger calls on to a OneLogWriter, converting the SDK's Level and
 * Components with asLogLevel and asComponent and keeping the message and throwable unchanged. The
 * call is dropped when either conversion gives null.
 */
package com.quatato.mobile.logging

import com.quatato.android.logging.SDKLogger
import com.quatato.mobile.asComponent
import com.quatato.mobile.asLogLevel
import com.quatato.sdk.logging.Components
import com.quatato.sdk.logging.Level

class BaseLoggerAdapter(private val logWriter: OneLogWriter) : SDKLogger.BaseLogger() {
    override fun log(level: Level, component: Components, message: String, e: Throwable?) {
        val openLoggingLevel = level.asLogLevel()
        val openLoggingComponent = component.asComponent()

        if (openLoggingLevel != null && openLoggingComponent != null) {
            logWriter.log(
                logLevel = openLoggingLevel,
                component = openLoggingComponent,
                message = message,
                e = e
            )
        }
    }
}
