/*
 * Records a failed release load, then switches the SDK mode to design-time off.
 */
package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk

internal fun releasesLoadFailure(
    systemCode: SystemCode,
    throwable: Throwable
): Thunk<QuatatoState> = Thunk { _, dispatcher, _ ->
    dispatcher.dispatch(ReleaseAction.ReleasesLoadFailure(systemCode, throwable))
    // The mode change is dispatched second, after the failure is stored.
    dispatcher.dispatch(
        SdkModeAction.SdkModeChange(SdkMode.DESIGN_TIME_OFF)
    )
}
