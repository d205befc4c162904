/*
 * Handles single-point deletions reported by the pop-over. In design time, it passes the selected
 * element to the highlighter held by HighlighterManager so that element's highlight is updated.
 * Work upstream of flowOn, including the highlighter call, runs on the main dispatcher. Errors are
 * logged and swallowed, and every action becomes EpicAction.NOOP.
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

fun selectedElementPointDeletedEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> =
    Epic { actions, getState ->
        actions.filterIsInstance<PopOverAction.SelectedElementPointDeleted>()
            .onEach {
                // Catching here means one bad state read cannot cancel the epic's flow for later
                // deletions.
                try {
                    val state: QuatatoState = getState()
                    val isInDesignMode = SdkModeSelectors.sdkIsInDesignTime(state)

                    // With the SDK not in design time, nothing is highlighted.
                    if (isInDesignMode) {
                        val selectedElementItem: ElementItem? =
                            PopOverSelectors.selectSelectedElementItem(state)
                        // With no element selected there is nothing to update, so the action is
                        // ignored.
                        if (selectedElementItem != null) {
                            try {
                                // When no highlighter is set, the safe call skips the update.
                                HighlighterManager.highlighter?.updateHighlightForElementOnCPOrTPDeleted(
                                    selectedElementItem
                                )
                            } catch (e: Throwable) {
                                // This uses a point-delete specific code, so highlight failures
                                // can be told apart from outer errors.
                                OneInternalProvider.getLogger()
                                    .log(HighlighterCode.ERROR_UPDATING_ELEMENT_HIGHLIGHT_ON_POINT_DELETE, e)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    OneInternalProvider.getLogger().error(e)
                }
            }.flowOn(epicDispatchers.main)
            .map { EpicAction.NOOP }
    }
