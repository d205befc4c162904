package com.zalbetia.mxo.internal.designtime.authorization

/**
 * Represents the type of token.
 *
 * @property value The string value of the token type.
 */
@JvmInline
public value class TokenType(public val value: String)
