/*
 * Holds which log levels and components are recorded and which writers receive the output.
 * Instances come from a fluent Builder or from copy. The builder's level and component sets stay
 * null until something is added to them. build then copies them into fresh EnumSets, falling back
 * to WARN and ERROR and to ANY when nothing was added. Equality and hashing go by the three sets.
 */
package com.quatato.mobile.logging

import java.util.EnumSet
import java.util.Objects

/**
 * The constructor is private, so instances come only from build and copy; its defaults match the
 * fallbacks that build uses.
 */
class OneLoggingConfiguration private constructor(
    val levels: Set<OneLogLevel> = EnumSet.of(OneLogLevel.WARN, OneLogLevel.ERROR),
    val components: Set<OneLogComponent> = EnumSet.of(OneLogComponent.ANY),
    val logWriters: Set<OneLogWriter> = mutableSetOf(AndroidLogger)
) {
    companion object {

        @JvmStatic
        fun builder() = Builder()

        @JvmStatic
        fun builder(configuration: OneLoggingConfiguration?): Builder {
            return if (configuration != null) {
                // Seeded writers join the builder's own AndroidLogger entry; because it is a set,
                // a writer that is already there is kept once.
                Builder()
                    .addComponents(configuration.components)
                    .addLevels(configuration.levels)
                    .addLogWriters(configuration.logWriters)
            } else {
                Builder()
            }
        }
    }

    /**
     * EnumSet.copyOf throws on an empty collection that is not an EnumSet, so empty sets go
     * through EnumSet.noneOf instead; any other failure is printed and gives null.
     */
    fun copy(): OneLoggingConfiguration? {
        return try {
            OneLoggingConfiguration(
                levels = if (levels.isEmpty()) EnumSet.noneOf(OneLogLevel::class.java) else EnumSet.copyOf(levels),
                components = if (components.isEmpty()) EnumSet.noneOf(OneLogComponent::class.java) else EnumSet.copyOf(
                    components
                ),
                logWriters = logWriters.toSet()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    class Builder {
        /**
         * Null means nothing has been added yet, and that is what makes build use its defaults
         * instead of an empty set.
         */
        var levels: MutableSet<OneLogLevel>? = null
        var components: MutableSet<OneLogComponent>? = null

        /**
         * The builder starts with AndroidLogger, so logTo adds writers next to it rather than
         * replacing it.
         */
        var logWriters: MutableSet<OneLogWriter> = mutableSetOf(AndroidLogger)

        fun log(level: OneLogLevel): Builder {
            if (levels == null) {
                levels = EnumSet.noneOf(OneLogLevel::class.java)
            }
            levels?.add(level)
            return this
        }

        fun log(vararg level: OneLogLevel): Builder {
            if (levels == null) {
                levels = EnumSet.noneOf(OneLogLevel::class.java)
            }
            levels?.addAll(level)
            return this
        }

        /**
         * Puts two constants of one enum into a new EnumSet, e.g. WARN and ERROR gives {WARN,
         * ERROR}; as member extensions, these can only be called where a Builder is the receiver
         * in scope.
         */
        fun <T : Enum<T>> T.and(other: T): EnumSet<T> {
            return EnumSet.of(this, other)
        }

        /**
         * Returns a new set holding this set's members plus other, so WARN and ERROR and INFO
         * gives {WARN, ERROR, INFO}; toTypedArray needs the reified T.
         */
        inline fun <reified T : Enum<T>> EnumSet<T>.and(other: T): EnumSet<T> {
            return EnumSet.of(other, *this.toTypedArray())
        }

        /**
         * The builder's sets are copied, so later builder calls do not change the built
         * configuration.
         */
        fun build(): OneLoggingConfiguration {
            // Example: after only log(OneLogLevel.INFO), levels are {INFO}, not {INFO, WARN,
            // ERROR}; the defaults apply only while the set is still null.
            val levelsLocal = levels?.let { EnumSet.noneOf(OneLogLevel::class.java).apply { addAll(it) } }
                ?: EnumSet.of(OneLogLevel.WARN, OneLogLevel.ERROR)
            val componentsLocal = components?.let { EnumSet.noneOf(OneLogComponent::class.java).apply { addAll(it) } }
                ?: EnumSet.of(OneLogComponent.ANY)

            return OneLoggingConfiguration(
                levels = levelsLocal,
                components = componentsLocal,
                logWriters = logWriters.toSet()
            )
        }

        fun log(component: OneLogComponent): Builder {
            if (components == null) {
                components = EnumSet.noneOf(OneLogComponent::class.java)
            }
            components?.add(component)
            return this
        }

        fun log(vararg component: OneLogComponent): Builder {
            if (components == null) {
                components = EnumSet.noneOf(OneLogComponent::class.java)
            }
            components?.addAll(component)
            return this
        }

        fun logTo(logWriter: OneLogWriter): Builder {
            this.logWriters.add(logWriter)
            return this
        }

        fun logTo(logWriters: Set<OneLogWriter>): Builder {
            this.logWriters.addAll(logWriters)
            return this
        }

        /**
         * Used by builder(configuration) to seed the builder; it merges into the current set
         * instead of replacing it.
         */
        internal fun addLevels(levels: Set<OneLogLevel>): Builder {
            if (this.levels == null) {
                this.levels = EnumSet.noneOf(OneLogLevel::class.java)
            }
            this.levels?.addAll(levels)
            return this
        }

        internal fun addComponents(components: Set<OneLogComponent>): Builder {
            if (this.components == null) {
                this.components = EnumSet.noneOf(OneLogComponent::class.java)
            }
            this.components?.addAll(components)
            return this
        }

        internal fun addLogWriters(logWriters: Set<OneLogWriter>): Builder {
            this.logWriters.addAll(logWriters)
            return this
        }
    }

    /**
     * Set equality ignores order, so two configurations with the same members are equal, and
     * hashCode hashes the same three sets to stay consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is OneLoggingConfiguration) {
            other.levels == levels &&
                    other.components == components &&
                    other.logWriters == logWriters
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(levels, components, logWriters)
    }

    /**
     * Puts each entry on its own line, so the result spans several lines; writers appear under
     * their class simple name.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("OneLoggingConfiguration(")
        builder.append('\n')

        builder.append("levels=[")
        levels.forEach {
            builder.append(it.name)
            builder.append('\n')
        }
        builder.append("]")
        builder.append('\n')

        builder.append("components=[")
        components.forEach {
            builder.append(it.name)
            builder.append('\n')
        }
        builder.append("]")
        builder.append('\n')

        builder.append("logWriters=[")
        logWriters.forEach {
            builder.append(it.javaClass.simpleName)
            builder.append('\n')
        }
        builder.append("]")
        builder.append('\n')

        builder.append(")")

        return builder.toString()
    }
}
