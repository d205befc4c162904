package com.bravara.lib.mobile_ui.orderflow.ui.joincode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.core.MixedComponent
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffOverviewRoute
import components.AppTextField
import components.PrimaryActionButton
import components.TopBarIconButton
import components.TopBarScreen
import components.TrackScreen
import joincode.JoinCodeValid
import joincode.OnSharedCodeRedeem
import joincode.submitJoinCode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import theme.LocalAppColors
import theme.themeColor

/**
 * Entry of a join code: the input follows JoinCodeViewModel's length and pattern rules; submitting
 * a valid code checks it (submitJoinCode) and an accepted code, or a redeemed shared code, opens
 * the tariff overview of the order flow in [tariffManagementContext] (the route's encoded form).
 * The accepted code's result (code and partner program) goes to [sharedViewModel] first: the
 * overview shows that partner program's tariffs and the order carries the code.
 */
@Composable
fun JoinCodeScreen(
    modifier: Modifier,
    navigator: MixedComponent,
    tariffManagementContext: String,
    sharedViewModel: OrderFlowSharedViewModel,
    viewModel: JoinCodeViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    val colors = LocalAppColors.current
    TrackScreen("orderFlow_join_code")

    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            if (event is JoinCodeValid) sharedViewModel.mutableState.update { it.copy(joinCodeValidationResult = event.joinCodeValidationResult) }
            if (event is JoinCodeValid || event is OnSharedCodeRedeem) {
                navigator.emitRoute(
                    TariffOverviewRoute(
                        isFromProfile = false,
                        tariffManagementContext = tariffManagementContext,
                        tariffDetailId = null,
                        isFromDrawer = false,
                        openDetail = false,
                    )
                )
            }
        }
    }

    TopBarScreen(
        modifier = modifier,
        title = stringResource(R.string.join_code_title),
        navigationButton = TopBarIconButton(
            icon = R.drawable.ic24_arrow_left,
            tintColor = themeColor(colors?.topBar?.icon),
            automationId = "join_code.button.back",
            onClick = { navigator.navigateBack() },
        ),
    ) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.margin_medium))) {
            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                value = state.joinCode,
                onValueChange = viewModel::onInputChanged,
                label = stringResource(R.string.join_code_input_label),
                errorText = state.errorMessage,
                testTag = "join_code.input",
                enabled = !state.isLoading,
            )
            if (state.isLoading) {
                CircularProgressIndicator(modifier = Modifier.padding(top = dimensionResource(R.dimen.margin_medium)))
            }
            PrimaryActionButton(
                modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.margin_medium)),
                text = stringResource(R.string.join_code_button_submit),
                testTag = "join_code.button.submit",
                // Only a code that passes the input rules is checked, and only once at a time, in the view model's
                // scope (the first commit's submitJoinCode(): Job).
                onClick = {
                    if (state.isJoinCodeInputValid && !state.isLoading) {
                        viewModel.viewModelScope.launch { viewModel.submitJoinCode() }
                    }
                },
            )
        }
    }
}
