package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance

/**
 * An interface for managing the "Remember Me" state during authorization.
 *
 * This interface provides methods to check whether the "Remember Me" option is enabled and
 * to store the corresponding state, associated with the provided
 * [SiteKey] and [Thinstance].
 */
public interface RememberMe {
    /**
     * Checks if the "Remember Me" state is enabled for the specified site and thinstance.
     *
     * @param specification The [Specification] containing the site key, thinstance, and optional "Remember Me" value.
     * @return `true` if "Remember Me" is enabled for the given site and thinstance, `false` otherwise.
     */
    public suspend fun isTrue(specification: Specification): Boolean
    
    /**
     * Stores the "Remember Me" state for the specified site and thinstance.
     *
     * @param specification The [Specification] containing the site key, thinstance, and optional "Remember Me" value.
     */
    public suspend fun setRememberMe(specification: Specification)
    
    /**
     * Represents the parameters required to manage the "Remember Me" state.
     *
     * @property rememberMe The "Remember Me" state to store.
     * @property siteKey The [SiteKey] associated with the "Remember Me" state.
     * @property thinstance The [Thinstance] associated with the "Remember Me" state.
     */
    public data class Specification(
        val rememberMe: Boolean? = null,
        val siteKey: SiteKey?,
        val thinstance: Thinstance?,
    )
}
