@file:JvmName("One")
@file:JvmMultifileClass

package com.quatato.mobile

import android.net.Uri
import com.quatato.DeepLinkCallHandler
import com.quatato.OneInternalProvider
import com.quatato.android.domain.features.identitytransfer.IdentityTransferConfiguration
import com.quatato.android.infrastructure.features.identitytransfer.IdentityTransferAction
import com.quatato.android.infrastructure.features.identitytransfer.IdentityTransferSelectors
import com.quatato.mobile.identitytransfer.OneIdentityTransferConfiguration
import com.quatato.mobile.identitytransfer.OneIdentityTransferUriMatcher
import java.net.URI
import java.net.URL
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Lazily created [DeepLinkCallHandler]; null if the SDK is disabled or creation fails.
 */
val deepLinkCallHandler: DeepLinkCallHandler? by lazy {
    // lazy caches its first result, null included, so if the SDK is disabled on first access this
    // stays null for the life of the process.
    guardSdkDisabled { DeepLinkCallHandler() }
}

/**
 * Returns the current configuration of the identity transfer feature.
 */
val identityTransferConfiguration: OneIdentityTransferConfiguration?
    get() = guardSdkDisabled {
        // Reads the store on every access; nothing is cached here.
        IdentityTransferSelectors.getCurrentIdentityTransferConfiguration(OneInternalProvider.getStateStore().state)
    }

/**
 * Populate/ Update the excluded URLs for identity transfer.
 */
var identityTransferExcludeList: Set<OneIdentityTransferUriMatcher>
    get() = guardSdkDisabled {
        // Copies under the read lock, so callers get a snapshot that later writes do not change.
        // Returns an empty set when the SDK is disabled.
        excludeListLock.read { excludeList.toSet() }
    } ?: emptySet()
    set(value) {
        guardSdkDisabled {
            // Clear and refill happen under one write lock, so a reader never sees a half-replaced
            // list. An empty value leaves the list empty.
            excludeListLock.write {
                excludeList.clear()
                OneInternalProvider.getLogger().debug { "Exclude List Cleared" }
                excludeList.addAll(value)
                OneInternalProvider.getLogger().debug { "Added entries to Exclude List" }
            }
        }
    }

/**
 * Populate/ Update the included URLs for identity transfer.
 */
var identityTransferIncludeList: Set<OneIdentityTransferUriMatcher>
    get() = guardSdkDisabled {
        includeListLock.read { includeList.toSet() }
    } ?: emptySet()
    set(value) {
        guardSdkDisabled {
            includeListLock.write {
                includeList.clear()
                OneInternalProvider.getLogger().debug { "Include List Cleared" }
                includeList.addAll(value)
                OneInternalProvider.getLogger().debug { "Added entries to Include List" }
            }
        }
    }

/**
 * Dispatches the identity transfer configuration to the state store.
 * A null [value] dispatches the default configuration.
 *
 * @param value Identity transfer configuration
 */
fun setIdentityTransferConfiguration(value: OneIdentityTransferConfiguration?) {
    guardSdkDisabled {
        val configuration = if (value == null) {
            IdentityTransferConfiguration()
        } else {
            // Only disableIdentityTransfer is carried over; other values keep their defaults.
            IdentityTransferConfiguration(value.disableIdentityTransfer)
        }
        OneInternalProvider.getStateStore().dispatch(IdentityTransferAction.UpdateConfiguration(configuration))
    }
}

/**
 * Generates the Identity Transfer [Uri] for [uri].
 *
 * @return [Uri] with the identity transfer [Uri], null if it can't be generated,
 * or [uri] if reporting the failure fails
 */
fun generateIdentityTransferUri(uri: Uri?): Uri? = try {
    guardSdkDisabled {
        // Returns null when no identity transfer URI service is available.
        OneInternalProvider.getIdentityTransferUriService()?.generateIdentityTransferUri(uri)
    }
} catch (exception: Exception) {
    // Any exception is logged and the input is returned unchanged, so the caller still gets a
    // usable link.
    OneInternalProvider.getLogger().error(exception)
    uri
}

/**
 * Generates the Identity Transfer [URL] for [url].
 *
 * @return [URL] with the identity transfer [URL], null if it can't be generated,
 * or [url] if reporting the failure fails
 */
fun generateIdentityTransferUrl(url: URL?): URL? = try {
    guardSdkDisabled {
        OneInternalProvider.getIdentityTransferUriService()?.generateIdentityTransferUrl(url)
    }
} catch (exception: Exception) {
    OneInternalProvider.getLogger().error(exception)
    url
}

/**
 * Processes deep link for identity transfer by passing the incoming [uri] to the [DeepLinkCallHandler].
 *
 * @param uri Deep link containing a specially formatted identity transfer [uri]
 */
fun processDeepLink(uri: Uri?) {
    // A null link is ignored.
    uri?.let {
        guardSdkDisabled { deepLinkCallHandler?.handleUriDeepLink(uri) }
    }
}

/**
 * Processes deep link for identity transfer. It parses the incoming [uri] into a [Uri] and processes it.
 *
 * @param uri Deep link containing a specially formatted identity transfer [uri]
 */
fun processDeepLink(uri: URI?) {
    uri?.let {
        // Converts via the string form and hands off to the Uri overload.
        guardSdkDisabled { processDeepLink(Uri.parse(uri.toString())) }
    }
}

/**
 * Generates the Identity Transfer [URI] for [uri].
 *
 * @return [URI] with the identity transfer [URI], null if it can't be generated,
 * or [uri] if reporting the failure fails
 */
fun generateIdentityTransferUri(uri: URI?): URI? = try {
    guardSdkDisabled {
        OneInternalProvider.getIdentityTransferUriService()?.generateIdentityTransferUri(uri)
    }
} catch (exception: Exception) {
    OneInternalProvider.getLogger().error(exception)
    uri
}

/**
 * Function for configuring optional identity transfer parameters.
 *
 * @param initializer Lambda for configuring the [OneIdentityTransferConfiguration]
 * @return Newly built [OneIdentityTransferConfiguration]
 */
fun oneConfigureIdentityTransfer(
    initializer: OneIdentityTransferConfiguration.Builder.() -> Unit = {}
): OneIdentityTransferConfiguration = oneIdentityTransferConfiguration(initializer)
    .also { configuration -> setIdentityTransferConfiguration(configuration) }

/**
 * Build up a [OneIdentityTransferConfiguration].
 *
 * @param initializer Lambda for building [OneIdentityTransferConfiguration]
 * @return Newly built [OneIdentityTransferConfiguration]
 */
fun oneIdentityTransferConfiguration(
    initializer: OneIdentityTransferConfiguration.Builder.() -> Unit = {}
): OneIdentityTransferConfiguration = OneIdentityTransferConfiguration.Builder().apply(initializer).build()

/**
 * Each list has its own lock, so setting both lists is not one atomic step.
 */
private val includeListLock = ReentrantReadWriteLock()
private val excludeListLock = ReentrantReadWriteLock()
private val includeList = mutableSetOf<OneIdentityTransferUriMatcher>()
private val excludeList = mutableSetOf<OneIdentityTransferUriMatcher>()
