/*
 * Shows the SEPA step from three state flows of one view model and sends every input, checkbox and
 * continue action back to it. Field values, field errors and the mandate's error colour come from
 * those collected states, so each new emission recomposes the form. Navigation happens only
 * through the view model's event flow, and the loading flag is read separately from a Compose
 * State rather than from a flow.
 */
package com.bravara.lib.mobile_ui.orderflow.ui.entersepa

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowInputField
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowStepLayout

/**
 * The order flow's SEPA direct debit entry: account holder, IBAN and the SEPA mandate. Continue
 * checks the entries and adds them to the order (OrderFlowEnterSepaViewModel.onContinueClick); the
 * step moves on to the summary once the order service took them.
 */
@Composable
fun OrderFlowEnterSepaScreen(
    onSepaStored: () -> Unit,
    viewModel: OrderFlowEnterSepaViewModel = hiltViewModel(),
) {
    // The three flows are read crosswise: the IBAN field reads formState, the account holder field
    // reads bankState, and the mandate reads sepaState.
    val iban by viewModel.formState.collectAsState()
    val accountHolder by viewModel.bankState.collectAsState()
    val mandate by viewModel.sepaState.collectAsState()
    // Keyed on the view model, so collection starts once per instance and restarts only if a
    // different instance is passed in.
    LaunchedEffect(viewModel) {
        // The event's payload is ignored: any emitted event calls onSepaStored.
        viewModel.eventFlow.collect { onSepaStored() }
    }
    // The SEPA form holds its loading flag in Compose state (PersonalDataFormViewModel).
    @Suppress("UNCHECKED_CAST")
    val isLoading = (viewModel.isLoading as? State<Boolean>)?.value == true
    // If isLoading is not a State<Boolean>, the as? cast yields null and the button is never shown
    // as loading.
    OrderFlowStepLayout(
        buttonText = stringResource(R.string.payment_method_selection_sepa_button_title),
        buttonTestTag = "order_flow.enter_sepa.button.continue",
        onButtonClick = viewModel::onContinueClick,
        isLoading = isLoading,
    ) {
        OrderFlowInputField(
            label = stringResource(R.string.payment_method_selection_sepa_input_upper_placeholder),
            value = accountHolder.accountHolderInput,
            // An empty error marks the field without a text.
            error = accountHolder.accountHolderInputError,
            testTag = "order_flow.enter_sepa.input_field.account_holder",
            onValueChange = viewModel::setInputValue,
        )
        // IBAN edits go to setInput, while account holder edits go to setInputValue.
        OrderFlowInputField(
            label = stringResource(R.string.payment_method_selection_sepa_input_lower_placeholder_not_focused),
            value = iban.ibanInput,
            error = iban.ibanInputError,
            testTag = "order_flow.enter_sepa.input_field.iban",
            onValueChange = viewModel::setInput,
        )
        // Only the Checkbox is clickable; tapping the mandate text does not toggle it.
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            Checkbox(
                checked = mandate.checkboxState,
                onCheckedChange = viewModel::onMandateCheckedChange,
                modifier = Modifier.testTag("order_flow.enter_sepa.checkbox.mandate"),
            )
            // checkboxError colours only this text; the checkbox itself keeps its normal style.
            Text(
                text = stringResource(R.string.order_flow_enter_sepa_mandate_checkbox_text),
                style = MaterialTheme.typography.bodyMedium,
                color = if (mandate.checkboxError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
