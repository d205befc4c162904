/*
 * Sealed, unchecked root of the MXO error types, carrying a message.
 */
package com.zalbetia.mxo

sealed class MXOError(message: String) : RuntimeException(message)
