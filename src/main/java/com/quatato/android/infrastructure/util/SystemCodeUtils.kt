/*
 * Converts a SystemCode into a OneSDKError with the same number, using an empty message when the
 * code's message is null.
 */
package com.quatato.android.infrastructure.util

import com.quatato.android.api.responsetypes.OneSDKError
import com.quatato.sdk.logging.SystemCode

internal fun SystemCode.toOneSdkError(): OneSDKError {
    return OneSDKError(this.number, this.message ?: "")
}
