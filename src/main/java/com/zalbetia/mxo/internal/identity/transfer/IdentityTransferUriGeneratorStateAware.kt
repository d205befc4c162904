package com.zalbetia.mxo.internal.identity.transfer

import android.net.Uri
import com.zalbetia.mxo.internal.constants.RuntimeConstantDeclarationsKt.RUNTIME_INTERACTION_API_QUERY_PARAM_TID
import com.zalbetia.mxo.internal.identity.selectIdentityTidRaw
import com.zalbetia.mxo.internal.identity.transfer.state.selectIsIdentityTransferDisabled
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.Store
import java.net.URI
import java.net.URL

/**
 * Adds the visitor's tid from the state as the query parameter `tid` to an address, so the site it
 * leads to continues the same identity. The address is left as it is while identity transfer is
 * disabled or no tid is known.
 */
internal class IdentityTransferUriGeneratorStateAware(
    private val store: Store<QuatatoState>,
    private val logger: Logger
) : IdentityTransferUriGenerator {

    private fun tid(): String? = store.state.takeUnless { selectIsIdentityTransferDisabled(it) }
        ?.let { selectIdentityTidRaw(it) }?.takeIf { it.isNotEmpty() }

    override fun generateIdentityTransferUri(uri: Uri?): Uri? {
        val tid = tid() ?: return uri
        return uri?.buildUpon()?.appendQueryParameter(RUNTIME_INTERACTION_API_QUERY_PARAM_TID, tid)?.build()
    }

    override fun generateIdentityTransferUri(uri: URI?): URI? =
        uri?.let { URI(generateIdentityTransferUri(Uri.parse(it.toString())).toString()) }

    override fun generateIdentityTransferUrl(url: URL?): URL? =
        url?.let { URL(generateIdentityTransferUri(Uri.parse(it.toString())).toString()) }
}
