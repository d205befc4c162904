/*
 * Confirms an order from the summary screen, and runs database-provider work through a
 * DisableCardContinuation. confirmOrder shows loading, sends a ConfirmOrderRequest through the
 * view model's contract repository, then branches. On success it records an analytics event and
 * launches a follow-up task in the view model scope. On failure it reports to Crashlytics and
 * switches the state to an error. The two variant functions differ only in which flags go to
 * execute and to the continuation, and in the trailing index.
 */
package app.ordersummary

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.coroutines3.DatabaseProvider
import app.ui.CoroutineTask
import com.bravara.lib.mobile_ui.orderflow.ui.summary.OrderFlowSummaryViewModel
import app.orderflow.SummarySuccess
import app.orderflow.OrderSummaryError
import app.auth.errors.ErrorInfo
import app.util.ResultFailure
import checkout.ConfirmOrderRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

object OrderConfirmationCoroutine {

    suspend fun variantZero(
        dbProvider: DatabaseProvider,
    hasItems: Boolean,
    isNotEmpty: Boolean,
    objectVariants: (Any?) -> Any?,
    ): Any? {
        // True only when hasItems is true and the provider is disabled or unavailable; for
        // example, enabled but unavailable with items gives true.
        val hasVariantTypes = (!dbProvider.isEnabled() || !dbProvider.isAvailable()) && hasItems
        return dbProvider.execute(
            isNotEmpty,
            DisableCardContinuation(hasVariantTypes, isNotEmpty, dbProvider, null, objectVariants, 0),
        )
    }

    suspend fun variantOne(
        dbProvider: DatabaseProvider,
    hasItems: Boolean,
    isNotEmpty: Boolean,
    objectVariants: (Any?) -> Any?,
    ): Any? {
        val isActive = isNotEmpty
        // Unlike variantZero, hasItems is the execute flag here, and isNotEmpty goes straight into
        // the continuation unchanged, with index 1.
        return dbProvider.execute(
            hasItems,
            DisableCardContinuation(isActive, hasItems, dbProvider, null, objectVariants, 1),
        )
    }

    suspend fun confirmOrder(
        viewModel: OrderFlowSummaryViewModel,
        currentState: SummarySuccess,
        shouldAutoToggle: Boolean,
        shouldRefreshSession: Boolean,
    ) {
        val orderFlowSummaryUiModel = currentState.orderFlowSummaryUiModel
        // Loading is shown before the repository call suspends, so the UI reflects the pending
        // request.
        viewModel.mutableState.value = currentState.copy(showLoading = true)
        val result = viewModel.contractRepository.confirmOrder(
            ConfirmOrderRequest(shouldAutoToggle, shouldRefreshSession)
        )
        if (result.value !is ResultFailure) {
            result.value as Unit
            // orEmpty keeps the parameter non-null; the same value is passed to the follow-up task.
            val tariffName = orderFlowSummaryUiModel.tariff.info.name.orEmpty()
            val params = mapOf("tariffName" to tariffName)
            // The same event and params go both to the provider's service directly and through
            // Tracking.
            AnalyticsProvider.ADJUST.service.trackEvent("weykr6", params)
            Tracking.recordEventParams("weykr6", AnalyticsProvider.ADJUST, params)
            viewModel.viewModelScope.launch(block = CoroutineTask(viewModel, tariffName, null, 10))
        } else {
            val error = result.unwrap() as ErrorInfo
            val exception = RuntimeException("Order confirmation failed: $error")
            FirebaseCrashlytics.getInstance().recordException(exception)
            // Loading is cleared on the last success state before the error state replaces it.
            viewModel.mutableState.value = currentState.copy(showLoading = false)
            viewModel.mutableState.value = OrderSummaryError(error)
        }
    }
}
