/*
 * Renders two screens as callable composables, each choosing what to draw from a state value.
 * PaymentScreenContent reads a PaymentScreenState and shows one of three things: a loading dialog,
 * an error screen that retries through viewModel.initData, or PaymentDataScreen fed by five other
 * State holders and by callbacks into the view model. ChargingCardsScreenContent branches on a
 * ZendaVoUiState inside a themed, padded Box. Neither class keeps state of its own; everything
 * comes in through its constructor.
 */
package app.databank

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import zendavo.ui.ZendaVoUiState
import app.zendavo.ui.ErrorState
import zendavo.ui.Loading
import zendavo.ui.SuccessState
import app.payment.model.PaymentInfoUiState
import app.theme.LocalAppTheme
import app.theme.toComposeColor
import app.ui.auth.AuthErrorScreen
import app.ui.compose5.ComposableHelpers
import app.ui.error.ErrorScreen
import app.ui.error.shouldShowAuthErrorScreen
import app.ui.screens.PaymentDataScreen
import app.ui.screens2.ChargingCardsContent
import app.dispatch2.x_2
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.overview.DatabankOverviewViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavCallback

class PaymentScreenContent(
    val viewModel: DatabankOverviewViewModel,
    val navCallback: OrderFlowNavCallback,
    val primaryAction: () -> Unit,
    val secondaryAction: () -> Unit,
    val uiState: State<PaymentScreenState>,
    val userData: State<UserDataUiState>,
    val billingAddress: State<BillingAddressUiState>,
    val paymentMethods: State<PaymentMethodsUiState>,
    val paymentInfo: State<PaymentInfoUiState>,
    val dialogState: State<PaymentScreenDialogState>
) {
    /**
     * Reading each State's value during composition makes the screen recompose when that holder
     * changes.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // State.value can't be smart-cast, so the error branch casts again with as?; a value
        // matching none of the three branches draws nothing.
        when (uiState.value) {
            IdleState -> {
                ComposableHelpers.showLoadingDialog()
            }

            is ErrorUiState -> ErrorScreen(
                authError = (uiState.value as? ErrorUiState)?.authError,
                onRetry = viewModel::initData
            )

            // Add-payment clicks are wrapped in a lambda so the stored navCallback reaches
            // onAddPaymentClicked.
            ContentState -> PaymentDataScreen(
                Modifier.padding(paddingValues).fillMaxSize(),
                userData.value,
                billingAddress.value,
                paymentMethods.value,
                paymentInfo.value,
                dialogState.value,
                { viewModel.onAddPaymentClicked(navCallback) },
                viewModel::updateDialogEvents,
                primaryAction,
                secondaryAction,
                viewModel::showPaymentReminderBottomSheet
            )
        }
    }
}

class ChargingCardsScreenContent(
    val state: ZendaVoUiState,
    val onRetry: () -> Unit,
    val scrollState: x_2,
    val onSetMainCard: (String) -> Unit,
    val onShowOrderHistory: () -> Unit,
    val onShowZendaVoDetails: () -> Unit,
    val onShowPayment: () -> Unit,
    val onReportLoss: () -> Unit,
    val onShowBlock: () -> Unit,
    val onShowReplace: () -> Unit
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Background is set before padding, so the theme colour fills the whole area while content
        // sits inside the insets; a missing theme hands null to toComposeColor.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(toComposeColor(LocalAppTheme.current?.colors?.background))
                .padding(paddingValues)
        ) {
            // state is a constructor val, so each branch smart-casts it and can read authError
            // directly.
            when (state) {
                is Loading -> {
                    ComposableHelpers.showLoadingDialog()
                }

                is ErrorState -> {
                    // The dedicated auth screen is used only for a non-null authError that
                    // shouldShowAuthErrorScreen accepts; every other error, with or without
                    // authError, goes to ErrorScreen.
                    if (state.authError != null && shouldShowAuthErrorScreen(state.authError)) {
                        AuthErrorScreen(
                            authError = state.authError,
                            onRetry = onRetry
                        )
                    } else {
                        ErrorScreen(
                            authError = state.authError,
                            onRetry = onRetry
                        )
                    }
                }

                is SuccessState -> ChargingCardsContent(
                    state,
                    scrollState,
                    onSetMainCard,
                    onShowOrderHistory,
                    onShowZendaVoDetails,
                    onShowPayment,
                    onReportLoss,
                    onShowBlock,
                    onShowReplace
                )
            }
        }
    }
}
