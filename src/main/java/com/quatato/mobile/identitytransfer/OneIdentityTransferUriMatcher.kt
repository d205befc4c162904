package com.quatato.mobile.identitytransfer

import java.net.URI

/**
 * Encapsulates matching logic for Identity Transfer URIs.
 *
 * It can handle either an exact URI match or a regular expression pattern match.
 *
 * @property ExactMatch Matches a URI exactly.
 * @property RegexMatch Matches a URI against a regular expression.
 */
internal sealed class OneIdentityTransferUriMatcher {
    /**
     * As a data class, two ExactMatch values wrapping equal URIs are equal and hash alike, so
     * duplicates collapse in sets and map keys.
     */
    internal data class ExactMatch(val value: URI) : OneIdentityTransferUriMatcher()
    internal data class RegexMatch(val value: Regex) : OneIdentityTransferUriMatcher()
}
