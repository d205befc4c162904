/*
 * Refreshes the highlight of the popover's selected element whenever a popover action reports that
 * one of its points was deleted, but only while the SDK is in design time. Actions are filtered by
 * type, handled on the main dispatcher, and each one is mapped to a no-op action. Failures are
 * logged, through the located logger or the Logger object, instead of ending the stream.
 */
package com.zalbetia.mxo.internal.designtime.highlighter

import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.popover.state.PopOverAction
import com.zalbetia.mxo.internal.designtime.popover.state.selectPopoverSelectedElementItem
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.state.middleware.epic.EpicAction
import com.zalbetia.mxo.internal.systemcodes.SystemCodeHighlighter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The dispatchers argument only chooses the context for the filtering and onEach work, which
 * flowOn moves upstream of the map.
 */
fun selectedElementPointDeletedEpic(epicDispatchers: CoroutineDispatchers) =
    Epic<QuatatoState> { serviceLocator, actions, getState ->
        actions
            .filterIsInstance<PopOverAction.SelectedElementPointDeleted>()
            .onEach {
                // The outer catch covers reading state and selecting the item, so one failing
                // action does not cancel the epic.
                try {
                    // State is read once per action, so the mode check and the item lookup see the
                    // same snapshot.
                    val state = getState()
                    if (sdkModeIsInDesignTime(state)) {
                        // A null selected item skips the update silently.
                        selectPopoverSelectedElementItem(state)?.let { elementItem ->
                            try {
                                // A null highlighter skips this call, and failures here are logged
                                // under a highlighter-specific system code.
                                HighlighterManager.highlighter?.updateHighlightForElementOnCPOrTPDeleted(
                                    elementItem,
                                )
                            } catch (exception: Throwable) {
                                (
                                    serviceLocator
                                        ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                                        ?: Logger
                                ).log(SystemCodeHighlighter.ERROR_UPDATING_ELEMENT_HIGHLIGHT_ON_POINT_DELETE, exception)
                            }
                        }
                    }
                } catch (exception: Throwable) {
                    (
                        serviceLocator
                            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                            ?: Logger
                    )
                        .error(exception)
                }
            }
            .flowOn(epicDispatchers.main)
            // The highlight update is a side effect only; no follow-up action is dispatched.
            .map { EpicAction.NOOP }
    }
