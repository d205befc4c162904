package com.quatato.sdk.logging

import kq.a_2

/**
 * Minimal implementation of a logger interface
 */
internal interface Logger {

    /**
     * Write an assertion message to log
     *
     * @param e The exception, if there is one
     * @param message The assertion message to write for this instance
     */
    fun assert(e: Throwable? = null, message: a_2? = null)

    /**
     * Write a debug message to log
     *
     * @param e The exception, if there is one
     * @param message The debug message to write for this instance
     */
    fun debug(e: Throwable? = null, message: a_2? = null)

    /**
     * Write an error message to log
     *
     * @param e The exception, if there is one
     * @param message The error message to write for this instance
     */
    fun error(e: Throwable? = null, message: a_2? = null)

    /**
     * Write an info message to log
     *
     * @param e The exception, if there is one
     * @param message The info message to write for this instance
     */
    fun info(e: Throwable? = null, message: a_2? = null)

    /**
     * Write a system error message to log
     *
     * @param code The system code that defines this error
     * @param e The exception, if there is one
     * @param messageParams Args to fill in for substitution in the system code's message
     */
    fun log(code: SystemCode, e: Throwable? = null, vararg messageParams: Any)

    /**
     * Write a verbose message to log
     *
     * @param e The exception, if there is one
     * @param message The verbose message to write for this instance
     */
    fun verbose(e: Throwable? = null, message: a_2? = null)

    /**
     * Write an warning message to log
     *
     * @param e The exception, if there is one
     * @param message The warning message to write for this instance
     */
    fun warn(e: Throwable? = null, message: a_2? = null)

    /**
     * The companion is itself a no-op Logger, so the type name `Logger` can be passed as a default
     * argument, as the presenter and store code here do.
     */
    companion object : Logger {

        // Overrides cannot declare defaults; calls such as `Logger.error(e)` take the interface's
        // null defaults for e and message.
        override fun debug(e: Throwable?, message: a_2?) {}
        override fun error(e: Throwable?, message: a_2?) {}
        override fun info(e: Throwable?, message: a_2?) {}
        // The code and params are dropped without being formatted, so nothing here can fail on a
        // bad format.
        override fun log(code: SystemCode, e: Throwable?, vararg messageParams: Any) {}
        override fun assert(e: Throwable?, message: a_2?) {}
        override fun verbose(e: Throwable?, message: a_2?) {}
        override fun warn(e: Throwable?, message: a_2?) {}
    }
}
