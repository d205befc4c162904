/*
 * Lets a legacy LogWriter receive logs from the newer logging API by converting the level and
 * component on each call, passing the message and throwable unchanged.
 */
package com.quatato.mobile

import com.quatato.android.api.logging.Component
import com.quatato.android.api.logging.LogLevel
import com.quatato.android.api.logging.LogWriter
import com.quatato.mobile.logging.OneLogComponent
import com.quatato.mobile.logging.OneLogLevel
import com.quatato.mobile.logging.OneLogWriter

internal class LegacyLogWriterAdapter(val legacyLogWriter: LogWriter): OneLogWriter() {
    override fun log(logLevel: OneLogLevel, component: OneLogComponent, message: String, e: Throwable?) {
        // Unmapped values default to INFO and ANY.
        legacyLogWriter.log(
            logLevel.toOld() ?: LogLevel.INFO,
            component.toOld() ?: Component.ANY,
            message,
            e
        )
    }
}
