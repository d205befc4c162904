/*
 * Runs one of seventeen coroutine bodies chosen by caseIndex, each acting on the view model or
 * controller passed as receiver or extra. Some bodies collect flows until their coroutine is
 * cancelled. Others call a use case that returns a Result, then update loading flags, state flows,
 * events or channels. Several bodies launch a follow-up coroutine in the owner's scope instead of
 * finishing the work inline. No state is kept between calls apart from the three constructor
 * values, so one instance can run again with the same inputs.
 */
package app.flow8

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.lifecycle.viewModelScope
import app.account.UserProfile
import app.address.AddressReloadLambda
import app.alerts.ErrorEvent
import app.availability.AvailabilityHost
import charging.card.ZendaVoVoucher
import app.charging.ChargingSessionController
import app.collect.RefCollector
import app.errors.ErrorMapping
import app.events.EventSource
import app.version5.FilterViewModel2
import app.version5.ListItem
import app.filter.PaymentSelectionState
import app.lists.ListComparison
import app.locale.LocaleManager
import app.merge.MergeLambda
import app.network.ApiException
import app.order.ui.EvveViaUtils
import app.overlay.OverlayController
import app.products.OrderProduct
import app.readers.ScreenStateReader
import app.screen.ScreenController
import app.source.FilterSource
import app.source.SourceHolder
import app.state.SnapshotFlows
import app.stations.StationListLoader
import app.stations.StationRetryLambda
import app.status.LoadStatus
import app.swipe.SwipeOffsetHolder
import app.ui13.FlowEmitter
import app.ui.screens.parseAssociatedDataOrEmpty
import app.profile.MrSalutationLambda
import util.date.DateFormats
import app.voucher.VoucherRedeemed
import com.bravara.ev.R
import com.bravara.lib.domain.chargingstations.model.LocationRequest
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelViewModel
import com.bravara.lib.mobile_ui.auth.components.chargingcards.voucher.ZendaVoVoucherViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.addressdata.AddressDataViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.userdata.UserDataViewModel
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.f0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Coroutine bodies of several view models and controllers; [caseIndex] selects which one runs.
 */
class ViewModelSuspendLambda(
    private val receiver: Any?,
    private val extra: Any?,
    private val caseIndex: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves receiver null, so it suits only cases 4, 6 and 10, the only ones that never cast
     * receiver; any other case would fail on its cast.
     */
    constructor(extra: Any?, caseIndex: Int) : this(null, extra, caseIndex)

    /**
     * Only cases 4 and 10 read input: case 4 as a payment id and case 10 as the CoroutineScope to
     * collect in. Every case returns Unit except 3 and 4, which return a computed value.
     */
    override suspend fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val sourceToFilter = receiver as TocSource
                // The repository state is combined with the current source's updates, so every
                // change from either side reaches the collector.
                val chargingStationRepository = sourceToFilter.store.state
                val releaseActions = (sourceToFilter.sources.current as SourceHolder).source
                // With no source, a single-null flow stands in; combine waits for each flow to
                // emit once, so this keeps the store state flowing with a null second value.
                val startObserving = releaseActions?.updates ?: flowOf(null)
                combine(
                    chargingStationRepository,
                    startObserving,
                    MergeLambda(sourceToFilter, null, 2),
                )
                    .collect(StateCollector(4, extra as FilterSource, sourceToFilter))
                return Unit
            }

            1 -> {
                (receiver as EventSource).events()
                    .collect(FlowEmitter(extra as AlignmentStrategy, 12))
                return Unit
            }

            2 -> {
                (receiver as LocaleManager).localeChanges
                    .emit(extra as Locale?)
                return Unit
            }

            3 -> {
                // Returns the handler's result directly as this lambda's result, unlike the
                // Unit-returning cases.
                return (receiver as FilterViewModel2).itemHandler
                    .handle(extra as ListItem)
            }

            4 -> {
                val paymentId = input as String
                val paymentSessionRepository = (extra as FilterViewModel2).paymentSessionRepository
                // If no session matches the id, null associated data is passed on rather than
                // raising an error.
                val paymentData = paymentSessionRepository.findSession(paymentId)
                return parseAssociatedDataOrEmpty(paymentData?.associatedData).content
            }

            5 -> {
                val paymentId = extra as String
                val ui = receiver as PaymentSelectionState
                val associatedDataFlow = ui.associatedData
                val mutableStateFlow = ui.selectedPaymentId
                // The id is stored before the selection is read, so observers see the new choice
                // even while its data is still loading.
                mutableStateFlow.update { paymentId }
                val selection = ui.currentSelection.invoke()
                // Cached data is reused only when the current selection already matches. For
                // example, choosing "p1" while the selection is "p1" copies its data; choosing
                // "p1" while it is "p2" clears the data and launches a reload.
                if (selection != null && selection.paymentId == paymentId) {
                    associatedDataFlow.update { selection.associatedData }
                } else {
                    associatedDataFlow.update { null }
                    // Clearing first means the UI never shows the previous payment's data during
                    // the reload.
                    ui.scope.launch(block = ReloadLambda(ui, null, 7))
                }
                return Unit
            }

            6 -> {
                val normalAlarmViewModel = extra as ZalriRelViewModel
                val touchSlopProvider = normalAlarmViewModel.events
                val shapePath = Unit
                // The order load takes no argument, so Unit is passed. The failure branch expects
                // an ApiException, and any other exception type makes the cast throw.
                val location = normalAlarmViewModel.loadOrder.execute(shapePath)
                if (location.isFailure) {
                    val badgeValue = location.exceptionOrNull() as ApiException
                    // Loading is turned off in every outcome before an event is emitted or the
                    // state is changed.
                    normalAlarmViewModel.setLoading(false)
                    val minimumShape = ErrorEvent(ErrorMapping.toErrorText(badgeValue))
                    touchSlopProvider.emit(minimumShape)
                } else {
                    val value = location.getOrNull()
                    normalAlarmViewModel.setLoading(false)
                    if (value != null) {
                        normalAlarmViewModel.order = value
                        val number = normalAlarmViewModel.uiState
                        // The order is stored on the view model before the mapper rewrites only
                        // the content of the current UI state, so the other state fields stay as
                        // they were.
                        val toRange = OrderContentMapper(4, value, normalAlarmViewModel)
                        number.update { value1 ->
                            value1.copy(content = toRange.invoke(value1.content))
                        }
                    } else {
                        // A successful call that yields no order is still reported as an error,
                        // with no text.
                        touchSlopProvider.emit(ErrorEvent(null))
                    }
                }
                return Unit
            }

            7 -> {
                val mutableStateFlow = receiver as ScreenController
                SnapshotFlows.observe(ScreenStateReader(mutableStateFlow, 16))
                    .distinctUntilChanged()
                    .collect(RefCollector(extra as f0_2, 1))
                return Unit
            }

            8 -> {
                val charging = receiver as ChargingSessionController
                val answer = extra as String
                val result = charging.loadSession.execute(answer)
                if (result.isFailure) {
                    charging.updateStatus(LoadStatus.FAILED)
                } else {
                    val badgeValue = result.getOrNull()
                    // COMPLETED is set even when the result is null; the session is stored and
                    // shown only for a non-null value.
                    charging.updateStatus(LoadStatus.COMPLETED)
                    if (badgeValue != null) {
                        charging.session = badgeValue
                        charging.showSession()
                    }
                }
                return Unit
            }

            9 -> {
                val authRequestContext = extra as OrderFlowSharedViewModel
                val tracker = authRequestContext.tracker
                val targetId = receiver as OrderProduct
                val context = targetId.id
                // The tracker gets the product id before the selection use case runs, and the
                // chosen product is stored only after that call returns.
                tracker.setProductId(context)
                tracker.logProductId(context)
                authRequestContext.selectProduct.execute(context)
                authRequestContext.selectedProduct = targetId
                return Unit
            }

            10 -> {
                val data = extra as AvailabilityHost
                val action = input as CoroutineScope
                val availabilityStateFlow = data.availability
                availabilityStateFlow.changes()
                    .collect(StateCollector(6, data, action))
                return Unit
            }

            11 -> {
                val animatable = (receiver as SwipeOffsetHolder).offset as Animatable<Float, *>
                val target = 0.0f
                val spec = extra as AnimationSpec<Float>
                // Suspends until the offset reaches 0 using the given spec, or until another
                // animation on the same Animatable interrupts it.
                animatable.animateTo(target, spec)
                return Unit
            }

            12 -> {
                val view = receiver as OverlayController
                // Moves by the negative of the current offset, which returns the drag to zero; an
                // offset of 120 becomes moveBy(-120).
                view.drag.moveBy(0.0f - view.drag.offset)
                // The overlay is hidden only after it is reset, and the callback runs last.
                view.visibility.shown.value = false
                (extra as Runnable).run()
                return Unit
            }

            13 -> {
                val retryableGpsProvider = receiver as StationListLoader
                val locProvider = retryableGpsProvider.loadStations
                val request = extra as LocationRequest
                val both = locProvider.execute(request)
                if (both.isFailure) {
                    val badgeValue = both.exceptionOrNull() as ApiException
                    // Failures go to the error channel, and the station list is left unchanged.
                    retryableGpsProvider.errors.send(badgeValue)
                } else {
                    val first = both.getOrNull()
                    val min = retryableGpsProvider.stations
                    if (first != null) {
                        val value1 = min.value
                        if (value1 != null) {
                            // The list is replaced only when the items differ, so observers are
                            // not notified again for the same stations. For example, [A, B]
                            // followed by [A, B] is skipped.
                            if (!ListComparison.sameItems(first, value1)) min.value = first
                        } else min.value = first
                    } else {
                        // A null result clears the list to empty rather than null, then launches a
                        // retry in the loader's scope.
                        min.value = emptyList()
                        retryableGpsProvider.scope.launch(
                            block = StationRetryLambda(retryableGpsProvider, null, 1),
                        )
                    }
                }
                return Unit
            }

            14 -> {
                val view = receiver as ZendaVoVoucherViewModel
                val voucherRepository = view.redeemVoucher
                // The voucher code from extra is sent with a null second field.
                val request = ZendaVoVoucher(extra as String, null)
                val first = voucherRepository.execute(request)
                if (first.isFailure) {
                    val badgeValue = first.exceptionOrNull() as ApiException
                    view.uiState.value = view.uiState.value.copy(isLoading = false)
                    // An error message is shown only for errors that map to an auth error; any
                    // other failure just clears loading with no message.
                    if (ErrorMapping.toAuthError(badgeValue) != null) {
                        view.uiState.value = view.uiState.value.copy(
                            errorMessage = view.resources.getString(
                                R.string.tariffs_and_cards_charging_cards_redeem_voucher_error,
                            ),
                        )
                    }
                } else {
                    val badgeValue = first.getOrNull()
                    view.uiState.value = view.uiState.value.copy(isLoading = false)
                    if (badgeValue != null) {
                        // Redemption success is signalled through the event channel, not through
                        // uiState.
                        view.events.send(VoucherRedeemed(badgeValue))
                    }
                }
                return Unit
            }

            15 -> {
                val addressDataViewModel = receiver as AddressDataViewModel
                // Loading is set before the call. The success branch does not clear it here and
                // instead launches the address reload.
                addressDataViewModel.setLoading(true)
                val addressFetchUseCase = addressDataViewModel.updateAddress
                val headIndex = extra as UserProfile
                val first = addressFetchUseCase.execute(headIndex)
                if (first.isFailure) {
                    val badgeValue = first.exceptionOrNull() as ApiException
                    addressDataViewModel.setLoading(false)
                    addressDataViewModel.messages.show(
                        ErrorMapping.toAuthError(badgeValue)?.message
                            ?: addressDataViewModel.resources.getString(R.string.error_network_no_connection_message)
                    )
                } else {
                    addressDataViewModel.viewModelScope.launch(
                        block = AddressReloadLambda(
                            addressDataViewModel,
                            null,
                            0
                        ),
                    )
                }
                return Unit
            }

            else -> {
                val badgeViewModel = receiver as UserDataViewModel
                val getUserDataUseCase = badgeViewModel.saveUserData
                val update = extra as UserProfile
                val first = getUserDataUseCase.execute(update)
                if (first.isFailure) {
                    val badgeValue = first.exceptionOrNull() as ApiException
                    // On failure the form is rebuilt from the stored profile, undoing the unsaved
                    // edits; each missing field becomes an empty string.
                    val lastConfiguredContent = badgeViewModel.currentUiState()
                    val supportBadgeMap = EvveViaUtils.currentProfile()
                    val updatedContent = lastConfiguredContent.copy(
                        isLoading = false,
                        street = supportBadgeMap.street ?: "",
                        number = supportBadgeMap.number ?: "",
                        postalCode = supportBadgeMap.postalCode ?: "",
                        birthday = supportBadgeMap.birthday?.let { value ->
                            var date: Date? = null
                            try {
                                // The birthday is parsed with the API format and shown with the
                                // display format; a missing or unparsable value becomes "".
                                date = DateFormats.apiFormat.parse(value)
                            } catch (e: Exception) {
                                // an unparsable birthday is shown as empty
                            }
                            date?.let { DateFormats.displayFormat.format(it) } ?: ""
                        } ?: "",
                        email = supportBadgeMap.email ?: "",
                        phoneNumber = supportBadgeMap.phoneNumber ?: "",
                    )
                    // Replacing the whole state also clears loading, since the copy sets isLoading
                    // to false.
                    badgeViewModel.uiState.value = updatedContent
                    badgeViewModel.messages.show(
                        ErrorMapping.toAuthError(badgeValue)?.message
                            ?: badgeViewModel.resources.getString(R.string.error_network_no_connection_message)
                    )
                } else {
                    val badgeValue = first.getOrNull()
                    badgeViewModel.setLoading(false)
                    if (badgeValue != null) {
                        // The saved profile becomes the shared default before the event is sent,
                        // so anything reacting to the event already sees the new value.
                        EvveViaUtils.defaultSettings = badgeValue
                        badgeViewModel.events.send(MrSalutationLambda)
                    }
                }
                return Unit
            }
        }
    }
}
