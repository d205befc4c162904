/*
 * Derives a Thinstance from the configuration's host URI; the result is null when host is null.
 */
package com.quatato.mobile.configuration

import com.quatato.android.domain.configuration.Thinstance
import java.net.URI
import java.net.URISyntaxException

val OneConfiguration.thinstanceWithHttps: Thinstance?
    @Throws(URISyntaxException::class)
    get() = this.host?.let { uri ->
        if ((uri.scheme == null || uri.scheme.isEmpty()) && uri.path.isNotEmpty()) {
            Thinstance(URI("https://" + uri))
        } else {
            Thinstance(uri)
        }
    }
