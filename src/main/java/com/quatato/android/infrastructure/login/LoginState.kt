/*
 * Login screen state; the screen starts closed.
 */
package com.quatato.android.infrastructure.login

data class LoginState(
    val isLoginScreenOpen: Boolean = false
)
