/*
 * Wraps a site key string in a serializable value, with an empty default.
 */
package com.zalbetia.mxo.internal.configuration

import kotlinx.serialization.Serializable

@Serializable
public data class SiteKey(public val value: String) {
    public companion object {
        public val EMPTY: SiteKey = SiteKey("")
    }
}
