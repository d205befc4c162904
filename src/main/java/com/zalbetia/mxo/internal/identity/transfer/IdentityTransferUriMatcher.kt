/*
 * Closed set of two URI matcher forms, one holding a URI, one a Regex.
 */
package com.zalbetia.mxo.internal.identity.transfer

import java.net.URI

sealed class IdentityTransferUriMatcher {
    data class ExactMatch(val value: URI) : IdentityTransferUriMatcher()
    data class RegexMatch(val value: Regex) : IdentityTransferUriMatcher()
}
