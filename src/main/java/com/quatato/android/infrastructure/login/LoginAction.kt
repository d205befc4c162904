/*
 * Actions that open or close the login screen.
 */
package com.quatato.android.infrastructure.login

internal sealed class LoginAction {
    object OpenLoginScreen : LoginAction()
    object CloseLoginScreen : LoginAction()
}
