/*
 * Holds which log levels, components and writers are active, and is built only through Builder.
 * Levels and components start as null in the builder, so the first log(...) call replaces the
 * WARN+ERROR and ANY defaults rather than adding to them. Writers start as a set holding
 * AndroidLogger, and logTo adds to that set. builder(config) seeds a builder from an existing
 * configuration, and copy, equals and hashCode work on all three sets.
 */
package com.quatato.android.api.logging

import com.quatato.android.api.logging.Component.ANY
import com.quatato.android.api.logging.LogLevel.ERROR
import com.quatato.android.api.logging.LogLevel.WARN
import java.util.EnumSet
import java.util.Objects

class OneLoggingConfiguration private constructor(val levels: Set<LogLevel> = EnumSet.of(WARN, ERROR),
                                                  val components: Set<Component> = EnumSet.of(ANY),
                                                  val logWriters: Set<LogWriter> = setOf(AndroidLogger)) {

    companion object {
        @JvmStatic
        fun builder() = Builder()

        @JvmStatic
        fun builder(config: OneLoggingConfiguration?) = if (config != null) {
            // Clearing first means the new builder holds only the given configuration's writers,
            // without an extra AndroidLogger.
            Builder().apply { logWriters.clear() }.addComponents(config.components)
                    .addLevels(config.levels)
                    .addLogWriters(config.logWriters)
        } else {
            Builder()
        }
    }

    class Builder internal constructor() {
        /**
         * Null means "not set yet"; build falls back to WARN and ERROR only in that case.
         */
        var levels: MutableSet<LogLevel>? = null
        var components: MutableSet<Component>? = null
        /**
         * Not nullable: writers added with logTo join AndroidLogger rather than replacing it.
         */
        var logWriters: MutableSet<LogWriter> = mutableSetOf(AndroidLogger)

        // internal calls from companion object.
        internal fun addComponents(components: Set<Component>): Builder {

            if (this.components == null) {
                this.components = EnumSet.noneOf(Component::class.java)
            }

            this.components?.addAll(components)
            return this
        }

        internal fun addLevels(levels: Set<LogLevel>): Builder {

            if (this.levels == null) {
                this.levels = EnumSet.noneOf(LogLevel::class.java)
            }

            this.levels?.addAll(levels)
            return  this
        }

        internal fun addLogWriters(logWriters: Set<LogWriter>): Builder {
            this.logWriters.addAll(logWriters)
            return  this
        }

        /**
         * builder().log(DEBUG).build() yields levels {DEBUG} alone, not {WARN, ERROR, DEBUG}.
         */
        fun build() = OneLoggingConfiguration(levels ?: EnumSet.of(WARN, ERROR),
                components ?: EnumSet.of(ANY),
                logWriters
        )

        fun log(component: Component): Builder {
            if (components == null) {
                components = EnumSet.noneOf(Component::class.java)
            }
            components?.add(component)
            return  this
        }

        fun log(vararg component: Component): Builder {
            if (components == null) {
                components = EnumSet.noneOf(Component::class.java)
            }
            components?.addAll(component)
            return  this
        }

        fun log(level: LogLevel): Builder {
            if (levels == null) {
                levels = EnumSet.noneOf(LogLevel::class.java)
            }
            levels?.add(level)
            return this
        }

        fun log(vararg level: LogLevel): Builder {
            if (levels == null) {
                levels = EnumSet.noneOf(LogLevel::class.java)
            }

            levels?.addAll(level)
            return this
        }

        fun logTo(logWriter: LogWriter): Builder {
            // Adding a writer that is already in the set changes nothing.
            logWriters.add(logWriter)
            return this
        }
        fun logTo(logWriters: Set<LogWriter>): Builder {
            this.logWriters.addAll(logWriters)
            return this
        }
    }

    /**
     * Returns a configuration with fresh level and component sets but the same writer objects, or
     * null if copying fails.
     */
    fun copy() : OneLoggingConfiguration? {
        return try {
            // EnumSet.copyOf throws on an empty collection that is not an EnumSet, so the empty
            // case builds an empty set instead.
            val newLevels = if (levels.isEmpty()) {
                EnumSet.noneOf(LogLevel::class.java)
            } else {
                EnumSet.copyOf(levels)
            }

            val newComponents = if (components.isEmpty()) {
                EnumSet.noneOf(Component::class.java)
            } else {
                EnumSet.copyOf(components)
            }

            OneLoggingConfiguration(newLevels, newComponents, logWriters.toSet())
        } catch (e:Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Set equality ignores order, so two configurations built with the same values in a different
     * order are equal.
     */
    override fun equals(other: Any?) = if (other is OneLoggingConfiguration) {
        (other.levels == levels && other.components == components && other.logWriters == logWriters)
    } else {
        false
    }

    override fun hashCode() = Objects.hash(levels, components, logWriters)

    /**
     * Each name is followed by a newline, so the output spans several lines.
     */
    override fun toString() = buildString {
        append("OneLoggingConfiguration(").append('\n')
        append("levels=[")
        levels.forEach { append(it.name).append('\n') }
        append("]").append('\n')

        append("components=[")
        components.forEach { append(it.name).append('\n') }
        append("]").append('\n')

        append("logWriters=[")
        logWriters.forEach { append(it::class.java.simpleName).append('\n') }
        append("]").append('\n')

        append(")")
    }
}
