/*
 * Login slice of state, recording whether the login screen is open, closed by default.
 */
package com.zalbetia.mxo.internal.designtime.login.state

import com.zalbetia.mxo.internal.KeepName

@KeepName
internal data class LoginState(
    val isLoginScreenOpen: Boolean = false
)
