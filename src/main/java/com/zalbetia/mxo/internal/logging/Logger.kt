package com.zalbetia.mxo.internal.logging


/**
 * Core logging API. It is possible to log using [SystemCode]s and various pre-defined methods for
 * [Level]s like [verbose], [debug], [info] etc.
 */
public interface Logger {
    /**
     * Cases where objects should be emitting messages with [Level.ERROR] severity.
     */
    public fun error(e: Throwable? = null, argumentSupplier: ArgumentSupplier? = null)

    /**
     * Cases where objects should be emitting messages with [Level.WARN] severity.
     */
    public fun warn(throwable: Throwable? = null, argumentSupplier: ArgumentSupplier? = null)

    /**
     * Cases where objects should be emitting messages with [Level.INFO] severity.
     */
    public fun info(e: Throwable? = null, argumentSupplier: ArgumentSupplier? = null)

    /**
     * Cases where objects should be emitting messages with [Level.DEBUG] severity.
     */
    public fun debug(e: Throwable? = null, argumentSupplier: ArgumentSupplier? = null)

    /**
     * Cases where objects should be emitting messages with [Level.VERBOSE] severity.
     */
    public fun verbose(e: Throwable? = null, argumentSupplier: ArgumentSupplier? = null)

    /**
     * Cases where objects should be emitting messages with [Level.ASSERT] severity.
     */
    public fun assert_(e: Throwable? = null, argumentSupplier: ArgumentSupplier? = null)

    /**
     * Cases where objects should be emitting to the logging API using a [SystemCode].
     */
    public fun log(systemCode: SystemCode, throwable: Throwable? = null, vararg args: Any?)

    /**
     * A logger that doesn't do anything.
     */
    public companion object : Logger {
        // Referring to Logger by its type name gives this logger, which discards every call.
        // Argument suppliers are never invoked, and messageParams and throwables are ignored, so
        // it can be passed wherever a silent logger is wanted without building any message text.
        override fun error(e: Throwable?, argumentSupplier: ArgumentSupplier?) {}
        override fun warn(e: Throwable?, argumentSupplier: ArgumentSupplier?) {}
        override fun info(e: Throwable?, argumentSupplier: ArgumentSupplier?) {}
        override fun debug(e: Throwable?, argumentSupplier: ArgumentSupplier?) {}
        override fun verbose(e: Throwable?, argumentSupplier: ArgumentSupplier?) {}
        override fun assert_(e: Throwable?, argumentSupplier: ArgumentSupplier?) {}
        override fun log(code: SystemCode, e: Throwable?, vararg messageParams: Any?) {}
    }
}
