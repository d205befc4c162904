@file:JvmName("SecuritySelectors")

package com.zalbetia.mxo.internal.security

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector

/**
 * Selector for the root of the security state.
 */
private val root: Selector<QuatatoState, SecurityState?> = Selector { state ->
    state?.getSecurityState()
}

/**
 * Selector for whether SSL was successfully updated.
 */
internal val isSSLUpdated: Selector<QuatatoState, Boolean> = root.createSafeSelector { state: SecurityState? ->
    state?.sslUpdated ?: false
}
