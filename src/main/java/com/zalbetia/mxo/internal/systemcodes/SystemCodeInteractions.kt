/*
 * Shared message text: a formatter for an API error that was ignored, given its name and where it
 * happened, and format strings for logging sent and received calls.
 */
package com.zalbetia.mxo.internal.systemcodes

//#########################################
//# Exception & Error
//#########################################

internal fun getApiErrorIgnoredMessage(location: String, errorName: String): String =
    String.format("A(n) %s error occurred and was ignored in %s.", errorName, location)

//#########################################
//# Send/Receive Message
//#########################################

internal val sendMessage = "Sitekey: %s\n" +
    "ReleaseId: %s\n" +
    "TID: %s\n" +
    "BaseRequest: %s"

/**
 * Takes three values in order: success flag, HTTP code and body.
 */
internal val receiveMessage = "Success: %s\n" +
    "HTTP Code: %s\n" +
    "Body: %s"
