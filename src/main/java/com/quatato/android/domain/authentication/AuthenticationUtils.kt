/*
 * Builds ClientCredentials only when all four inputs are non-null. Otherwise it logs which inputs
 * were null and returns null.
 */
@file:JvmName("AuthenticationUtils")

package com.quatato.android.domain.authentication

import com.quatato.OneInternalProvider

fun clientCredentials(user: String?, password: String?, siteKey: String?, hostName: String?): ClientCredentials? {
    return if (user != null && password != null && siteKey != null && hostName != null) {
        // Only user and password are trimmed; siteKey and hostName are passed through as given.
        ClientCredentials(user.trim(), password.trim(), siteKey, hostName)
    } else {
        // The password itself is never written to the log, only whether it was given
        OneInternalProvider.getLogger().error {"""
            |Attempted to create credentials with null inputs:
            |user = $user
            |password = ${if (password == null) "null" else "****"}
            |siteKey = $siteKey
            |hostName = $hostName
        """.trimMargin()
        }
        // A null result means at least one input was null, and the caller must handle it.
        null
    }
}
