package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import kotlinx.serialization.Serializable

/**
 * A [ClientCredentials] contains the information necessary to identify and authenticate an SDK client.
 */
@Serializable
internal data class ClientCredentials(
    val username: Username,

    val password: Password,

    /**
     * The site key of the site to connect to.
     * @see [SiteKey].
     */
    val siteKey: SiteKey? = null,

    /**
     * The instance to connect to.
     * @see [Thinstance].
     */
    val thinstance: Thinstance? = null
) {
    /**
     * Determines if these client credentials have the same site key and thinstance as another [ClientCredentials].
     * @param other A [ClientCredentials].
     * @return `true` if these client credentials have the same site key and thinstance as the [other] parameter
     * otherwise `false`.
     */
    fun hasSiteKeyAndHost(other: ClientCredentials): Boolean {
        // A missing site key or thinstance on either side yields false, so two credentials that
        // both lack them never match.
        val thisSiteKey = siteKey?.value ?: return false
        val thisThinstance = thinstance?.value ?: return false
        val otherSiteKey = other.siteKey?.value ?: return false
        val otherThinstance = other.thinstance?.value ?: return false
        // Username and password are not compared; only the site key and thinstance values must be
        // equal.
        return thisSiteKey == otherSiteKey && thisThinstance == otherThinstance
    }
}
