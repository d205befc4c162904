/*
 * Builds a thunk that, when run, asks for the draw-over permission used at design time. It reads
 * one state snapshot and only proceeds when no request is in progress, the permission hasn't been
 * denied and the SDK isn't in runtime mode. It then dispatches RequestRequiredPermissions and
 * starts DesignTimeRequestDrawOverPermissionsActivity from the resumed activity. Any exception is
 * rethrown as an MXOException.
 */
@file:JvmName("PokerchipThunks")

package com.zalbetia.mxo.internal.designtime.pokerchip

import android.content.Intent

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.activitylifecycle.selectActivityLifecycleResumedActivity
import com.zalbetia.mxo.internal.configuration.sdkModeIsInRuntime
import com.zalbetia.mxo.internal.designtime.pokerchip.state.PokerchipAction
import com.zalbetia.mxo.internal.designtime.pokerchip.state.selectPokerchipIsDrawOverPermissionDenied
import com.zalbetia.mxo.internal.designtime.pokerchip.state.selectPokerchipIsRequestingRequiredPermissions
import com.zalbetia.mxo.internal.designtime.ui.DesignTimeRequestDrawOverPermissionsActivity
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.state.StoreDispatcher
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodePokerchip

private fun requestRequiredPermissionsStep(
    locator: ServiceLocator,
    dispatcher: StoreDispatcher,
    getState: () -> QuatatoState
) {
    try {
        val state = getState()

        val isRequestingRequiredPermissions =
            selectPokerchipIsRequestingRequiredPermissions(state)

        // A null selector result counts as not denied.
        val isDrawOverPermissionDenied = selectPokerchipIsDrawOverPermissionDenied(state) == true

        val isRuntime = sdkModeIsInRuntime(state)

        if (isRequestingRequiredPermissions.not() &&
            isDrawOverPermissionDenied.not() &&
            isRuntime.not()
        ) {
            // Mark the request as in progress so it isn't repeated
            dispatcher.dispatch(PokerchipAction.RequestRequiredPermissions)

            // The resumed activity comes from the snapshot read before the dispatch. With no
            // resumed activity, nothing is launched, but the in-progress flag has still been
            // dispatched.
            selectActivityLifecycleResumedActivity(state)?.let { activity ->
                val intent = Intent(activity, DesignTimeRequestDrawOverPermissionsActivity::class.java)
                activity.startActivity(intent)
            }
        }
    } catch (e: Exception) {
        // Covers failures from the selectors, the dispatch or startActivity, and tags each one
        // with SHOW_PERMISSION_ERROR.
        throw MXOException(e, SystemCodePokerchip.SHOW_PERMISSION_ERROR)
    }
}

/**
 * Building the thunk does nothing by itself. The step only runs when the thunk is invoked with a
 * locator, a dispatcher and a state getter.
 */
fun requestRequiredPermissions(): Thunk<QuatatoState> =
    Thunk { locator, dispatcher, getState ->
        requestRequiredPermissionsStep(
            locator, dispatcher, getState
        )
    }
