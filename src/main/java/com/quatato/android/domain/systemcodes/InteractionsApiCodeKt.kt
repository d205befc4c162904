/*
 * Defines format templates for logging sent requests and received responses, plus a message for
 * ignored API errors.
 */
package com.quatato.android.domain.systemcodes

private const val sendMessage =
    "Sitekey: %s\nReleaseId: %s\nTID: %s\nBaseRequest: %s"

private const val receiveMessage =
    "Success: %s\nHTTP Code: %s\nBody: %s"

private fun getApiErrorIgnoredMessage(location: String, errorType: String) =
    "A(n) $errorType error occurred and was ignored in $location."
