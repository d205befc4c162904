package com.zalbetia.mxo.logging

import java.util.EnumSet
import java.util.Objects

/**
 * Only built through Builder, copy or mxoLoggingConfiguration. An unset field falls back to WARN
 * and ERROR levels, the ANY component and no writers.
 */
class MXOLoggingConfiguration private constructor(
    val levels: Set<MXOLogLevel> = EnumSet.of(MXOLogLevel.WARN, MXOLogLevel.ERROR),
    val components: Set<MXOLogComponent> = EnumSet.of(MXOLogComponent.ANY),
    val logWriters: Set<MXOLogWriter> = emptySet()
) {

    /**
     * @return a configuration builder.
     */
    fun builder() = Builder(this)

    /**
     * The three sets are compared by content, so the order of entries and the set implementation
     * do not matter.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is MXOLoggingConfiguration) {
            other.levels == levels && other.components == components && other.logWriters == logWriters
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(levels, components, logWriters)
    }

    /**
     * Each entry is followed by a line break, so the output spans several lines.
     */
    override fun toString(): String {
        return buildString {
            appendLine("MXOLoggingConfiguration(")
            append("levels=[")
            levels.forEach {
                appendLine(it.name)
            }
            appendLine("]")
            append("components=[")
            components.forEach {
                appendLine(it.name)
            }
            appendLine("]")
            append("logWriters=[")
            logWriters.forEach {
                appendLine(it::class.java.simpleName)
            }
            appendLine("]")
            append(")")
        }
    }

    /**
     * Builder for configuration.
     *
     * @property levels the set of levels.
     * @property components the set of components.
     * @property logWriters the set of log writers.
     */
    class Builder {

        constructor()
        /**
         * Levels, components and writers are copied; a null configuration leaves no writers.
         */
        constructor(configuration: MXOLoggingConfiguration?) {
            components = configuration?.components
            levels = configuration?.levels
            logWriters = configuration?.logWriters ?: emptySet()
        }

        /**
         * Null means unset, and build then uses the default for that field.
         */
        @Suppress("DuplicatedCode")
        var levels: Set<MXOLogLevel>? = null
        var components: Set<MXOLogComponent>? = null
        var logWriters: Set<MXOLogWriter> = emptySet()

        /**
         * Combines two enum values into an [EnumSet].
         */
        infix fun <T : Enum<T>> T.and(other: T): EnumSet<T> = EnumSet.of(this, other)

        /**
         * Returns a new [EnumSet] with [other] added to this set.
         */
        inline infix fun <reified T : Enum<T>> EnumSet<T>.and(other: T): EnumSet<T> =
            EnumSet.of(other, *toTypedArray())

        /**
         * @return the configuration.
         */
        fun build(): MXOLoggingConfiguration =
            MXOLoggingConfiguration(
                levels = levels ?: EnumSet.of(MXOLogLevel.WARN, MXOLogLevel.ERROR),
                components = components ?: EnumSet.of(MXOLogComponent.ANY),
                logWriters = logWriters
            )

        /**
         * Enables logging.
         */
        fun log(level: MXOLogLevel) =
            apply { levels = (levels ?: EnumSet.noneOf(MXOLogLevel::class.java)) + level }

        /**
         * Enables logging for a set of levels.
         */
        fun log(vararg level: MXOLogLevel) =
            this.apply {
                // Starting from null gives only the levels passed in. For example, log(DEBUG) on a
                // new builder yields {DEBUG}, not {WARN, ERROR, DEBUG}.
                this.levels = (this.levels ?: EnumSet.noneOf(MXOLogLevel::class.java)) + level
            }

        /**
         * Enables logging for a component.
         */
        fun log(component: MXOLogComponent) =
            apply { components = (components ?: EnumSet.noneOf(MXOLogComponent::class.java)) + component }

        /**
         * Enables logging for a set of components.
         */
        fun log(vararg component: MXOLogComponent) =
            this.apply {
                // As with levels, the first call on a new builder replaces the ANY default instead
                // of adding to it.
                this.components = (this.components ?: EnumSet.noneOf(MXOLogComponent::class.java)) + component
            }

        /**
         * Writers accumulate across calls, and a writer equal to one already added is kept once.
         */
        fun logTo(logWriter: MXOLogWriter) = apply { logWriters = logWriters + logWriter }

        /**
         * Enables logging to writers.
         */
        fun logTo(logWriters: Set<MXOLogWriter>) =
            apply {
                this.logWriters = this.logWriters + logWriters
            }
    }

    companion object {
        /**
         * A null configuration starts from the defaults before the block runs.
         */
        @JvmStatic
        inline fun copy(configuration: MXOLoggingConfiguration?, block: Builder.() -> Unit): MXOLoggingConfiguration =
            Builder(configuration).apply(block).build()
    }
}
