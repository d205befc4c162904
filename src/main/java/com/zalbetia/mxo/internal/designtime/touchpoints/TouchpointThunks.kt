/*
 * Thunks that turn the outcome of creating a touchpoint into a fixed sequence of dispatched
 * actions, using only the dispatcher and ignoring the other two lambda arguments.
 */
package com.zalbetia.mxo.internal.designtime.touchpoints

import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.SdkModeAction
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationAction
import com.zalbetia.mxo.internal.designtime.dialog.state.DialogAction
import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk

fun createTouchpointFailure(systemCode: SystemCode, throwable: Throwable? = null): Thunk<QuatatoState> = Thunk<QuatatoState> { _, dispatcher, _ ->
    dispatcher.dispatch(TouchpointsAction.CreateTouchpointFailure(systemCode, throwable))
    // On failure, design-time mode is switched off before the token is cleared and the dialog is
    // shown.
    dispatcher.dispatch(SdkModeAction.SdkModeChange(SdkMode.DESIGN_TIME_OFF))
    // wipe out the access token if we can't create a Touchpoint
    dispatcher.dispatch(AuthorizationAction.UpdateAuthenticationAccessToken(null))
    // The dialog is dispatched last and gets the same system code and throwable as the failure
    // action.
    dispatcher.dispatch(DialogAction.DialogShow(systemCode, throwable))
}

fun createTouchpointSuccess(): Thunk<QuatatoState> = Thunk<QuatatoState> { _, dispatcher, _ ->
    dispatcher.dispatch(TouchpointsAction.CreateTouchpointSuccess)
    // A fetch of the touchpoint is requested right after the success action is dispatched.
    dispatcher.dispatch(TouchpointsAction.GetTouchpoint)
}
