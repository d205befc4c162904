/*
 * Maps each UpdateOnScreenInteractions action to exactly one follow-up action. In design time,
 * once an update has finished with the popover open but no selected element, it looks the element
 * up again by its stored path and emits PopOverAction.UpdateSelectedElement. Every other case,
 * errors included, emits EpicAction.NOOP. State is read fresh through getState for each value.
 */
package com.zalbetia.mxo.internal.designtime.popover

import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.designtime.popover.state.PopOverAction
import com.zalbetia.mxo.internal.designtime.popover.state.selectPopoverOpen
import com.zalbetia.mxo.internal.designtime.popover.state.selectPopoverSelectedElementItem
import com.zalbetia.mxo.internal.designtime.popover.state.selectPopoverSelectedElementItemPath
import com.zalbetia.mxo.internal.interactions.InteractionConfigurationAction
import com.zalbetia.mxo.internal.legacy.OneInteractionElementsPath
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.EpicAction
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateSelectedElementMapCollector<T : Any?> internal constructor(
    @PublishedApi
    internal val unsafeFlow: FlowCollector<Any?>,
    @PublishedApi
    internal val getState: () -> QuatatoState
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast sits outside the try, so a value of any other type throws ClassCastException
        // and ends the collection; the filter flow must stay upstream.
        val actualValue = value as InteractionConfigurationAction.UpdateOnScreenInteractions
        val action = try {
            getState().let { state ->
                if (sdkModeIsInDesignTime.invoke(state)) {
                    val selectedElement = selectPopoverSelectedElementItem.invoke(state)
                    // A null path becomes empty, fails the isNotEmpty check and yields NOOP.
                    val selectedElementPath = selectPopoverSelectedElementItemPath.invoke(state).orEmpty()
                    val isPopoverOpen = selectPopoverOpen.invoke(state)

                    // A true flag means interactions are still being updated, so nothing happens
                    // until a later action reports false.
                    if (!actualValue.updatingOnScreenInteractions) {
                        // The selected element is looked up again by its path once the parse is done.
                        if (selectedElement == null &&
                            selectedElementPath.isNotEmpty() &&
                            isPopoverOpen
                        ) {
                            try {
                                // If no element matches the path any longer, the lookup gives null
                                // and NOOP is emitted instead.
                                OneInteractionElementsPath.getInstance().getElementByPath(selectedElementPath)?.let {
                                    PopOverAction.UpdateSelectedElement(it)
                                } ?: EpicAction.NOOP
                            } catch (e: Throwable) {
                                // Uses the logger registered in the service locator and falls back
                                // to Logger.Companion when there is none or the entry is not a
                                // Logger.
                                val logger = (ServiceLocator.getInstance()
                                    ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger)
                                    ?: Logger.Companion
                                logger.error(e)

                                EpicAction.NOOP
                            }
                        } else {
                            EpicAction.NOOP
                        }
                    } else {
                        EpicAction.NOOP
                    }
                } else {
                    EpicAction.NOOP
                }
            }
        } catch (e: Throwable) {
            // Catches failures in reading state or in the selectors, so the flow keeps running.
            val logger = (ServiceLocator.getInstance()
                ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger)
                ?: Logger.Companion
            logger.error(e)

            EpicAction.NOOP
        }

        // One action is emitted for each input, NOOP included.
        unsafeFlow.emit(action)
    }
}
