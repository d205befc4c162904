package com.zalbetia.mxo.internal.identity.transfer

import android.net.Uri

/**
 * Entrypoint for handling an Identity Transfer deep link.
 */
interface IdentityTransferDeepLinkHandler {

    /**
     * Handles a deep link for the Identity Transfer flow.
     *
     * @param uri The Identity Transfer deep link [Uri].
     * @param isAuthenticated Optional, defaults to true.
     */
    fun handleDeepLink(
        uri: Uri,
        isAuthenticated: Boolean = true,
    )
}
