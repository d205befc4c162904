/*
 * Routes SDK log calls to registered sink loggers and filters each call by globally configured
 * levels and components. The singleton holds the level set, the component set and two logger sets.
 * Each of its Logger methods copies both logger sets and forwards the call to every public logger,
 * then to every internal one. Each BaseLogger checks the shared settings through canLog, builds
 * the text in doLog, and hands the finished string to its own abstract log method. One lock guards
 * the settings, and each logger set is guarded by its own monitor.
 */
package com.quatato.android.logging

import com.quatato.sdk.logging.Components
import com.quatato.sdk.logging.Level
import com.quatato.sdk.logging.Logger
import com.quatato.sdk.logging.SystemCode
import java.io.PrintWriter
import java.io.StringWriter
import java.util.EnumSet
import java.util.HashSet
import java.util.IllegalFormatException

/**
 * The facade does no filtering itself. It only fans calls out, and every BaseLogger applies the
 * same global settings on its own.
 */
object SDKLogger : Logger {
    /**
     * In each of the six level methods, canLog runs before the message lambda is invoked, so a
     * filtered-out call never builds its message text. Subclasses only supply the final output
     * through the abstract log method.
     */
    abstract class BaseLogger : Logger {
        /**
         * Do the actual log
         * @param level the logging level
         * @param components the logging component
         * @param message the message to log - this string has already been formatted so implementers should just call [android.util.Log.println]
         * @param e the throwable (can be null)
         */
        protected abstract fun log(level: Level, components: Components, message: String, e: Throwable?)

        /**
         * A null message with a null throwable logs nothing. An empty non-null message with no
         * throwable still reaches log as an empty string. Parameters are applied only to a
         * non-empty message.
         */
        private fun doLog(level: Level, components: Components, message: String?, e: Throwable? = null, vararg p: Any?) {
            if (message == null && e == null) return
            // A null message is treated as empty, so the stack-trace-only branch below handles it.
            val sb = StringBuilder(message ?: "")
            if (sb.isEmpty()) {
                // if there's no message, just log out the stack trace (if there was one)
                if (e != null) sb.append(getStackTrace(e))
            } else {
                // Without parameters String.format is never called, so a literal percent sign in
                // the message is left as written.
                if (p.isNotEmpty()) {
                    try {
                        // keeps the unformatted message if formatting fails
                        sb.replace(0, sb.length, String.format(message!!, *p))
                    } catch (e: IllegalFormatException) { }
                }
                // if there's a message, append the stack trace (if there was one), then log
                if (e != null) sb.append('\n').append(getStackTrace(e))
            }
            // The throwable is passed along as well, although its trace is already part of the
            // text.
            log(level, components, sb.toString(), e)
        }

        /**
         * If rendering fails, the failure is printed to standard error and an empty string is
         * returned. In the message branch that leaves only a trailing newline.
         */
        private fun getStackTrace(e: Throwable): String {
            try {
                // 256 is only the initial buffer capacity, and the writer grows as needed; use
                // closes both writers.
                StringWriter(256).use { sw ->
                    PrintWriter(sw, false).use { pw ->
                        e.printStackTrace(pw)
                        pw.flush()
                        return sw.toString()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                return ""
            }
        }

        /**
         * The system property is read on every canLog call, and any value, even an empty one,
         * counts as enabled. Any Throwable while reading it, such as a SecurityException, counts
         * as disabled.
         */
        private fun supportLoggingEnabled(): Boolean {
            return try {
                System.getProperty("com.quatato.android.enablesupportlogging") != null
            } catch (e: Throwable) {
                false
            }
        }

        /**
         * Both the level check and the component check must pass, but an enabled support-logging
         * property overrides them and allows everything. Any failure while deciding is printed and
         * means nothing is logged.
         */
        open fun canLog(level: Level, component: Components) : Boolean {
            return try {
                val levs = getLevels()
                // A single configured level acts as a threshold: with {INFO}, any level whose enum
                // ordinal is at least INFO's passes. Two or more levels are matched exactly, so
                // the default {WARN, ERROR} passes just those two. An empty set, or NONE anywhere
                // in the set, blocks every level.
                val hasLevels = when (levs.size) {
                    0 -> false
                    1 -> level.ordinal >= levs.first().ordinal && levs.first() != Level.NONE
                    else -> levs.contains(level) && !levs.contains(Level.NONE)
                }
                val comps = getComponents()
                // A lone ANY admits every component, a lone other component admits only itself,
                // and larger sets need exact membership. The level methods always pass ANY, so
                // with a single set like {X} they are blocked unless X is ANY. With several
                // components they pass only if ANY is among them.
                val hasComps = when (comps.size) {
                    0 -> false
                    1 -> (component.ordinal == comps.first().ordinal || comps.first() == Components.ANY) && comps.first() != Components.NONE
                    else -> comps.contains(component) && !comps.contains(Components.NONE)
                }
                (hasLevels && hasComps) || supportLoggingEnabled()
            } catch (t: Throwable) {
                t.printStackTrace()
                false
            }
        }

        /**
         * Any throwable here, including one thrown by the message lambda, is printed to standard
         * error and not passed on to the caller.
         */
        override fun assert_(exception: Throwable?, message: (() -> String)?) {
            try {
                val level = Level.ASSERT
                val component = Components.ANY
                if (canLog(level, component)) {
                    doLog(level, component, message?.invoke(), exception)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * Same pattern as assert_, at VERBOSE and tagged ANY.
         */
        override fun verbose(exception: Throwable?, message: (() -> String)?) {
            try {
                val level = Level.VERBOSE
                val component = Components.ANY
                if (canLog(level, component)) {
                    doLog(level, component, message?.invoke(), exception)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * Same pattern at INFO.
         */
        override fun info(exception: Throwable?, message: (() -> String)?) {
            try {
                val level = Level.INFO
                val component = Components.ANY
                if (canLog(level, component)) {
                    doLog(level, component, message?.invoke(), exception)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * Same pattern at WARN, one of the two default levels.
         */
        override fun warn(exception: Throwable?, message: (() -> String)?) {
            try {
                val level = Level.WARN
                val component = Components.ANY
                if (canLog(level, component)) {
                    doLog(level, component, message?.invoke(), exception)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * Same pattern at ERROR, the other default level.
         */
        override fun error(exception: Throwable?, message: (() -> String)?) {
            try {
                val level = Level.ERROR
                val component = Components.ANY
                if (canLog(level, component)) {
                    doLog(level, component, message?.invoke(), exception)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * Same pattern at DEBUG, which the default settings reject.
         */
        override fun debug(exception: Throwable?, message: (() -> String)?) {
            try {
                val level = Level.DEBUG
                val component = Components.ANY
                if (canLog(level, component)) {
                    doLog(level, component, message?.invoke(), exception)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * A null code is dropped silently. Level and component come from the code, so component
         * filtering really applies here. For example, number 12 with message "bad %s" and params
         * ("x") gives "12: bad x".
         */
        override fun log(code: SystemCode?, exception: Throwable?, vararg messageParams: Any?) {
            code ?: return
            try {
                if (canLog(code.level, code.component)) {
                    doLog(code.level, code.component, "${code.number}: ${code.message}", exception, *messageParams)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * With two entries, this default set is matched exactly. setLevels replaces it wholesale,
     * while clearLevels empties it in place.
     */
    private var levels = EnumSet.of(Level.WARN, Level.ERROR)
    /**
     * The default ANY admits every component.
     */
    private var components: EnumSet<Components> = EnumSet.of(Components.ANY)
    /**
     * Adding a logger equal to one already in the set changes nothing. Access is guarded by
     * synchronizing on the set itself.
     */
    private val loggers = HashSet<BaseLogger>()
    /**
     * Notified after loggers; neither clearLoggers nor resetToDefault touches this set.
     */
    private val internalLoggers = HashSet<BaseLogger>()
    /**
     * Guards reads and writes of levels and components. The getters hand out clones, so callers
     * never hold the live sets.
     */
    private val settingsLock = Any()

    /** A copy taken under the set's lock, so a logger added or removed meanwhile cannot break the loop. */
    private fun HashSet<BaseLogger>.snapshot(): List<BaseLogger> = synchronized(this) { toList() }

    /**
     * Add an Internal logger to the set of registered internal loggers
     */
    @JvmStatic
    fun addInternalLogger(logger: BaseLogger): Any {
        // Returns add's Boolean, true if the logger was newly added. If adding throws, it prints
        // the error and returns Unit, so the result is typed Any.
        return try {
            synchronized(internalLoggers) { internalLoggers.add(logger) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Add a logger to the set of registered loggers
     */
    @JvmStatic
    fun addLogger(logger: BaseLogger): Any {
        // Same result convention as addInternalLogger.
        return try {
            synchronized(loggers) { loggers.add(logger) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clear all components from the logger
     */
    @JvmStatic
    fun clearComponents() {
        try {
            // Empties the set in place. With no components, canLog rejects everything unless
            // support logging is enabled.
            synchronized(settingsLock) { components.clear() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clear all levels from the logger
     */
    @JvmStatic
    fun clearLevels() {
        try {
            // Likewise, an empty level set blocks every call unless support logging is enabled.
            synchronized(settingsLock) { levels.clear() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clear all loggers from the logger
     */
    @JvmStatic
    fun clearLoggers() {
        try {
            // Only public loggers are removed.
            synchronized(loggers) { loggers.clear() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a set of all of the registered components
     */
    @JvmStatic
    fun getComponents() : EnumSet<Components> {
        return try {
            // The caller gets an independent copy. If cloning fails, it returns an empty set,
            // which canLog treats as blocking everything.
            synchronized(settingsLock) { components.clone() }
        } catch (e: Exception) {
            e.printStackTrace()
            EnumSet.noneOf(Components::class.java)
        }
    }

    /**
     * Returns a set of all of the registered levels
     */
    @JvmStatic
    fun getLevels() : EnumSet<Level> {
        // Same copy-or-empty behaviour for levels.
        return try {
            synchronized(settingsLock) { levels.clone() }
        } catch (e: Exception) {
            e.printStackTrace()
            EnumSet.noneOf(Level::class.java)
        }
    }

    @JvmStatic
    fun removeInternalLogger(logger: BaseLogger): Any {
        // Returns remove's Boolean, true only if the logger was registered, or Unit on failure.
        return try {
            synchronized(internalLoggers) { internalLoggers.remove(logger) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reset the SDKLogger to the default settings
     */
    @JvmStatic
    fun resetToDefault(defaultLogger: BaseLogger) {
        // Each step takes its own lock, so the reset is not one atomic change. Internal loggers
        // stay registered.
        setLevels(EnumSet.of(Level.WARN, Level.ERROR))
        setComponents(EnumSet.of(Components.ANY))
        clearLoggers()
        addLogger(defaultLogger)
    }

    /**
     * Set the current loggable components - any logging component that is not in this set will
     * not be logged. The default is {@link Components#ANY }
     * @param componentSet the list of components as an {@link EnumSet} of {@link Components}
     */
    @JvmStatic
    fun setComponents(componentSet: EnumSet<Components>) {
        try {
            // Because of the clone, later changes to the caller's set do not affect filtering.
            synchronized(settingsLock) { components = componentSet.clone() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set the current loggable levels - any logging level that is not in this set will not be logged.
     * The default is {@link Level#WARN } and {@link Level#ERROR }
     * @param levelSet the list of levels as an {@link EnumSet} of {@link Level}
     */
    @JvmStatic
    fun setLevels(levelSet: EnumSet<Level>) {
        try {
            // Cloned for the same reason as in setComponents.
            synchronized(settingsLock) { levels = levelSet.clone() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An Exception from one logger does not stop the rest, but an Error ends the loop and is
     * printed by the outer catch. The same lambda goes to every logger, so it may run once per
     * logger that passes canLog.
     */
    override fun assert_(exception: Throwable?, message: (() -> String)?) {
        try {
            for (logger in loggers.snapshot()) {
                try {
                    logger.assert_(exception, message)
                } catch (e: Exception) {}
            }
            for (logger in internalLoggers.snapshot()) {
                try {
                    logger.assert_(exception, message)
                } catch (e: Exception) {}
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Same fan-out as assert_.
     */
    override fun verbose(exception: Throwable?, message: (() -> String)?) {
        try {
            for (logger in loggers.snapshot()) {
                try {
                    logger.verbose(exception, message)
                } catch (e: Exception) {}
            }
            for (logger in internalLoggers.snapshot()) {
                try {
                    logger.verbose(exception, message)
                } catch (e: Exception) {}
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Same fan-out as assert_.
     */
    override fun info(exception: Throwable?, message: (() -> String)?) {
        try {
            for (logger in loggers.snapshot()) {
                try {
                    logger.info(exception, message)
                } catch (e: Exception) {}
            }
            for (logger in internalLoggers.snapshot()) {
                try {
                    logger.info(exception, message)
                } catch (e: Exception) {}
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Same fan-out as assert_.
     */
    override fun warn(exception: Throwable?, message: (() -> String)?) {
        try {
            for (logger in loggers.snapshot()) {
                try {
                    logger.warn(exception, message)
                } catch (e: Exception) {}
            }
            for (logger in internalLoggers.snapshot()) {
                try {
                    logger.warn(exception, message)
                } catch (e: Exception) {}
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Same fan-out as assert_.
     */
    override fun error(exception: Throwable?, message: (() -> String)?) {
        try {
            for (logger in loggers.snapshot()) {
                try {
                    logger.error(exception, message)
                } catch (e: Exception) {}
            }
            for (logger in internalLoggers.snapshot()) {
                try {
                    logger.error(exception, message)
                } catch (e: Exception) {}
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Same fan-out as assert_.
     */
    override fun debug(exception: Throwable?, message: (() -> String)?) {
        try {
            for (logger in loggers.snapshot()) {
                try {
                    logger.debug(exception, message)
                } catch (e: Exception) {}
            }
            for (logger in internalLoggers.snapshot()) {
                try {
                    logger.debug(exception, message)
                } catch (e: Exception) {}
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * The code is forwarded unchecked. Each BaseLogger drops a null code itself and filters on the
     * code's own level and component.
     */
    override fun log(code: SystemCode?, exception: Throwable?, vararg messageParams: Any?) {
        try {
            for (logger in loggers.snapshot()) {
                try {
                    logger.log(code, exception, *messageParams)
                } catch (e: Exception) {}
            }
            for (logger in internalLoggers.snapshot()) {
                try {
                    logger.log(code, exception, *messageParams)
                } catch (e: Exception) {}
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
