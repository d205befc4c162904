/*
 * Wraps the MiG Base64 codec behind an interface whose companion object is the default
 * implementation, so callers can pass Base64 itself or a substitute. Every method catches any
 * exception, logs it through Logger and returns null instead of throwing.
 */
package com.zalbetia.mxo.internal.encoding

import com.zalbetia.mxo.internal.logging.Logger

interface Base64 {
    fun decodeToByteArray(string: String): ByteArray?

    fun decodeToString(string: String): String?

    fun decodeToString(bytes: ByteArray): String?

    fun encodeToString(bytes: ByteArray): String?

    companion object : Base64 {
        override fun decodeToByteArray(string: String): ByteArray? {
            return try {
                // The checked decode runs first, and decodeFast is tried on the same string only
                // when it yields null.
                com.migcomponents.migbase64.Base64.decode(string) ?: com.migcomponents.migbase64.Base64.decodeFast(string)
            } catch (exception: Exception) {
                Logger.error(exception)
                null
            }
        }

        // Decodes with the same fallback, then reads the bytes as UTF-8; if both decoders yield
        // null, so does this.
        override fun decodeToString(string: String): String? {
            return try {
                (
                    com.migcomponents.migbase64.Base64.decode(string) ?: com.migcomponents.migbase64.Base64.decodeFast(
                        string,
                    )
                    )?.let { String(it) }
            } catch (exception: Exception) {
                Logger.error(exception)
                null
            }
        }

        override fun encodeToString(bytes: ByteArray): String? {
            return try {
                // false asks for no line separators, so the output is one unbroken line.
                com.migcomponents.migbase64.Base64.encodeToString(bytes, false)
            } catch (exception: Exception) {
                Logger.error(exception)
                null
            }
        }

        // Same fallback as the String overload, but decodes straight from an array of Base64
        // characters.
        override fun decodeToString(bytes: ByteArray): String? {
            return try {
                (
                    com.migcomponents.migbase64.Base64.decode(bytes) ?: com.migcomponents.migbase64.Base64.decodeFast(
                        bytes,
                    )
                    )?.let { String(it) }
            } catch (exception: Exception) {
                Logger.error(exception)
                null
            }
        }
    }
}
