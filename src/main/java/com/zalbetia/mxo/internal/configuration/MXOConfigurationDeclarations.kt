/*
 * Maps the configuration slice of the state back to the public MXOConfiguration and normalises its
 * host into a Thinstance. The selector combines four input selectors, and the extension adds an
 * https scheme to a host written without one.
 */
package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.configuration.MXOConfiguration
import com.zalbetia.mxo.configuration.MXOMode
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import java.net.URI
import java.net.URISyntaxException

val currentMxoConfiguration: Selector<QuatatoState, MXOConfiguration> =
    createSafeSelector(
        configurationRawSiteKey,
        selectConfigurationTouchpointUri,
        selectConfigurationThinstance,
        selectConfigurationMode
    ) { siteKey, uri, thinstance, mode ->
        MXOConfiguration.Builder()
            .apply {
                this.siteKey = siteKey
                host = thinstance?.value
                touchpoint = uri
                // Any mode other than ADMIN maps to MXOMode.USER.
                this.mode = if (mode == Mode.ADMIN) MXOMode.ADMIN else MXOMode.USER
            }
            .build()
    }

@Throws(URISyntaxException::class)
fun MXOConfiguration.getThinstanceWithHttps(): Thinstance? =
    this.host?.let {
        // A bare host name parses as a URI with no scheme and the name as its path, so it is
        // rebuilt with https prepended. Otherwise the URI is wrapped unchanged.
        if (it.scheme.isNullOrEmpty() && it.path.isNotEmpty()) {
            Thinstance(URI("https://$it"))
        } else {
            Thinstance(it)
        }
    }
