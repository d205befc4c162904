package com.quatato.sdk

import com.quatato.sdk.logging.SystemCode

/**
 * Error where all possible error details are known at compile-time
 *
 * @param systemCode The [SystemCode] that defines the nature of this error
 * @param messageParams Args to fill in for substitution in the system code's message
 */
internal open class QuatatoException(
    val systemCode: SystemCode,
    e: Throwable? = null,
    vararg messageParams: Any
) : RuntimeException(e) {

    val messageArgs: List<Any> = messageParams.asList()

    /**
     * Formats the system code's message with the stored args, then appends super.message, which
     * RuntimeException(e) sets to the cause's toString() when a cause is given.
     */
    override val message: String?
        get() = systemCode.message?.let { String.format(it, *messageArgs.toTypedArray()) } + (super.message ?: "")
}
