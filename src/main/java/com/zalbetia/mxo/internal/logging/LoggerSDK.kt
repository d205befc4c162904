/*
 * Routes log calls through one shared logger that fans each call out to two registries of
 * BaseLogger sinks: the public `loggers` first, then `internalLoggers`. Every sink decides on its
 * own whether to emit by checking the global level and component filters kept here. It then builds
 * the final text in doLog and hands it to its own `log` implementation. Each registry and each
 * filter has its own read-write lock. Failures are printed or ignored rather than thrown, so
 * logging never raises into the caller.
 */
package com.zalbetia.mxo.internal.logging

import java.io.PrintWriter
import java.io.StringWriter
import java.util.EnumSet
import java.util.HashSet
import java.util.IllegalFormatException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

public object LoggerSDK : Logger {
    /**
     * Global level filter, replaced by setLevels and read by canLog through a copy. Its size
     * selects the matching mode: one level acts as a threshold, while two or more are matched
     * exactly.
     */
    private var levels: EnumSet<Level>
    /**
     * Global component filter. With one entry it matches that component, or every component when
     * the entry is ANY. With two or more entries, membership is checked.
     */
    private var components: EnumSet<Components>
    /**
     * Both registries are hash sets, so adding the same logger twice keeps one entry. Membership
     * depends on the logger's equals and hashCode.
     */
    private val loggers: HashSet<BaseLogger>
    private val internalLoggers: HashSet<BaseLogger>
    /**
     * Each lock guards only the field of the same name. No code path here holds two of them at
     * once.
     */
    private val loggersLock: ReentrantReadWriteLock
    private val internalLoggersLock: ReentrantReadWriteLock
    private val levelsLock: ReentrantReadWriteLock
    private val componentsLock: ReentrantReadWriteLock

    /**
     * Base class for a log sink. Subclasses implement only the protected `log`. The public level
     * methods filter through canLog, then build the text in doLog.
     */
    public abstract class BaseLogger : Logger {
        /**
         * Assembles the final message text and passes it to the subclass `log`. The throwable is
         * passed on as well, even though its stack trace is already in the text.
         */
        private fun doLog(level: Level, components: Components, message: String?, e: Throwable? = null, vararg args: Any?) {
            // A call with neither text nor throwable produces nothing.
            if (message == null && e == null) {
                return
            }

            val m = message ?: ""

            // With empty text, the message is just the stack trace, or "" when there is no
            // throwable.
            val message = if (m.isEmpty()) {
                var message = ""
                if (e != null) {
                    val stackTrace = getStackTrace(e)
                    if (stackTrace != null) {
                        message = stackTrace
                    }
                }
                message
            } else {
                // Only format when there are arguments to substitute
                val formattedMessage = if (args.isNotEmpty()) {
                    // A template that does not fit its arguments is logged raw. For example,
                    // "%s %s" with one argument comes out unformatted.
                    try {
                        String.format(m, *args)
                    } catch (ignored: IllegalFormatException) {
                        m
                    }
                } else {
                    m
                }

                // For example, "Failed" with an IOException becomes "Failed", a newline, then the
                // printed trace.
                val message = if (e != null) {
                    "$formattedMessage\n${getStackTrace(e)}"
                } else {
                    formattedMessage
                }
                message
            }
            log(level, components, message, e)
        }

        /**
         * Renders a throwable's printed stack trace to a string. If writing fails, it prints that
         * failure and returns "".
         */
        private fun getStackTrace(e: Throwable): String {
            try {
                // The `return` inside both `use` blocks closes the PrintWriter and the
                // StringWriter before the value leaves the method.
                StringWriter(256).use { stackTrace ->
                    PrintWriter(stackTrace, false).use { printWriter ->
                        e.printStackTrace(printWriter)
                        printWriter.flush()

                        return stackTrace.toString()
                    }
                }
            } catch(exception: Exception) {
                exception.printStackTrace()
            }

            return ""
        }

        /**
         * Presence of this system property, with any value, lets every call pass canLog regardless
         * of the filters. If reading the property throws, for example a SecurityException, the
         * result counts as not set.
         */
        private fun supportLoggingEnabled(): Boolean =
            runCatching {
                (System.getProperty("com.zalbetia.mxo.internal.enablesupportlogging")) != null
            }.getOrElse { false }

        /**
         * Receives the finished text. Implementations are called only after canLog returned true
         * for this level and component.
         */
        protected abstract fun log(level: Level, components: Components, message: String, e: Throwable?)

        /**
         * The supplier is called only when canLog passes, so costly message building is skipped
         * for filtered levels. Each sink calls it separately, so one dispatch may run it several
         * times.
         */
        public override fun assert_(e: Throwable?, supplier: ArgumentSupplier?) {
            try {
                val level = Level.ASSERT
                val components = Components.ANY
                if (canLog(level, components)) {
                    // A supplier result that is not a String or null makes this cast throw. The
                    // catch below prints that error and nothing is logged.
                    val message = supplier?.invoke() as String?
                    doLog(level, components, message, e)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Decides from fresh copies of the global filters; both the level check and the component
         * check must pass. Empty filters reject everything, and NONE anywhere in a filter rejects
         * everything.
         */
        public open fun canLog(level: Level, component: Components): Boolean {
            return try {
                val debugLevels = LoggerSDK.getLevels()
                val inBounds = when (debugLevels.size) {
                    0 -> false
                    // A single level is a threshold by enum declaration order. For example, with
                    // {WARN}, any level declared at or after WARN passes.
                    1 -> level >= debugLevels.first() && debugLevels.first() != Level.NONE
                    else -> {
                        // With two or more levels, only listed levels pass. With the default
                        // {WARN, ERROR}, DEBUG is rejected because it is not in the set.
                        debugLevels.contains(level) && !debugLevels.contains(Level.NONE)
                    }
                }

                val debugComponents = LoggerSDK.getComponents()
                val inComponents = when (debugComponents.size) {
                    0 -> false
                    // The level methods below pass ANY. So with a single entry other than ANY or
                    // NONE, only calls from log(SystemCode) naming that exact component can pass.
                    1 -> {
                        (component == debugComponents.first() || debugComponents.first() == Components.ANY) && debugComponents.first() != Components.NONE
                    }
                    else -> {
                        // With two or more entries, a call from the level methods, which passes
                        // ANY, succeeds only if ANY itself is in the set.
                        debugComponents.contains(component) && !debugComponents.contains(Components.NONE)
                    }
                }

                // The support property overrides even an empty filter or NONE.
                if ((inBounds && inComponents) || supportLoggingEnabled()) {
                    true
                } else {
                    false
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
        }

        public override fun debug(e: Throwable?, supplier: ArgumentSupplier?) {
            try {
                val level = Level.DEBUG
                val components = Components.ANY
                if (canLog(level, components)) {
                    val message = supplier?.invoke() as String?
                    doLog(level, components, message, e)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        public override fun error(e: Throwable?, supplier: ArgumentSupplier?) {
            try {
                val level = Level.ERROR
                val components = Components.ANY
                if (canLog(level, components)) {
                    val message = supplier?.invoke() as String?
                    doLog(level, components, message, e)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        public override fun info(e: Throwable?, supplier: ArgumentSupplier?) {
            try {
                val level = Level.INFO
                val components = Components.ANY
                if (canLog(level, components)) {
                    val message = supplier?.invoke() as String?
                    doLog(level, components, message, e)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Builds "number: message" from the code, for example "42: Disk full", and uses the code's
         * own level and component. messageParams fill any format specifiers in that template.
         */
        public override fun log(code: SystemCode, e: Throwable?, vararg messageParams: Any?) {
            if (code != null) {
                try {
                    if (canLog(code.level, code.component)) {
                        val message = "${code.number}: ${code.message}"
                        doLog(code.level, code.component, message, e, *messageParams)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        public override fun verbose(e: Throwable?, supplier: ArgumentSupplier?) {
            try {
                val level = Level.VERBOSE
                val components = Components.ANY
                if (canLog(level, components)) {
                    val message = supplier?.invoke() as String?
                    doLog(level, components, message, e)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        public override fun warn(e: Throwable?, supplier: ArgumentSupplier?) {
            try {
                val level = Level.WARN
                val components = Components.ANY
                if (canLog(level, components)) {
                    val message = supplier?.invoke() as String?
                    doLog(level, components, message, e)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Defaults: only WARN and ERROR, for every component, with no sinks registered.
     */
    init {
        levels = EnumSet.of(Level.WARN, Level.ERROR)
        components = EnumSet.of(Components.ANY)
        loggers = HashSet()
        internalLoggers = HashSet()
        loggersLock = ReentrantReadWriteLock()
        internalLoggersLock = ReentrantReadWriteLock()
        levelsLock = ReentrantReadWriteLock()
        componentsLock = ReentrantReadWriteLock()
    }

    /**
     * Internal sinks are dispatched after the public ones. resetToDefault clears this registry and
     * installs its own logger here.
     */
    @JvmStatic
    public fun addInternalLogger(logger: BaseLogger) {
        try {
            internalLoggersLock.write {
                internalLoggers.add(logger)
            }
        } catch(exception: Exception) {
            exception.printStackTrace()
        }
    }

    @JvmStatic
    public fun addLogger(logger: BaseLogger) {
        try {
            loggersLock.write {
                loggers.add(logger)
            }
        } catch(exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Leaves an empty component filter, which makes canLog reject every call unless the support
     * property is set.
     */
    @JvmStatic
    public fun clearComponents() {
        try {
            componentsLock.write {
                components.clear()
            }
        } catch(exception: Exception) {
            exception.printStackTrace()
        }
    }

    @JvmStatic
    public fun clearInternalLoggers() {
        try {
            internalLoggersLock.write {
                internalLoggers.clear()
            }
        } catch(exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Leaves an empty level filter; as with clearComponents, every call is rejected unless the
     * support property is set.
     */
    @JvmStatic
    public fun clearLevels() {
        try {
            levelsLock.write {
                levels.clear()
            }
        } catch(exception: Exception) {
            exception.printStackTrace()
        }
    }

    @JvmStatic
    public fun clearLoggers() {
        try {
            loggersLock.write {
                loggers.clear()
            }
        } catch(exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Returns a copy, so a caller can change the result without touching the filter. On failure it
     * returns an empty set, which canLog treats as "log nothing".
     */
    @JvmStatic
    public fun getComponents(): EnumSet<Components> =
        try {
            componentsLock.read {
                components.clone()
            }
        } catch(exception: Exception) {
            exception.printStackTrace()
            EnumSet.noneOf(Components::class.java)
        }

    @JvmStatic
    public fun getLevels(): EnumSet<Level> =
        try {
            levelsLock.read {
                levels.clone()
            }
        } catch(exception: Exception) {
            exception.printStackTrace()
            EnumSet.noneOf(Level::class.java)
        }

    @JvmStatic
    public fun removeInternalLogger(logger: BaseLogger) {
        try {
            internalLoggersLock.write {
                internalLoggers.remove(logger)
            }
        } catch(exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Restores the init defaults, drops all public sinks, and leaves defaultLogger as the only
     * internal sink. Each step takes its own lock, so other threads may log between the steps.
     */
    @JvmStatic
    public fun resetToDefault(defaultLogger: BaseLogger) {
        val defaultLevels = EnumSet.of(Level.WARN, Level.ERROR)
        setLevels(defaultLevels)

        val defaultComponents = EnumSet.of(Components.ANY)
        setComponents(defaultComponents)

        clearLoggers()

        clearInternalLoggers()
        addInternalLogger(defaultLogger)
    }

    /**
     * Stores a copy, so later changes to the caller's set do not alter the filter.
     */
    @JvmStatic
    public fun setComponents(componentSet: EnumSet<Components>) {
        try {
            componentsLock.write {
                components = componentSet.clone()
            }
        } catch(exception: Exception) {
            exception.printStackTrace()
        }
    }

    @JvmStatic
    public fun setLevels(levelSet: EnumSet<Level>) {
        try {
            levelsLock.write {
                levels = levelSet.clone()
            }
        } catch(exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Fans out to every public sink, then every internal sink. The level filtering happens inside
     * each sink, not here.
     */
    override fun assert_(e: Throwable?, supplier: ArgumentSupplier?) {
        try {
            // The read lock is held for the whole loop, so add, remove and clear calls wait until
            // every sink in it has returned.
            loggersLock.read {
                for (logger in loggers) {
                    try {
                        logger.assert_(e, supplier)
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            }
            internalLoggersLock.read {
                for (internalLogger in internalLoggers) {
                    try {
                        internalLogger.assert_(e, supplier)
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun debug(e: Throwable?, supplier: ArgumentSupplier?) {
        try {
            loggersLock.read {
                for (logger in loggers) {
                    try {
                        logger.debug(e, supplier)
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            }
            internalLoggersLock.read {
                for (internalLogger in internalLoggers) {
                    try {
                        internalLogger.debug(e, supplier)
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun error(e: Throwable?, supplier: ArgumentSupplier?) {
        try {
            loggersLock.read {
                for (logger in loggers) {
                    try {
                        logger.error(e, supplier)
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            }
            internalLoggersLock.read {
                for (internalLogger in internalLoggers) {
                    try {
                        internalLogger.error(e, supplier)
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun info(e: Throwable?, supplier: ArgumentSupplier?) {
        try {
            loggersLock.read {
                for (logger in loggers) {
                    try {
                        logger.info(e, supplier)
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            }
            internalLoggersLock.read {
                for (internalLogger in internalLoggers) {
                    try {
                        internalLogger.info(e, supplier)
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the code and its parameters unchanged to each sink. Each sink formats the message
     * itself and applies its own filtering.
     */
    override fun log(code: SystemCode, e: Throwable?, vararg messageParams: Any?) {
        try {
            loggersLock.read {
                for (logger in loggers) {
                    try {
                        logger.log(code, e, *messageParams)
                    } catch (ignored: Exception) {
                        // Ignore
                    }
                }
            }
            internalLoggersLock.read {
                for (internalLogger in internalLoggers) {
                    try {
                        internalLogger.log(code, e, *messageParams)
                    } catch (ignored: Exception) {
                        // Ignore
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun verbose(e: Throwable?, supplier: ArgumentSupplier?) {
        try {
            loggersLock.read {
                for (logger in loggers) {
                    try {
                        logger.verbose(e, supplier)
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            }
            internalLoggersLock.read {
                for (internalLogger in internalLoggers) {
                    try {
                        internalLogger.verbose(e, supplier)
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun warn(e: Throwable?, supplier: ArgumentSupplier?) {
        try {
            loggersLock.read {
                for (logger in loggers) {
                    try {
                        logger.warn(e, supplier)
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            }
            internalLoggersLock.read {
                for (internalLogger in internalLoggers) {
                    try {
                        internalLogger.warn(e, supplier)
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
