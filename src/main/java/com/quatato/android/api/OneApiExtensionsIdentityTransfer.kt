@file:JvmName("OneApiExtensions")
@file:JvmMultifileClass

package com.quatato.android.api

import android.net.Uri
import com.quatato.One
import com.quatato.OneInternalProvider
import com.quatato.android.api.identitytransfer.OneIdentityTransferConfiguration
import java.net.URI
import java.net.URL

/**
 * Creates the same [URL] with the TID appended, as done by [One.createUrlWithTid].
 *
 * ```kotlin
 * val url: URL = ...
 *
 * val modForUrl = createUrlWithTid(url)
 *
 * loadPage(modForUrl)
 * ```
 *
 * @param url used to create a modified one.
 * @return the result of [One.createUrlWithTid].
 * @see URL
 */
fun createUrlWithTid(url: URL?): URL? {
    // A null url is passed on to One.createUrlWithTid as is; this wrapper adds no null check of
    // its own.
    return One.createUrlWithTid(url)
}

/**
 * Creates the same [Uri] with the TID appended, as done by [One.createUriWithTid].
 *
 * ```kotlin
 * val uri: Uri = ...
 *
 * val modForUri = createUriWithTid(uri)
 *
 * loadPage(modForUri)
 * ```
 *
 * @param uri used to create a modified [Uri].
 * @return the result of [One.createUriWithTid].
 * @see Uri
 */
fun createUriWithTid(uri: Uri?): Uri? {
    // A null uri is passed straight through, as in the URL overload.
    return One.createUriWithTid(uri)
}

/**
 * Creates the same [URI] with the TID appended, as done by [One.createUriWithTid].
 *
 * ```kotlin
 * val uri: URI = ...
 *
 * val modForUri = createUriWithTid(uri)
 *
 * loadPage(modForUri)
 * ```
 *
 * @param uri used to create a modified one.
 * @return the result of [One.createUriWithTid].
 * @see URI
 */
fun createUriWithTid(uri: URI?): URI? {
    return One.createUriWithTid(uri)
}

/**
 * Retrieves the current blacklist of Identity Transfer links.
 *
 * ```
 * val foo: Set<URI> = ...
 *
 * foo.setIdentityTransferLinksBlackList()
 *
 * val bar: Set<URI> = oneGetIdentityTransferLinksBlackList()
 *
 * assert (foo == bar)
 * ```
 */
fun oneGetIdentityTransferLinksBlackList(): Set<URI> {
    return One.getIdentityTransferLinksBlackList()
}

/**
 * Retrieves the current whitelist of Identity Transfer links.
 *
 * ```
 * val foo: Set<URI> = ...
 *
 * foo.setIdentityTransferLinksWhiteList()
 *
 * val bar: Set<URI> = oneGetIdentityTransferLinksWhiteList()
 *
 * assert (foo == bar)
 * ```
 */
fun oneGetIdentityTransferLinksWhiteList(): Set<URI> {
    return One.getIdentityTransferLinksWhiteList()
}

/**
 * Configures the Identity Transfer with a specialized configuration to allow custom values. See [OneIdentityTransferConfiguration] for more details.
 *
 * @param initializer the block used to modify the builder of the new configuration.
 * @return the new configuration.
 */
fun oneConfigureIdentityTransfer(initializer: OneIdentityTransferConfiguration.Builder.() -> Unit): OneIdentityTransferConfiguration {
    // The builder runs before anything is stored, so if the initializer or build() throws, the
    // configuration already held by One stays in place.
    val config = oneIdentityTransferConfiguration(initializer)
    One.setIdentityTransferConfiguration(config)
    return config
}

/**
 * Only builds the configuration. Nothing is stored until the result is passed to One, as
 * oneConfigureIdentityTransfer does.
 */
fun oneIdentityTransferConfiguration(initializer: OneIdentityTransferConfiguration.Builder.() -> Unit): OneIdentityTransferConfiguration {
    return OneIdentityTransferConfiguration.Builder()
        .apply(initializer)
        .build()
}

fun oneGetIdentityTransferConfiguration(): OneIdentityTransferConfiguration? {
    return One.getIdentityTransferConfiguration()
}

/**
 * Sets the blacklist of Identity Transfer links.
 *
 * ```
 * val foo: Set<URI> = ...
 *
 * foo.setIdentityTransferLinksBlackList()
 *
 * val bar: Set<URI> = oneGetIdentityTransferLinksBlackList()
 *
 * assert (foo == bar)
 * ```
 */
fun Set<URI>.setIdentityTransferLinksBlackList(): Set<URI> {
    // Returns the receiver so the call can be chained or assigned in one expression.
    One.setIdentityTransferLinksBlackList(this)
    return this
}

/**
 * Sets the whitelist of Identity Transfer links.
 *
 * ```
 * val foo: Set<URI> = ...
 *
 * foo.setIdentityTransferLinksWhiteList()
 *
 * val bar: Set<URI> = oneGetIdentityTransferLinksWhiteList()
 *
 * assert (foo == bar)
 * ```
 */
fun Set<URI>.setIdentityTransferLinksWhiteList(): Set<URI> {
    One.setIdentityTransferLinksWhiteList(this)
    return this
}

/**
 * Processes an [Uri] as a "deep link" into the SDK to handle as a possible identity transfer link.
 * Any exception raised while processing is logged and ignored.
 *
 * @param uri: An [Uri] to send as a deep link
 */
fun processDeepLink(uri: Uri?) {
    // A null uri returns at once and logs nothing.
    if (uri == null) { return }

    try {
        // The Uri is rebuilt as a java.net.URI from its string form. A string that URI cannot
        // parse throws here and goes to the catch below, so the caller never sees it.
        One.processDeepLink(URI(uri.toString()))
    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)
    }
}

/**
 * Processes a [URI] as a "deep link" into the SDK to handle as a possible identity transfer link.
 * Any exception raised while processing is logged and ignored.
 *
 * @param uri: An [URI] to send as a deep link
 */
fun processDeepLink(uri: URI?) {
    if (uri == null) { return }

    try {
        // Exceptions from One.processDeepLink are logged and swallowed, the same as in the Uri
        // overload.
        One.processDeepLink(uri)
    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)
    }
}
