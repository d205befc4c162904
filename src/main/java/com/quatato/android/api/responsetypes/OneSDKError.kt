/*
 * An exception that pairs a numeric system code with its message text.
 */
package com.quatato.android.api.responsetypes

class OneSDKError (val systemCode: Int, val errorMessage: String) : Exception(errorMessage)
