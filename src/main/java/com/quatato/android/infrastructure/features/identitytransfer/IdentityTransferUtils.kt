/*
 * Decides whether a URI should be rewritten into an identity transfer URI, using the include and
 * exclude matcher sets. It returns the untouched URI when transfer is not allowed, when the input
 * is null, when generation gives null, or when any step throws; in the last case the error is
 * logged first. The Android Uri is converted to a java.net.URI and then to a string. That string
 * is compared exactly, or by whole-string regex match, against each matcher.
 */
@file:JvmName("IdentityTransferUtils")

package com.quatato.android.infrastructure.features.identitytransfer

import android.net.Uri
import com.quatato.OneInternalProvider
import com.quatato.mobile.One
import com.quatato.mobile.identitytransfer.OneIdentityTransferUriMatcher
import java.net.URI

internal fun toIdentityTransferUri(uri: Uri?): Uri? {
    return try {
        uri?.takeIf {
            isIdentityTransferAllowed(
                uri = uri,
                includeList = One.getIdentityTransferIncludeList(),
                excludeList = One.getIdentityTransferExcludeList(),
            )
        }?.let {
            One.generateIdentityTransferUri(uri)
        } ?: uri
    } catch (e: Exception) {
        OneInternalProvider.getLogger()
            .error(e)

        uri
    }
}

private fun isIdentityTransferAllowed(
    uri: Uri,
    includeList: Set<OneIdentityTransferUriMatcher>,
    excludeList: Set<OneIdentityTransferUriMatcher>,
): Boolean {
    return isIdentityTransferAllowed(
        uri = URI(uri.toString()),
        includeList = includeList,
        excludeList = excludeList,
    )
}

private fun isIdentityTransferAllowed(
    uri: URI,
    includeList: Set<OneIdentityTransferUriMatcher>,
    excludeList: Set<OneIdentityTransferUriMatcher>,
): Boolean {
    val uriString = uri.toString()

    return when {
        // With both sets empty, every URI is allowed. A non-empty include list makes the exclude
        // list be ignored, so a URI that matches both is still allowed.
        excludeList.isEmpty() && includeList.isEmpty() -> true
        includeList.isNotEmpty() -> isIn(
            uriString = uriString,
            matchers = includeList,
        )
        excludeList.isNotEmpty() -> isIn(
            uriString = uriString,
            matchers = excludeList,
        ).not()
        else -> false
    }
}

private fun isIn(
    uriString: String,
    matchers: Set<OneIdentityTransferUriMatcher>,
): Boolean {
    return matchers.any { matcher ->
        when (matcher) {
            is OneIdentityTransferUriMatcher.ExactMatch -> matcher.value.toString() == uriString
            is OneIdentityTransferUriMatcher.RegexMatch -> matcher.value.matches(uriString)
        }
    }
}
