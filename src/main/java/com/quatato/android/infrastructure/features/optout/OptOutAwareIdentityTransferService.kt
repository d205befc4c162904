/*
 * Wraps another identity transfer service so that, while the store reports the user as opted out,
 * URLs and URIs come back unchanged instead of being passed to the wrapped service. A coroutine
 * started at construction copies the opted-out selector from the store's shared flow into a
 * volatile flag, and the three generate methods read that flag on the caller's thread. disconnect
 * cancels that coroutine, after which the flag keeps its last value.
 */
package com.quatato.android.infrastructure.features.optout

import android.net.Uri
import com.quatato.android.domain.systemcodes.OptOutCode
import com.quatato.android.infrastructure.features.identitytransfer.IdentityTransferUriService
import com.quatato.android.state.StateStoreUtils
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.ConnectedStateComponent
import com.quatato.sdk.state.FlowStore
import java.net.URI
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * [IdentityTransferUriService] decorator which returns the given URL or URI unchanged if user opted out.
 *
 * @param decorated          [IdentityTransferUriService] implementation to decorate.
 * @param store              flow store with [OptOutState].
 * @param logger             for logging error.
 * @param epicDispatchers    dispatchers.
 */
internal class OptOutAwareIdentityTransferService @JvmOverloads constructor(
    private val decorated: IdentityTransferUriService?,
    private val store: FlowStore<QuatatoState>,
    private val logger: Logger = Logger,
    epicDispatchers: CoroutineDispatchers = CoroutineDispatchers
) : IdentityTransferUriService, ConnectedStateComponent {
    /**
     * The collector coroutine writes this flag and callers on other threads read it, so volatile
     * keeps their reads current; it is false until the first emission arrives.
     */
    @Volatile
    private var isUserOptedOut = false
    private val scope = CoroutineScope(epicDispatchers.default)

    init {
        // UNDISPATCHED runs this launch on the constructing thread until its first suspension, so
        // collection starts before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            StateStoreUtils.map(store.sharedFlow, OptOutSelectors.isOptedOut())
                .collect {
                    isUserOptedOut = it
                }
        }
    }

    override fun disconnect() {
        try {
            scope.cancel()
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun generateIdentityTransferUri(baseUri: Uri?): Uri? = try {
        // A null decorated service yields null here, not baseUri; an exception from the wrapped
        // service falls back to returning the input unchanged.
        if (isUserOptedOut) baseUri else decorated?.generateIdentityTransferUri(baseUri)
    } catch (e: Exception) {
        logger.log(OptOutCode.ERROR_GET_URL_OR_URI, e)
        baseUri
    }

    override fun generateIdentityTransferUri(baseUri: URI?): URI? = try {
        if (isUserOptedOut) baseUri else decorated?.generateIdentityTransferUri(baseUri)
    } catch (e: Exception) {
        logger.log(OptOutCode.ERROR_GET_URL_OR_URI, e)
        baseUri
    }

    override fun generateIdentityTransferUrl(baseUrl: URL?): URL? = try {
        if (isUserOptedOut) baseUrl else decorated?.generateIdentityTransferUrl(baseUrl)
    } catch (e: Exception) {
        logger.log(OptOutCode.ERROR_GET_URL_OR_URI, e)
        baseUrl
    }
}
