/*
 * Unchecked exception pairing a system code with its message.
 */
package com.quatato.mobile.responsetypes

public class OneSDKError
    (
    public val systemCode: Int,
    public val errorMessage: String
) : RuntimeException(errorMessage)
