/*
 * Renders the charging card activation screen. ActivateZendaVoScreen collects the view model's
 * state, card number and profile-requirement events, and hands them to EnableZendaVoContent, which
 * draws the title, the card number field, an info box and the continue button. Input runs in a
 * loop: each accepted edit goes through onCardNumberChanged to the view model, and its cardNumber
 * flow brings the new text back as the field's value. Continue and the keyboard Done both send the
 * current number to onEnterCodeClicked. The state then drives the loading overlay, the field's
 * error and, once it is Activated, onZendaVoActivated.
 */
@file:JvmName("ChargingScreensKt")
@file:JvmMultifileClass

package app.charging6

import activation.ActivateChargingCardUiState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.buttons.ButtonSize
import buttons.ButtonStyle
import buttons.ButtonType
import colorutils.automationId
import colorutils.toColor
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.components.chargingcards.activate.ActivateZendaVoViewModel
import components.AppTextField
import components.InfoBox
import components.QrCodeIconButton
import scaffold.AppScaffold
import theme.LocalAppColors
import theme.LocalAppTypography
import toolbar.ToolbarIcon
import widgets.AppPrimaryButton
import widgets.LoadingOverlay

/**
 * Card number input with the continue button for activating a charging card.
 */
@Composable
fun EnableZendaVoContent(
        modifier: Modifier,
        uiState: ActivateChargingCardUiState,
        cardNumber: String,
        minLength: Int,
        maxLength: Int,
        title: String?,
        onEnterCodeClicked: (String) -> Unit,
        onQrCodeIconClicked: () -> Unit,
        onZendaVoActivated: (String) -> Unit,
        onCardNumberChanged: (String) -> Unit,
) {
    // Remembered so the same requester survives recompositions and stays bound to the text field
    // below.
    val focusRequester = remember { FocusRequester() }
    // Every action below clears focus first, which takes focus off the text field before the
    // callback runs.
    val focusManager = LocalFocusManager.current
    // Keyed on uiState, so the callback fires once each time the state becomes Activated, not on
    // every recomposition. It receives the cardNumber value current when the effect starts.
    LaunchedEffect(uiState) {
        if (uiState is ActivateChargingCardUiState.Activated) {
            onZendaVoActivated(cardNumber)
        }
    }
    // The overlay follows the state on each recomposition: it shows while the state is Loading and
    // goes away as soon as the view model moves to any other state.
    LoadingOverlay(uiState is ActivateChargingCardUiState.Loading)
    // The full-size Box lets the continue button sit at the bottom edge while the column keeps its
    // content height at the top.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
                modifier = modifier
                        .wrapContentHeight(align = Alignment.Top)
                        .padding(dimensionResource(R.dimen.default_margin_small)),
        ) {
            Text(
                    text = stringResource(R.string.enable_charge_card_title),
                    color = LocalAppColors.current?.text?.primary.toColor(),
                    style = LocalAppTypography.current.headline.copy(fontSize = 20.sp),
            )
            Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.default_margin_large)))
            // An error is shown only while the last activation failed; it disappears as soon as
            // the state moves on.
            val errorText = if (uiState is ActivateChargingCardUiState.Failed) {
                stringResource(R.string.enable_charge_card_activation_failed_text)
            } else {
                null
            }
            // The range is inclusive: with, say, minLength 8 and maxLength 12, lengths 8 to 12 are
            // valid and 7 is not. The result only switches the keyboard action between Done and
            // None.
            val length = cardNumber.length
            val isLengthValid = minLength <= length && length <= maxLength
            // The field is driven by cardNumber. onValueChange drops any edit longer than
            // maxLength as a whole, so with maxLength 12 a paste that would make 13 characters
            // leaves the old text. Edits within the limit are passed on, but they show only after
            // cardNumber comes back changed. Capitalisation is set to characters, and Done clears
            // focus and submits the current number.
            AppTextField(
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    value = cardNumber,
                    errorText = errorText,
                    testTag = "charging_cards.activate.text_field",
                    onValueChange = {
                        if (it.length <= maxLength) {
                            // Shorter text is passed on as well, including the empty string, so
                            // deleting is never blocked.
                            onCardNumberChanged(it)
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Characters,
                            keyboardType = KeyboardType.Text,
                            imeAction = if (isLengthValid) ImeAction.Done else ImeAction.None,
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                        onEnterCodeClicked(cardNumber)
                    }),
                    trailingIcon = {
                        QrCodeIconButton(onClick = {
                            focusManager.clearFocus()
                            onQrCodeIconClicked()
                        })
                    },
            )
            Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.default_margin_large)))
            // The box is always drawn, but its text appears only for a non-null title.
            // ActivateZendaVoScreen passes null, so there the box stays empty.
            InfoBox(modifier = Modifier.fillMaxWidth()) {
                title?.let { Text(text = it) }
            }
        }
        // Same range check as isLengthValid, so the button and the keyboard Done action are
        // enabled together.
        val isButtonEnabled = minLength <= cardNumber.length && cardNumber.length <= maxLength
        // Aligned to the bottom centre of the Box, so it keeps its place however tall the column
        // grows. The click itself does no length check; the range result goes only into the style
        // as isButtonEnabled.
        AppPrimaryButton(
                modifier = Modifier
                        .automationId("charging_cards.activate.continue")
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.margin_medium))
                        .padding(bottom = dimensionResource(R.dimen.default_margin_large)),
                text = stringResource(R.string.enable_charge_card_button_text),
                style = ButtonStyle(
                        ButtonType.PRIMARY,
                        ButtonSize.LARGE,
                        isButtonEnabled,
                        false,
                        false,
                        PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                ),
                onClick = {
                    focusManager.clearFocus()
                    onEnterCodeClicked(cardNumber)
                },
        )
    }
}

/**
 * Primary screen for activating a charging card.
 */
@Composable
fun ActivateZendaVoScreen(
        modifier: Modifier = Modifier,
        viewModel: ActivateZendaVoViewModel,
        minLength: Int,
        maxLength: Int,
        onProfileRequirementsUnmet: (String) -> Unit,
        onBackClicked: () -> Unit,
        onEnterCodeClicked: (String) -> Unit,
        onQrCodeIconClicked: () -> Unit,
        onZendaVoActivated: (String) -> Unit,
) {
    // Both are State holders read through .value in the content lambda, so a new state or card
    // number from the view model recomposes EnableZendaVoContent.
    val uiState = viewModel.uiState.collectAsState()
    val cardNumber = viewModel.cardNumber.collectAsState()
    val profileRequirementsEvents = viewModel.profileRequirementsEvents
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(Unit) {
        // Events are collected only while the lifecycle is at least STARTED. Collection is
        // cancelled on stop and starts again on the next start. LaunchedEffect(Unit) sets this up
        // once for as long as the screen stays in composition.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each event's string goes to onProfileRequirementsUnmet unchanged.
            profileRequirementsEvents.collect { onProfileRequirementsUnmet(it) }
        }
    }
    // The scaffold's back icon calls onBackClicked directly. Its test tag pairs with the field and
    // button tags of the content.
    AppScaffold(
            modifier = modifier.fillMaxSize(),
            title = stringResource(R.string.enable_charge_card_navigation_title),
            navigationIcon = ToolbarIcon(
                    iconResId = R.drawable.ic24_arrow_left,
                    tint = LocalAppColors.current?.icon?.primary.toColor(),
                    testTag = "charging_cards.activate.back",
                    onClick = onBackClicked,
            ),
    ) {
        // The screen adds no logic of its own: title is null, and onCardNumberChanged is the view
        // model's updateCardNumber, which closes the input loop through the cardNumber flow
        // collected above.
        EnableZendaVoContent(
                modifier = Modifier,
                uiState = uiState.value,
                cardNumber = cardNumber.value,
                minLength = minLength,
                maxLength = maxLength,
                title = null,
                onEnterCodeClicked = onEnterCodeClicked,
                onQrCodeIconClicked = onQrCodeIconClicked,
                onZendaVoActivated = onZendaVoActivated,
                onCardNumberChanged = viewModel::updateCardNumber,
        )
    }
}
