package app.tariff3

import androidx.lifecycle.viewModelScope
import app.checkout.HasOutstandingAmount
import app.checkout.NoOutstandingAmount
import app.result.unwrap
import app.tariff.ChargeState
import app.tariff.Tariff
import androidx.navigation.toRoute
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffDetailsRoute
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.ResetEvent

/**
 * Runs the launch action chosen by caseIndex: 0 applies the route, 1 handles booking, 2 navigates
 * again, and any other value loads cancellation details.
 */
internal class TariffDetailsLaunchBlock(
    private val viewModel: TariffDetailsViewModel,
    completion: Continuation<Unit>?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    /** Run as a coroutine body (viewModelScope.launch). */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (caseIndex) {
            0 -> {
                val route = viewModel.savedStateHandle.toRoute<TariffDetailsRoute>()

                // Every update casts dataState to TariffDetailsUiState, so any other data state
                // throws ClassCastException.
                viewModel.uiState.update {
                    it.copy(
                        dataState = (it.dataState as TariffDetailsUiState).copy(
                            isFromProfile = route.isFromProfile,
                            joinCode = route.joinCode,
                            partnerProgram = route.partnerProgram
                        )
                    )
                }

                // A null initialTariffIndex leaves the current index and the paging flag
                // unchanged.
                route.initialTariffIndex?.let { indexStr ->
                    // An invalid index falls back to the first tariff
                    val index = try {
                        // Only text that fails to parse falls back. "3" becomes index 3 as given.
                        indexStr.toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                    viewModel.uiState.update {
                        it.copy(
                            dataState = (it.dataState as TariffDetailsUiState).copy(
                                currentTariffIndex = index,
                                isPagingEnabled = true
                            )
                        )
                    }
                }

                val fullRoute =
                    viewModel.savedStateHandle.toRoute<TariffDetailsRoute>()
                viewModel.navigateToRoute(
                    route = fullRoute,
                    forceUpdate = false
                )
            }

            1 -> {
                val outstandingPaymentsResult =
                    viewModel.outstandingAmountChecker.runCatchingSuspend(Unit)
                val outstandingPayments = outstandingPaymentsResult.unwrap()

                when (outstandingPayments) {
                    is HasOutstandingAmount -> {
                        // The reminder is stored before the event is sent, so the
                        // ShowPaymentReminder handler can already read it.
                        viewModel.paymentReminder.value = outstandingPayments.paymentReminder
                        viewModel.events.send(ShowPaymentReminder)
                    }

                    is NoOutstandingAmount -> {
                        viewModel.events.send(Availability)
                    }

                    else -> {
                        // Any other outcome continues with the shown tariff. Without
                        // tariffDetailsUi nothing is sent or loaded.
                        val currentState = viewModel.uiState.value
                        val dataState = currentState.dataState as TariffDetailsUiState
                        val tariffDetailsUi = dataState.tariffDetailsUi

                        tariffDetailsUi?.let { details ->
                            val tariff = details.tariff as Tariff
                            val chargeState = tariff.state

                            // A booked tariff raises TariffBookedEvent only when tariffBookedUi
                            // exists. Otherwise nothing happens.
                            if (chargeState == ChargeState.BOOKED) {
                                if (dataState.tariffBookedUi != null) {
                                    viewModel.events.send(
                                        TariffBookedEvent
                                    )
                                }
                            } else {
                                // Partner tariffs open the advantage screen outside the order flow
                                // instead of starting a task here.
                                if (tariff.partnerProductInformation != null) {
                                    viewModel.events.send(
                                        NavigateAdvantageTariffScreen(
                                            isInOrderFlow = false,
                                            advantageTariff = tariff
                                        )
                                    )
                                } else {
                                    // Captured before the loader update, so TaskCoroutine receives
                                    // the state from before loading began.
                                    val stateBeforeLoading = viewModel.uiState.value
                                    viewModel.uiState.update {
                                        it.copy(
                                            contentLoaderState = it.contentLoaderState.applyEvent(
                                                false,
                                                ResetEvent()
                                            )
                                        )
                                    }

                                    // Launched in viewModelScope, so run() returns without waiting
                                    // for the task to finish.
                                    viewModel.viewModelScope.launch {
                                        TariffDetailsViewModel.TaskCoroutine(
                                            viewModel,
                                            tariff,
                                            stateBeforeLoading
                                        ).invoke()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            2 -> {
                val route = viewModel.savedStateHandle.toRoute<TariffDetailsRoute>()
                viewModel.navigateToRoute(
                    route = route,
                    forceUpdate = false
                )
            }

            else -> {
                // Shows the confirmation at once with placeholder values and isLoading = true
                // while the details load.
                viewModel.uiState.update {
                    it.copy(
                        dataState = (it.dataState as TariffDetailsUiState).copy(
                            tariffCancellationState = Confirmation(
                                uiState = TariffCancellationConfirmationUiState(
                                    lastPossibleContractDate = "",
                                    userHasChargeCard = false,
                                    userHasCreditOrVoucher = false,
                                    isLoading = true
                                )
                            )
                        )
                    )
                }

                // The update re-reads the current dataState, so changes made while loading are
                // kept and only the cancellation state is replaced.
                val uiState = viewModel.loadTariffCancellationDetails()
                viewModel.uiState.update { state ->
                    state.copy(
                        dataState = (state.dataState as TariffDetailsUiState).copy(
                            tariffCancellationState = Confirmation(uiState = uiState)
                        )
                    )
                }
            }
        }
    }
}
