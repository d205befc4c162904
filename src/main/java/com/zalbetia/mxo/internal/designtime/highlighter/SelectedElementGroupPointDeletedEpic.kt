/*
 * Reacts to popover actions reporting that a selected element's group point was deleted, by asking
 * the current highlighter to update for the selected item. This happens only when the SDK is in
 * design time and a selected item exists. Each matching action yields exactly one NOOP, so the
 * epic dispatches nothing new into the store.
 */
package com.zalbetia.mxo.internal.designtime.highlighter

import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.popover.state.PopOverAction
import com.zalbetia.mxo.internal.designtime.popover.state.selectPopoverSelectedElementItem
import com.zalbetia.mxo.internal.designtime.ui.ViewInstanceManager
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.state.middleware.epic.EpicAction
import com.zalbetia.mxo.internal.systemcodes.SystemCodeHighlighter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The side effect runs on epicDispatchers.main because flowOn sits after onEach. The NOOP mapping
 * comes after flowOn, so it runs in the collector's context.
 */
fun selectedElementGroupPointDeletedEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> = Epic { _, actions, getState ->
    actions
        .filterIsInstance<PopOverAction.SelectedElementGroupPointDeleted>()
        .onEach {
            try {
                // State is read fresh for each action, so the check sees the state current at that
                // moment.
                val state = getState()
                if (sdkModeIsInDesignTime(state)) {
                    // If no item is selected, nothing is done and the action still maps to NOOP.
                    selectPopoverSelectedElementItem(state)?.let { item ->
                        try {
                            // The highlighter manager is looked up here but its result is not used
                            val manager = ServiceLocator.getInstance()
                                ?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_HIGHLIGHTER_MANAGER, false) as? ViewInstanceManager
                            // If no highlighter is set, the safe call skips the update silently.
                            HighlighterManager.highlighter?.handleGroupPointDeletedFor(item)
                        } catch (e: Throwable) {
                            // Falls back to the Logger object when the locator is absent or holds
                            // no Logger.
                            val logger = ServiceLocator.getInstance()
                                ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                            logger.log(SystemCodeHighlighter.ERROR_UPDATING_ELEMENT_HIGHLIGHT_ON_GROUP_POINT_DELETE, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                val logger = ServiceLocator.getInstance()
                    ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                // Catches failures outside the highlighter update and logs them without a
                // highlighter system code.
                logger.error(e)
            }
        }
        .flowOn(epicDispatchers.main)
        .map { EpicAction.NOOP }
}
