package com.zalbetia.mxo.identitytransfer

import java.net.URI

/**
 * Regex has no value equality, so RegexMatch items with the same pattern still count as distinct.
 */
sealed class MXOIdentityTransferUriMatcher {

    /**
     * Configuration item to match the [URI] [value].
     */
    data class ExactMatch(val value: URI) : MXOIdentityTransferUriMatcher()

    /**
     * Configuration item that matches URLs based on the regular expression [value].
     */
    data class RegexMatch(val value: Regex) : MXOIdentityTransferUriMatcher()
}
