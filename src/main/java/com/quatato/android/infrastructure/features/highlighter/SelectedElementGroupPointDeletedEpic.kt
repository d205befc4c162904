/*
 * When the pop-over reports that a group point was deleted, asks the highlighter to refresh the
 * selected element's highlight, but only in design time. flowOn moves the filter and onEach work
 * onto the main dispatcher. Failures are logged rather than thrown, and each action is mapped to
 * EpicAction.NOOP, so nothing new is fed back to the store.
 */
package com.quatato.android.infrastructure.features.highlighter

import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.features.popover.PopOverAction
import com.quatato.android.infrastructure.features.popover.PopOverSelectors
import com.quatato.android.infrastructure.features.sdkmode.SdkModeSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import com.quatato.sdk.state.middleware.epic.EpicAction
import com.quatato.utils.ElementItem
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

fun selectedElementGroupPointDeletedEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> =
    Epic { actions, getState ->
        actions.filterIsInstance<PopOverAction.SelectedElementGroupPointDeleted>()
            .onEach {
                // This catch keeps a failing state read or selector from ending the action flow,
                // which an exception escaping onEach would do.
                try {
                    val state: QuatatoState = getState()
                    val isInDesignMode = SdkModeSelectors.sdkIsInDesignTime(state)
                    // Outside design time the action is dropped and the highlighter is never
                    // touched.
                    if (isInDesignMode) {
                        val selectedElementItem: ElementItem? =
                            PopOverSelectors.selectSelectedElementItem(state)
                        if (selectedElementItem != null) {
                            try {
                                // If the manager has no highlighter, the safe call skips the
                                // refresh.
                                OneInternalProvider.getHighlighterManager().highlighter?.handleGroupPointDeletedFor(
                                    selectedElementItem
                                )
                            } catch (e: Throwable) {
                                // Highlight failures are logged under their own code, apart from
                                // the generic error logged by the outer catch.
                                OneInternalProvider.getLogger()
                                    .log(HighlighterCode.ERROR_UPDATING_ELEMENT_HIGHLIGHT_ON_GROUP_POINT_DELETE, e)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    OneInternalProvider.getLogger().error(e)
                }
            }.flowOn(epicDispatchers.main)
            .map { EpicAction.NOOP }
    }
