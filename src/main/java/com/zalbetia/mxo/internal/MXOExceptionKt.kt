/*
 * Logs an MXOException through the system-code log call, and falls back to error(t) if that call
 * throws.
 */
package com.zalbetia.mxo.internal

import com.zalbetia.mxo.internal.logging.Logger

@PublishedApi
internal fun Logger.log(
    t: MXOException
) = try {
    log(
        t.systemCode,
        t.cause,
        *t.messageArgs.toTypedArray()
    )
} catch (t: Throwable) {
    error(t)
}

internal fun <T : Throwable> T.toMxoException(): MXOException =
    MXOException(this)
