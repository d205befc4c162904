package com.quatato.android.infrastructure.authentication.rememberme

import com.quatato.android.domain.configuration.SiteKey
import com.quatato.android.domain.configuration.Thinstance

/**
 * Remember-me values are kept separately for each site key and thinstance pair.
 */
interface RememberMe {
    /**
     * Both siteKey and thinstance are needed to form the storage key. A null rememberMe means no
     * explicit choice was made.
     */
    data class Specification(
        /**
         * Indicates if the user wants to be remembered for future logins.
         */
        val rememberMe: Boolean? = null,

        /**
         * The Quatato site key associated with the rememberMe selection.
         */
        val siteKey: SiteKey?,

        /**
         * The Thinstance associated with the rememberMe selection.
         */
        val thinstance: Thinstance?,
    )

    /**
     * Returns true if [rememberMe] equals true; otherwise false. If [rememberMe] returns null, this
     * function also returns false. The key uniquely identifies the remember me value since
     * Quatato has thinstances.
     *
     * @param [specification] the inputs used for fulfilling the request.
     */
    suspend fun isTrue(
        specification: Specification
    ): Boolean

    /**
     * Stores the [rememberMe] value under the given key. The key uniquely identifies the remember
     * me value since Quatato has thinstances.
     *
     * @param [specification] the inputs used for fulfilling the request.
     */
    suspend fun setRememberMe(
        specification: Specification,
    )
}
