/*
 * Converts logging components, levels, writers and whole configurations between the legacy
 * com.quatato.android.api.logging types and the com.quatato.mobile.logging types, with internal
 * mappings to the com.quatato.sdk.logging enums. Each enum mapping matches constants by name
 * through valueOf, so each pair of enums must share constant names. Writers cross over by wrapping
 * a legacy LogWriter in LegacyLogWriterAdapter and unwrapping it on the way back. Without the
 * JvmName annotations, these functions compile into their own facade class instead of One.
 */
package com.quatato.mobile

import com.quatato.android.api.logging.Component
import com.quatato.android.api.logging.LogLevel
import com.quatato.android.api.logging.LogWriter
import com.quatato.android.api.logging.OneLoggingConfiguration as LoggingConfiguration
import com.quatato.android.api.oneLoggingConfiguration as loggingConfiguration
import com.quatato.mobile.logging.OneLogComponent
import com.quatato.mobile.logging.OneLogLevel
import com.quatato.mobile.logging.OneLogWriter
import com.quatato.mobile.logging.OneLoggingConfiguration
import com.quatato.sdk.logging.Components
import com.quatato.sdk.logging.Level

/**
 * A name with no matching constant makes valueOf throw; the stack trace is printed and null is
 * returned.
 */
internal fun Components.asComponent(): OneLogComponent? = try {
    OneLogComponent.valueOf(this.name)
} catch (e: Exception) {
    e.printStackTrace()
    null
}

internal fun OneLogComponent.asComponents(): Components {
    val component = try {
        Components.valueOf(this.name)
    } catch (e: Exception) {
        Components.ANY
    }
    return component
}

internal fun OneLogLevel.asLevel(): Level? = try {
    Level.valueOf(this.name)
} catch (e: Exception) {
    e.printStackTrace()
    null
}

internal fun Level.asLogLevel(): OneLogLevel? = try {
    OneLogLevel.valueOf(this.name)
} catch (e: Exception) {
    e.printStackTrace()
    null
}

fun toNew(component: Component?): OneLogComponent? {
    return component?.name?.let { OneLogComponent.valueOf(it) }
}

fun toOld(configuration: OneLoggingConfiguration?): LoggingConfiguration? {
    return configuration?.let {
        loggingConfiguration {
            components = configuration.components.mapNotNull { c -> c.toOld() }.toList()
            levels = configuration.levels.mapNotNull { l -> toOld(l) }.toList()
            // Only writers wrapping a legacy writer can be converted back
            logWriters = configuration.logWriters.mapNotNull {
                if (it is LegacyLogWriterAdapter) {
                    it.legacyLogWriter
                } else null
            }.toList()
        }
    }
}

fun toNew(level: LogLevel?): OneLogLevel? {
    return level?.name?.let { OneLogLevel.valueOf(it) }
}

fun toOld(level: OneLogLevel?): LogLevel? {
    return level?.name?.let { LogLevel.valueOf(it) }
}

fun toNew(configuration: LoggingConfiguration?): OneLoggingConfiguration {
    // Null input yields a default configuration and never null, unlike toOld(configuration), which
    // returns null.
    return configuration?.let {
        oneLoggingConfiguration {
            components = it.components.mapNotNull { c -> toNew(c) }.toList()
            levels = it.levels.mapNotNull { l -> toNew(l) }.toList()
            // Each legacy writer is wrapped, so passing the result back through toOld recovers the
            // same writer instances.
            logWriters = it.logWriters.mapNotNull { w -> w.toNew() }.toList()
        }
    } ?: oneLoggingConfiguration()
}

fun OneLogComponent?.toOld(): Component? {
    return this?.name?.let { Component.valueOf(it) }
}

fun LogWriter?.toNew(): OneLogWriter? {
    return this?.run { LegacyLogWriterAdapter(this) }
}
