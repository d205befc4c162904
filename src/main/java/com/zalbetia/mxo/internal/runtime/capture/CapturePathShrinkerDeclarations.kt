package com.zalbetia.mxo.internal.runtime.capture

import com.zalbetia.mxo.internal.logging.Logger
import java.security.MessageDigest

/** Shortens a capture's element path to the hex SHA-256 of it; a failure is logged and the path kept. */
internal fun capturePathShrinkerSha256(logger: Logger): CapturePathShrinker = CapturePathShrinker { longPath ->
    try {
        MessageDigest.getInstance("SHA-256").digest(longPath.toByteArray()).joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        logger.error(e)
        longPath
    }
}
