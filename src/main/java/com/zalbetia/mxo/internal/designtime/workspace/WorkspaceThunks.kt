package com.zalbetia.mxo.internal.designtime.workspace

import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.SdkModeAction
import com.zalbetia.mxo.internal.designtime.dialog.state.DialogAction
import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk

/**
 * Dispatches run in this order, so the failure is already in state when design time is switched
 * off and the dialog shows the same code and throwable.
 */
@Suppress("ForbiddenLineComment", "ForbiddenComment")
internal fun fetchWorkspaceFailure(
    systemCode: SystemCode,
    throwable: Throwable? = null
): Thunk<QuatatoState> = Thunk { _, dispatcher, _ ->
    // Record the workspace fetch failure in the state
    dispatcher.dispatch(WorkspaceAction.FetchWorkspaceFailure(systemCode, throwable))
    // Turn off design time
    dispatcher.dispatch(SdkModeAction.SdkModeChange(SdkMode.DESIGN_TIME_OFF))
    // Show a dialog with the systemCode and the throwable
    dispatcher.dispatch(DialogAction.DialogShow(systemCode, throwable))
}
