/*
 * Collects the view model's summary state and shows a loading view until a SummarySuccess arrives.
 * After that, the whole form is drawn from its orderFlowSummaryUiModel. Every checkbox sends its
 * change back to the view model, which produces the next state, so what the checkboxes show always
 * comes from that model. The view model's event flow hands the confirmed tariff name to the
 * caller; ordering itself starts in viewModel.onOrderClick.
 */
package com.bravara.lib.mobile_ui.orderflow.ui.summary

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.orderflow.SummarySuccess
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowLoading
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowStepLayout

/**
 * The order flow's summary: the tariff to be ordered, the legal documents to accept and the two
 * order options. Ordering is possible once the three documents are accepted; the confirmed order
 * (the tariff's name) goes to [onOrderConfirmationSuccess]. The user may also leave the flow.
 */
@Composable
internal fun OrderFlowSummaryScreen(
    sharedViewModel: OrderFlowSharedViewModel,
    onExitOrderFlow: () -> Unit,
    onOrderConfirmationSuccess: (Any?) -> Unit,
    viewModel: OrderFlowSummaryViewModel = hiltViewModel(),
) {
    // Each state emitted by the flow recomposes the screen.
    val state by viewModel.state.collectAsState()
    // Runs once per view model instance. Every emitted value is passed on unchanged as the tariff
    // name.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { tariffName -> onOrderConfirmationSuccess(tariffName) }
    }
    // Any state other than SummarySuccess counts as loading here.
    val success = state as? SummarySuccess
    if (success == null) {
        // The early return skips everything below, including the exit button, so the flow cannot
        // be left from this screen while it is loading.
        OrderFlowLoading()
        return
    }
    val details = success.orderFlowSummaryUiModel
    // The button needs all three legal documents to be accepted. The two options do not affect it:
    // with terms and cancellation accepted but data protection not, the button stays disabled
    // whatever the options are.
    OrderFlowStepLayout(
        buttonText = stringResource(R.string.order_flow_summary_button_order),
        buttonTestTag = "order_flow.summary.button.order",
        onButtonClick = viewModel::onOrderClick,
        buttonEnabled = details.isTermsAccepted && details.isCancellationAccepted && details.isDataProtectionAccepted,
        isLoading = success.showLoading,
    ) {
        // A null tariff name shows as empty text.
        Text(text = details.tariff.info.name.orEmpty(), style = MaterialTheme.typography.titleLarge)
        // The legal document checkboxes never show the error colour (isError = false); each sends
        // its new value tagged with its document type.
        SummaryCheckbox(
            text = stringResource(R.string.order_flow_summary_checkbox_terms_and_conditions_text),
            checked = details.isTermsAccepted,
            isError = false,
            testTag = "order_flow.summary.checkbox.terms",
        ) { viewModel.onLegalDocumentCheckedChange(it, OrderFlowSummaryViewModel.LegalDocumentType.TERMS) }
        SummaryCheckbox(
            text = stringResource(R.string.order_flow_summary_checkbox_cancellation_text),
            checked = details.isCancellationAccepted,
            isError = false,
            testTag = "order_flow.summary.checkbox.cancellation",
        ) { viewModel.onLegalDocumentCheckedChange(it, OrderFlowSummaryViewModel.LegalDocumentType.CANCELLATION) }
        SummaryCheckbox(
            text = stringResource(R.string.order_flow_summary_checkbox_data_protection_text),
            checked = details.isDataProtectionAccepted,
            isError = false,
            testTag = "order_flow.summary.checkbox.data_protection",
        ) { viewModel.onLegalDocumentCheckedChange(it, OrderFlowSummaryViewModel.LegalDocumentType.DATA_PROTECTION) }
        // The first argument tells the view model which option changed: true here for the primary
        // option and false below for the secondary one. The second argument is the new checked
        // value.
        SummaryCheckbox(
            text = stringResource(R.string.order_flow_summary_option_primary_text),
            checked = details.isPrimaryOptionChecked,
            isError = details.isPrimaryOptionErrorShown,
            testTag = "order_flow.summary.checkbox.primary_option",
        ) { viewModel.onOptionCheckedChange(true, it) }
        // The secondary option's error flag comes from the model, just like the primary option's.
        SummaryCheckbox(
            text = stringResource(R.string.order_flow_summary_option_secondary_text),
            checked = details.isSecondaryOptionChecked,
            isError = details.isSecondaryOptionErrorShown,
            testTag = "order_flow.summary.checkbox.secondary_option",
        ) { viewModel.onOptionCheckedChange(false, it) }
        // Cancelling calls the same exit callback the caller passes in; no view model call happens
        // here.
        OutlinedButton(
            onClick = onExitOrderFlow,
            modifier = Modifier.fillMaxWidth().testTag("order_flow.summary.button.cancel"),
        ) {
            Text(text = stringResource(R.string.order_flow_cancellation_bottom_sheet_button_cancel_process))
        }
    }
}

/**
 * A checkbox with a label in one row. Only the checkbox reacts to taps, and isError colours only
 * the label.
 */
@Composable
private fun SummaryCheckbox(text: String, checked: Boolean, isError: Boolean, testTag: String, onCheckedChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
        // The test tag is set on the checkbox itself, not on the row.
        Checkbox(checked = checked, onCheckedChange = onCheckedChange, modifier = Modifier.testTag(testTag))
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium,
            color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
        )
    }
}
