/*
 * Builds a runtime exception whose message comes from its system code's template, filled with the
 * given parameters.
 */
package com.zalbetia.mxo.internal

import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon

open class MXOException(
    cause: Throwable? = null,
    val systemCode: SystemCode = SystemCodeCommon.ERROR_GENERIC,
    vararg messageParams: Any?
) : RuntimeException(cause) {
    val messageArgs: List<Any?> = messageParams.toList()

    override val message: String
        get() = try {
            // A template "Missing %s" with the parameter "id" gives "Missing id". A null template
            // falls back to the cause's text, and a format failure returns diagnostic text.
            systemCode.message?.format(*messageArgs.toTypedArray()) ?: super.message
        } catch (t: Throwable) {
            """
                Error formatting MXO exception message:
                ${t.message}
                Super Message:
                ${super.message}
            """.trimIndent()
        } ?: ""
}
