/*
 * An exception that pairs an HTTP status code with its message text.
 */
package com.quatato.android.api.responsetypes

class OneAPIError (val httpStatusCode: Int, val errorMessage: String) : Exception(errorMessage)
