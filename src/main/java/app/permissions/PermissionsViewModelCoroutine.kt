/*
 * Holds several suspend bodies in one function object that takes a CoroutineScope. caseIndex
 * chooses the work, and target, enabled and position carry its inputs. Case 0 saves the
 * permissions consents and reports the outcome as an event; case 1 wraps a call in runCatching;
 * cases 2 and 3 load tariff details and charging history into their view models; case 4 hands on
 * the selected text; the last case scrolls a pager to a position. PermissionsActionLambda launches
 * case 0 through the three-argument generic constructor.
 */
package app.permissions

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.getSelectedText
import androidx.navigation.toRoute
import com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryViewModel
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffDetailsRoute
import com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen.PermissionsMainScreenViewModel
import com.urbanairship.UALog
import app.chargingstations.model.ChargingHistoryRequest
import app.consent.EcoPermissionsToConsent
import app.consent.LorvoMexTopic
import app.consent.OffersConsentTopic
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.auth.errors.DomainError
import app.chargehistory.HistoryListState
import app.ui.screens.messageOf
import app.ui.screens.titleOf
import usecase.HistoryLoadFailed
import usecase.HistoryLoaded
import app.textselection.handles.s0_2
import u00.Failure
import app.flow8.m3
import app.analytics.TrackingUtils
import app.analytics.AnalyticsParam

class PermissionsViewModelCoroutine private constructor(
    val caseIndex: Int,
    val target: Any?,
    val enabled: Boolean,
    val position: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * position is fixed at 0 here; only the final case reads it.
     */
    constructor(target: Any?, enabled: Boolean, caseIndex: Int) : this(caseIndex, target, enabled, 0)

    constructor(pagerView: m3, position: Int, enabled: Boolean) : this(5, pagerView, enabled, position)

    /**
     * Case 1 needs no target; only enabled is passed on.
     */
    constructor(enabled: Boolean) : this(1, null, enabled, 0)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            0 -> {
                val viewModel = target as PermissionsMainScreenViewModel
                val eventFlow = viewModel.events
                val state = viewModel.state
                // Permissions are updated locally before the save starts, and isLoading stays true
                // while execute suspends.
                PermissionsMainScreenViewModel.updatePermissions(viewModel, enabled)
                state.value = state.value.copy(isLoading = true)
                // The payload does not depend on enabled: every Boolean in it is true and the
                // timestamp is the current time.
                val result = viewModel.saveConsentsUseCase.execute(
                    EcoPermissionsToConsent(
                        Date(),
                        LorvoMexTopic(true, 1),
                        LorvoMexTopic(true, 3),
                        LorvoMexTopic(true, 0),
                        OffersConsentTopic(true, true, true, true),
                        LorvoMexTopic(true, 2)
                    )
                )
                // Both branches clear isLoading before sending the event, so a receiver of SUCCESS
                // or FAILURE already sees loading as finished. Only the success branch sets the
                // consent user property.
                if (result.value !is Failure) {
                    state.value = state.value.copy(isLoading = false)
                    TrackingUtils.setUserProperty(AnalyticsParam.CONSENT_STATUS, "enabled")
                    eventFlow.send(PermissionsEvent.SUCCESS)
                } else {
                    result.errorOrNull()
                    state.value = state.value.copy(isLoading = false)
                    eventFlow.send(PermissionsEvent.FAILURE)
                }
                return Unit
            }
            1 -> {
                // runCatching turns any exception into a failed Result, and that Result is the
                // return value. On success it holds the response.
                return runCatching {
                    val response = ad.e_2.a_3.d(enabled)
                    val tracker = jh.h_2.b
                    val value = response.b
                    // Only the first response is recorded
                    if (!tracker.b) {
                        tracker.b = true
                        tracker.a = value
                        tracker.c()
                    }
                    response
                }
            }
            2 -> {
                val viewModel = target as TariffDetailsViewModel
                // The route is decoded from the saved state on every run, so the current
                // navigation arguments are used. enabled is passed straight through.
                val route = viewModel.savedStateHandle.toRoute<TariffDetailsRoute>()
                viewModel.loadTariffDetails(route, enabled)
                return Unit
            }
            3 -> {
                val viewModel = target as ChargingHistoryViewModel
                val uiState = viewModel.mutableUiState
                val result = viewModel.loadHistoryUseCase.execute(
                    ChargingHistoryRequest((viewModel.uiState.value.listState as HistoryListState).loadedCount)
                )
                if (result.value !is Failure) {
                    // A null list counts as empty: both counts become 0, items becomes an empty
                    // list and isEmpty is true. With 12 items, loadedCount and totalCount both
                    // become 12, the size of this response alone. update may run its lambda more
                    // than once if the state changes concurrently.
                    val list = result.value as List<*>?
                    uiState.update { current ->
                        val contentState = current.contentState
                            .reduce(enabled, HistoryLoaded(list))
                            .copy(isEmpty = list.isNullOrEmpty())
                        current.copy(
                            listState = (current.listState as HistoryListState).copy(
                                loadedCount = list?.size ?: 0,
                                totalCount = list?.size ?: 0,
                                items = if (list != null) {
                                    ChargingHistoryViewModel.mapHistoryItems(viewModel, list)
                                } else {
                                    emptyList()
                                },
                            ),
                            contentState = contentState,
                        )
                    }
                } else {
                    // On failure only contentState changes, reduced with a title and message
                    // derived from the error. The list state keeps its existing items.
                    val error = result.errorOrNull() as DomainError
                    uiState.update { current ->
                        current.copy(
                            contentState = current.contentState.reduce(
                                enabled,
                                HistoryLoadFailed(titleOf(error), messageOf(error))
                            )
                        )
                    }
                }
                return Unit
            }
            4 -> {
                val manager = target as s0_2
                var selectedText: AnnotatedString? = null
                // Nothing happens for a collapsed selection. Otherwise the selected text is kept.
                // When enabled, a value with a collapsed range at the old selection end is also
                // passed to manager.c; for example, a selection of 3..7 becomes 7..7.
                if (!manager.n().selection.collapsed) {
                    selectedText = manager.n().getSelectedText()
                    if (enabled) {
                        val end = manager.n().selection.max
                        val newValue = s0_2.e(manager.n().annotatedString, TextRange(end, end))
                        manager.c.invoke(newValue)
                        manager.q(i2.k0_2.None)
                    }
                }
                if (selectedText != null) {
                    val clipboard = manager.g
                    if (clipboard != null) {
                        (clipboard as t4.h_2).a(y1.b_2.a(selectedText))
                    }
                }
                return Unit
            }
            else -> {
                val view = (target as m3).e as e20.p0_2?
                if (view != null) {
                    val targetPosition = position
                    // A position of -1 skips everything. The log line is written before the
                    // comparison, so a request for the item already displayed is logged but causes
                    // no scroll.
                    if (targetPosition != -1) {
                        val pager = view.a.i
                        val displayedItemPosition = pager.displayedItemPosition
                        UALog.v(message = f20.r_2(targetPosition, displayedItemPosition, pager, enabled))
                        if (targetPosition != displayedItemPosition) {
                            // pager.e is set only when some item is already displayed. With 3
                            // requested and 1 displayed it is set; with nothing displayed (-1) it
                            // is not.
                            if (displayedItemPosition != -1) {
                                pager.e = true
                            }
                            // enabled chooses an animated scroll. Otherwise the jump is immediate,
                            // and a follow-up runnable is posted to the pager.
                            if (enabled) {
                                pager.smoothScrollToPosition(targetPosition)
                            } else {
                                pager.scrollToPosition(targetPosition)
                                pager.post(a0.d_2(pager, 29))
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
