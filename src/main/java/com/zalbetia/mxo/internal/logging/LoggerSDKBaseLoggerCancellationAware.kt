/*
 * Wraps another base logger and passes each call on to it, but moves cancellation-type exceptions
 * down to debug severity so that they are not reported as errors. A throwable counts as
 * cancellation when it is a java.util.concurrent CancellationException, a
 * TimeoutCancellationException, or its class simple name contains JobCancellationException. Only
 * error and the SystemCode log run this check; the other severities are forwarded unchanged.
 */
package com.zalbetia.mxo.internal.logging


import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException

/**
 * Forwards all logging to [nextLogger], except that cancellation exceptions passed to [error] or
 * [log] are logged at [Level.DEBUG] severity instead.
 */
internal class LoggerSDKBaseLoggerCancellationAware(
    private val nextLogger: LoggerSDK.BaseLogger
) : LoggerSDK.BaseLogger() {
    override fun log(level: Level, component: Components, message: String, e: Throwable?) {
        /**
         * Noop here as we forward to next logger.
         */
    }

    override fun error(e: Throwable?, argumentSupplier: ArgumentSupplier?) {
        // A null e fails all three checks and is forwarded to nextLogger.error as it is.
        if (e is CancellationException ||
            e is TimeoutCancellationException ||
            e?.let { it::class.simpleName?.contains("JobCancellationException") } == true
        ) {
            // The call goes through this class's own debug, which forwards to nextLogger.debug
            // with the same argument supplier.
            debug(e, argumentSupplier)
        } else {
            nextLogger.error(e, argumentSupplier)
        }
    }

    override fun warn(e: Throwable?, argumentSupplier: ArgumentSupplier?) {
        nextLogger.warn(e, argumentSupplier)
    }

    override fun info(e: Throwable?, argumentSupplier: ArgumentSupplier?) {
        nextLogger.info(e, argumentSupplier)
    }

    override fun debug(e: Throwable?, argumentSupplier: ArgumentSupplier?) {
        nextLogger.debug(e, argumentSupplier)
    }

    override fun verbose(e: Throwable?, argumentSupplier: ArgumentSupplier?) {
        nextLogger.verbose(e, argumentSupplier)
    }

    override fun assert_(e: Throwable?, argumentSupplier: ArgumentSupplier?) {
        nextLogger.assert_(e, argumentSupplier)
    }

    override fun log(code: SystemCode, e: Throwable?, vararg messageParams: Any?) {
        if (e is CancellationException ||
            e is TimeoutCancellationException ||
            e?.let { it::class.simpleName?.contains("JobCancellationException") } == true
        ) {
            // The SystemCode and its message parameters are dropped here; only the throwable
            // reaches the debug output.
            debug(e, null)
        } else {
            nextLogger.log(code, e, *messageParams)
        }
    }
}
