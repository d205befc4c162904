/*
 * Actions that open or close the login screen, reduced by loginReducer.
 */
package com.zalbetia.mxo.internal.designtime.login.state

sealed class LoginAction {
    object OpenLoginScreen : LoginAction()

    object CloseLoginScreen : LoginAction()
}
