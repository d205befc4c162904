/*
 * Bridges the internal base logger to a public MXOLogWriter by mapping the internal level and
 * component onto their public enums by name.
 */
package com.zalbetia.mxo.internal.logging

import com.zalbetia.mxo.logging.MXOLogWriter

internal class LoggerSDKBaseLoggerLogWriterAdapter(
    private val logWriter: MXOLogWriter
) : LoggerSDK.BaseLogger() {
    override fun log(level: Level, component: Components, message: String, e: Throwable?) {
        val logLevel = level.asLogLevel()
        val logComponent = component.asComponent()
        // If either mapping returns null, the message is dropped rather than written.
        if (logLevel != null && logComponent != null) {
            logWriter.log(logLevel, logComponent, message, e)
        }
    }
}
