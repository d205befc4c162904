/*
 * Turns each DialogShow action into a design-time dialog. When no message is on screen, it
 * navigates to the dialog destination, opens the design time activity if it was not already open,
 * and then dispatches a message thunk. Each store dispatch looks up the service locator's STORE
 * entry and falls back to Store.EMPTY_STORE when the locator is null or the entry is not a Store.
 * These side effects run on the main dispatcher, and each action maps to EpicAction.NOOP. The
 * mapping and the catch run on the default dispatcher; an exception is logged through the common
 * logger and then completes the flow.
 */
package com.zalbetia.mxo.internal.designtime.dialog

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.configuration.sdkModeChange
import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.dialog.directions.DialogDirections
import com.zalbetia.mxo.internal.designtime.dialog.state.DialogAction
import com.zalbetia.mxo.internal.designtime.ui.message.messageOnscreen
import com.zalbetia.mxo.internal.designtime.ui.message.messageShowError
import com.zalbetia.mxo.internal.designtime.ui.message.messageShowSystemCode
import com.zalbetia.mxo.internal.designtime.ui.navigation.NavigationAction
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateTo
import com.zalbetia.mxo.internal.designtime.ui.navigation.selectNavigationActivityOpen
import com.zalbetia.mxo.internal.designtime.ui.openDesignTimeActivity
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.state.middleware.epic.EpicAction
import com.zalbetia.mxo.internal.toMxoException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/** Manage actions used to control a design time dialog. */
public fun dialogEpic(coroutineDispatchers: CoroutineDispatchers): Epic<QuatatoState> =
    Epic { serviceLocator, actions, getState ->
        actions.filterIsInstance<DialogAction.DialogShow>()
            .onEach {
                // ignore if a message is already on screen, otherwise navigate to the dialog,
                // opening the Design Time Activity if it is not already open
                if (messageOnscreen(getState())) {
                    // Returning from onEach skips only this action, and the flow keeps collecting
                    // later DialogShow actions.
                    return@onEach
                }
                // The open state is read before navigateTo is dispatched, so it reflects the state
                // when the action arrived rather than the state after navigation.
                val shouldHandleBackPress = !selectNavigationActivityOpen(getState())
                (serviceLocator?.locate(ServiceLocatorKeyState.STORE) as? Store<*> ?: Store.EMPTY_STORE)
                    .dispatch(navigateTo(DialogDirections.INSTANCE))
                // The activity is opened, with true, only when it was closed before this action,
                // so an already open activity is not opened again.
                if (shouldHandleBackPress) {
                    (serviceLocator?.locate(ServiceLocatorKeyState.STORE) as? Store<*> ?: Store.EMPTY_STORE)
                        .dispatch(openDesignTimeActivity(true))
                }

                // Copying into a local lets the null check below smart-cast it to non-null.
                val systemCode = it.systemCode
                // A system code selects the system-code message; when the code is null, the error
                // message is built from the action's throwable instead.
                val thunk = if (systemCode != null) {
                    // Caller-supplied positive and negative actions replace the defaults. Each
                    // default switches the SDK to DESIGN_TIME_OFF and then clears the navigation
                    // stack by passing null.
                    messageShowSystemCode(
                        systemCode = systemCode,
                        onPositiveClick = it.onPositiveAction ?: {
                            (serviceLocator?.locate(ServiceLocatorKeyState.STORE) as? Store<*> ?: Store.EMPTY_STORE)
                                .dispatch(sdkModeChange(SdkMode.DESIGN_TIME_OFF))
                            (serviceLocator?.locate(ServiceLocatorKeyState.STORE) as? Store<*> ?: Store.EMPTY_STORE)
                                .dispatch(NavigationAction.UpdateNavigationStack(null))
                            // The trailing Unit fixes the lambda's result as Unit, whatever
                            // dispatch returns.
                            Unit
                        },
                        onNegativeClick = it.onNegativeAction ?: {
                            (serviceLocator?.locate(ServiceLocatorKeyState.STORE) as? Store<*> ?: Store.EMPTY_STORE)
                                .dispatch(sdkModeChange(SdkMode.DESIGN_TIME_OFF))
                            (serviceLocator?.locate(ServiceLocatorKeyState.STORE) as? Store<*> ?: Store.EMPTY_STORE)
                                .dispatch(NavigationAction.UpdateNavigationStack(null))
                            Unit
                        }
                    )
                } else {
                    // A throwable is converted with toMxoException, and a null throwable falls
                    // back to a fresh MXOException. Only a positive callback is given, and the
                    // action's own callbacks are not used in this branch.
                    messageShowError(
                        mxoException = it.throwable?.toMxoException() ?: MXOException(),
                        onPositiveClick = {
                            (serviceLocator?.locate(ServiceLocatorKeyState.STORE) as? Store<*> ?: Store.EMPTY_STORE)
                                .dispatch(sdkModeChange(SdkMode.DESIGN_TIME_OFF))
                            (serviceLocator?.locate(ServiceLocatorKeyState.STORE) as? Store<*> ?: Store.EMPTY_STORE)
                                .dispatch(NavigationAction.UpdateNavigationStack(null))
                            Unit
                        }
                    )
                }

                // dispatch the messageShow thunk
                (serviceLocator?.locate(ServiceLocatorKeyState.STORE) as? Store<*> ?: Store.EMPTY_STORE)
                    .dispatch(thunk)
            }
            .flowOn(coroutineDispatchers.main)
            .map { EpicAction.NOOP }
            .catch {
                (serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
                    .error(it)
            }
            .flowOn(coroutineDispatchers.default)
    }
