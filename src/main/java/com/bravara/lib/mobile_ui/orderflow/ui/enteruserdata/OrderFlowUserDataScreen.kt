package com.bravara.lib.mobile_ui.orderflow.ui.enteruserdata

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowInputField
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowStepLayout

/**
 * The order flow's user data step: name, birthday, phone number and e-mail address of the
 * customer. Continue validates the form (PersonalDataFormViewModel.validate) and moves on to the
 * address step only when every field is valid; otherwise the fields show their errors.
 */
@Composable
fun OrderFlowUserDataScreen(
    onNext: () -> Unit,
    sharedViewModel: OrderFlowSharedViewModel? = null,
    viewModel: OrderFlowUserDataViewModel = hiltViewModel(),
) {
    // The form is held in Compose state, so reading it here recomposes on every change.
    val form = viewModel.getFormState()
    OrderFlowStepLayout(
        buttonText = stringResource(R.string.order_flow_add_user_data_button_continue),
        buttonTestTag = "order_flow.add_user_data.button.continue",
        onButtonClick = { viewModel.submit(sharedViewModel?.orderToCreate(), onNext) },
    ) {
        OrderFlowInputField(
            label = stringResource(R.string.user_data_personal_input_first_name_placeholder),
            value = form.firstName,
            error = form.firstNameError,
            testTag = "order_flow.add_user_data.input_field.first_name",
            onValueChange = viewModel::setFirstName,
        )
        OrderFlowInputField(
            label = stringResource(R.string.user_data_personal_input_last_name_placeholder),
            value = form.lastName,
            error = form.lastNameError,
            testTag = "order_flow.add_user_data.input_field.last_name",
            onValueChange = viewModel::setLastName,
        )
        OrderFlowInputField(
            label = stringResource(R.string.user_data_personal_input_birthday_placeholder),
            value = form.birthday,
            error = form.birthdayError,
            testTag = "order_flow.add_user_data.input_field.birthday",
            onValueChange = viewModel::setBirthday,
        )
        OrderFlowInputField(
            label = stringResource(R.string.user_data_personal_input_phone_placeholder),
            value = form.phoneNumber,
            error = form.phoneNumberError,
            testTag = "order_flow.add_user_data.input_field.phone",
            onValueChange = viewModel::setPhoneNumber,
        )
        OrderFlowInputField(
            label = stringResource(R.string.user_data_personal_input_email_placeholder),
            value = form.email,
            error = form.emailError,
            testTag = "order_flow.add_user_data.input_field.email",
            onValueChange = viewModel::setEmail,
        )
    }
}
