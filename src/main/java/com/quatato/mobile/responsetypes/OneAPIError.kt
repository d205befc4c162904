/*
 * Unchecked exception pairing an HTTP status code with its message.
 */
package com.quatato.mobile.responsetypes

public class OneAPIError
    (
    public val httpStatusCode: Int,
    public val errorMessage: String
) : RuntimeException(errorMessage)
