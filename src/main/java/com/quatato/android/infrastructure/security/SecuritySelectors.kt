/*
 * Exposes a selector that reports whether the SSL update has succeeded, read through the
 * securityState of the store.
 */
@file:JvmName("SecuritySelectors")

package com.quatato.android.infrastructure.security

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector

private val root: Selector<QuatatoState, SecurityState?> =
    Selector { it?.securityState }

val isSSLUpdated: Selector<QuatatoState, Boolean> = root.createSafeSelector {
    // Yields false when the state or its securityState is null.
    it?.sslUpdated ?: false
}
