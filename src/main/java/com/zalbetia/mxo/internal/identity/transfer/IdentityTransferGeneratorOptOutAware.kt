/*
 * Wraps another identity-transfer generator so that an opted-out user's link passes through
 * unchanged. Each of the three overloads reads the opt-out flag from the store on every call and
 * delegates otherwise. On any exception it logs an opt-out system code and returns the input.
 */
package com.zalbetia.mxo.internal.identity.transfer

import android.net.Uri

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.optout.optOutIsTrue
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeOptOut

import java.net.URI
import java.net.URL

internal class IdentityTransferGeneratorOptOutAware(
    private val decorated: IdentityTransferUriGenerator?,
    private val store: Store<QuatatoState>,
    private val logger: Logger
) : IdentityTransferUriGenerator {

    private fun isUserOptedOut(): Boolean = optOutIsTrue(store.state)

    override fun generateIdentityTransferUri(uri: Uri?): Uri? {
        return try {
            // When the user has not opted out and no decorated generator was supplied, the result
            // is null, not the input.
            if (isUserOptedOut()) uri else decorated?.generateIdentityTransferUri(uri)
        } catch (exception: Exception) {
            // Returning the original uri on failure means callers still get back the link they
            // passed in.
            logger.log(SystemCodeOptOut.ERROR_GET_URL_OR_URI, exception)
            uri
        }
    }

    override fun generateIdentityTransferUrl(url: URL?): URL? {
        return try {
            if (isUserOptedOut()) url else decorated?.generateIdentityTransferUrl(url)
        } catch (exception: Exception) {
            logger.log(SystemCodeOptOut.ERROR_GET_URL_OR_URI, exception)
            url
        }
    }

    override fun generateIdentityTransferUri(uri: URI?): URI? {
        return try {
            if (isUserOptedOut()) uri else decorated?.generateIdentityTransferUri(uri)
        } catch (exception: Exception) {
            logger.log(SystemCodeOptOut.ERROR_GET_URL_OR_URI, exception)
            uri
        }
    }
}
