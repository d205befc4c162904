/*
 * Collects Compose screens and sheets for adding personal data, browsing vouchers, picking a
 * country and showing a blocking loading sheet, plus plain helpers that turn key/value data and
 * JSON into job and pager objects, report 3-D Secure web errors to tracking, tag views with a
 * saved-state owner and map DTOs to domain types. The screens take their state from Koin-supplied
 * view models and collect the models' event flows only while the lifecycle is at least STARTED.
 * Sheet visibility lives in remembered MutableState flags that event handlers, sheets and sheet
 * contents all read and write. painterResource resolves a drawable id through a TypedValue cache,
 * builds an ImageVector from vector XML with a weakly held per-theme cache, and loads every other
 * resource as a bitmap.
 */
package app.ui.screens2

import actions.ButtonModel
import adddata.AddDataGraph
import adddata.AddDataNavigator
import adddata.addDataGraph
import adddata.handleUserDataEvent
import analytics.TrackScreenView
import android.app.Activity
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.util.Xml
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.graphics.vector.compat.AndroidVectorParser
import androidx.compose.ui.graphics.vector.compat.AndroidVectorResources
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.ImageVectorCache
import androidx.compose.ui.res.LocalImageVectorCache
import androidx.compose.ui.res.LocalResourceIdCache
import androidx.compose.ui.res.ResourceResolutionException
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.savedstate.SavedStateRegistryOwner
import androidx.transition.j0_2
import app.order.ui.c_2
import buttons.ButtonConfig
import buttons.ButtonSize
import buttons.ButtonType
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bravara.ev.R
import com.bravara.lib.data.charginglocation.dto.PricingInfoDtoV2
import com.bravara.lib.data.chargingstation.model.response.GeoPointDto
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.userdata.UserDataViewModel
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview.VoucherOverviewViewModel
import com.urbanairship.json.JsonException
import components.AppButton
import components.AppTextField
import components.HintView
import components.ScreenStateHandler
import components.appTextFieldColors
import country.Country
import countrypicker.CountryPickerContent
import c50.g0_2
import dates.BirthdayDatePicker
import dates.BirthdayPickerIcon
import util.date.DateFormats
import dimens.VoucherDimens
import domain.GeoPoint
import domain.PriceType
import h5.t_2
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import loading.LoadingDialogContent
import org.koin.androidx.compose.koinViewModel
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import refresh.RefreshableContent
import scaffold.AppScaffold
import scaffold.ErrorScreen
import sheets.ModalSheet
import sheets.StateModalSheet
import app.telemetry.state.o0_2
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.appColors
import theme.appTypography
import topbar.NavigationIconModel
import tracking.ThreeDsChallengeContext
import tracking.TrackingLog
import tracking.TrackingProvider
import app.legaldocument.automationTag
import app.legaldocument.colorOf
import app.profile.Salutation
import app.profile.UserDataUiModel
import userdataform.UserDataFormSlots
import vouchers.ActivationSuccessSheetContent
import vouchers.FaqHint
import vouchers.RedeemedVoucherSheetContent
import vouchers.VoucherInfoSheetContent
import vouchers.VoucherNavigator
import vouchers.VoucherOverviewBody
import vouchers.VoucherOverviewState
import vouchers.VoucherOverviewTopBarActions
import vouchers.VoucherPageIndicator
import vouchers.VoucherPager
import vouchers.handleVoucherOverviewEvent
import app.pager.h1_2
import app.pager.i1_2
import app.ui.compose5.c0_2
import app.ui.compose5.h_2

/**
 * Shows CountryPickerContent in a sheet the user may dismiss. Dismissing and the picker's own
 * collapse both go to onCollapse, so the caller decides how visibility is reset. selectedCountry
 * is passed last to CountryPickerContent, after the two callbacks.
 */
@Composable
fun showCountryPicker(
    selectedCountry: Country,
    countries: List<Country>,
    onCountrySelect: (Country) -> Unit,
    onCollapse: () -> Unit
) {
    ModalSheet(
        onDismissRequest = onCollapse,
        dismissible = true,
        content = { CountryPickerContent(countries, onCountrySelect, onCollapse, selectedCountry) }
    )
}

/**
 * The NavHost always starts at AddDataGraph, and the caller's startDestination is handed to
 * addDataGraph, which picks the entry inside that graph. addDataGraph takes its arguments in a
 * different order from this function's parameters (back callback before isAddressDataRequired,
 * address callback before payment callback), so keep that order in mind when changing either
 * signature.
 */
@Composable
fun AddDataNavHost(
    navController: NavHostController,
    startDestination: Any,
    isOrderFlow: Boolean,
    isAddressDataRequired: Boolean,
    onSuccessfullyAddPaymentMethod: () -> Unit,
    onSuccessfullyAddAddressData: () -> Unit,
    onBackClick: () -> Unit
) {
    NavHost(navController = navController, startDestination = AddDataGraph) {
        addDataGraph(
            startDestination,
            navController,
            isOrderFlow,
            onBackClick,
            isAddressDataRequired,
            onSuccessfullyAddAddressData,
            onSuccessfullyAddPaymentMethod
        )
    }
}

/**
 * Visibility is the caller's MutableState. Because the sheet is not dismissible, the user cannot
 * close it, and the caller must set visible to false when loading ends.
 */
@Composable
fun showLoadingDialog(visible: MutableState<Boolean>) {
    StateModalSheet(
        isVisible = visible,
        dismissible = false,
        content = { LoadingDialogContent() }
    )
}

@Composable
fun PriceVerticalBar(modifier: Modifier, color: Color) {
    // Width, height and corner radius all come from dimen resources, so the bar's look is tuned in
    // resources rather than at call sites. The caller's modifier comes first in the chain and the
    // rounded background is applied last.
    val barModifier = modifier
        .width(dimensionResource(R.dimen.tariff_overview_price_vertical_bar_width))
        .height(dimensionResource(R.dimen.tariff_overview_price_vertical_bar_height))
    val cornerSize = dimensionResource(R.dimen.tariff_overview_price_vertical_bar_corner_size)
    Box(barModifier.background(color, RoundedCornerShape(cornerSize)))
}

/**
 * Renders the customer data form as stateless UI: every value and error comes from uiModel and
 * every edit goes out through a callback, so the caller stays the only owner of field text. Only
 * picker visibility and focus are held here. hideEmail drops the email field and makes phone
 * number the last field.
 */
@Composable
fun UserDataForm(
    modifier: Modifier,
    uiModel: UserDataUiModel,
    hideEmail: Boolean,
    saveButton: ButtonModel,
    onSalutationChange: (Salutation) -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onBirthdayChange: (String) -> Unit,
    onPhoneNumberChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onSaveClick: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // Focus is cleared on save and whenever a picker closes, so no field keeps focus after those
    // actions.
    val focusManager = LocalFocusManager.current
    // Picker flags live here, not in uiModel. The salutation field's click and BirthdayPickerIcon
    // set them, and each sheet resets its own flag when it finishes.
    val showSalutationPicker = remember { mutableStateOf(false) }
    val showDatePicker = remember { mutableStateOf(false) }
    // Screen state from uiModel is handled before the form is laid out, whatever the field
    // contents are.
    ScreenStateHandler(uiModel.screenState)
    // imePadding on the outer column lifts both the scrolling fields and the save button above the
    // keyboard.
    Column(modifier = modifier.padding(horizontal = dimensionResource(R.dimen.margin_medium)).imePadding()) {
        // Weight 1f gives the scrolling fields all the height the save button leaves, so the
        // button stays pinned at the bottom while the fields scroll.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_medium), Alignment.Top)
        ) {
            Text(
                text = stringResource(R.string.user_data_customer_data_title),
                modifier = Modifier.padding(top = dimensionResource(R.dimen.margin_medium)),
                style = appTypography().titleLarge.copy(
                    color = colorOf(appColors()?.text?.primary),
                    fontSize = 20.sp
                )
            )
            // Empty fields use the placeholder colours, filled ones the content colours.
            AppTextField(
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                value = uiModel.salutation,
                errorText = uiModel.salutationError,
                testTag = "address_data.input_field.salutation",
                readOnly = true,
                onValueChange = {},
                colors = appTextFieldColors(
                    textColor = if (uiModel.salutation.isEmpty()) {
                        colorOf(appColors()?.input?.placeholder)
                    } else {
                        colorOf(appColors()?.input?.content)
                    },
                    labelColor = if (uiModel.salutation.isEmpty()) {
                        // Labels use the opposite pattern: primary text colour while the field is
                        // empty and secondary once it has a value.
                        colorOf(appColors()?.text?.primary)
                    } else {
                        colorOf(appColors()?.text?.secondary)
                    }
                ),
                onClick = { showSalutationPicker.value = true },
                label = UserDataFormSlots.salutationLabel,
                trailingIcon = UserDataFormSlots.salutationTrailingIcon
            )
            // First and last name capitalise sentences and move focus on with the Next action.
            AppTextField(
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                value = uiModel.firstName,
                errorText = uiModel.firstNameError,
                testTag = "address_data.input_field.first_name",
                onValueChange = onFirstNameChange,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                colors = appTextFieldColors(
                    textColor = if (uiModel.firstName.isEmpty()) {
                        colorOf(appColors()?.input?.placeholder)
                    } else {
                        colorOf(appColors()?.input?.content)
                    },
                    labelColor = if (uiModel.firstName.isEmpty()) {
                        colorOf(appColors()?.text?.primary)
                    } else {
                        colorOf(appColors()?.text?.secondary)
                    }
                ),
                label = UserDataFormSlots.firstNameLabel
            )
            AppTextField(
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                value = uiModel.lastName,
                errorText = uiModel.lastNameError,
                testTag = "address_data.input_field.last_name",
                onValueChange = onLastNameChange,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                colors = appTextFieldColors(
                    textColor = if (uiModel.lastName.isEmpty()) {
                        colorOf(appColors()?.input?.placeholder)
                    } else {
                        colorOf(appColors()?.input?.content)
                    },
                    labelColor = if (uiModel.lastName.isEmpty()) {
                        colorOf(appColors()?.text?.primary)
                    } else {
                        colorOf(appColors()?.text?.secondary)
                    }
                ),
                label = UserDataFormSlots.lastNameLabel
            )
            // Birthday takes digits on a NumberPassword keyboard and is displayed through
            // com.bumptech.glide.c_2() as its visual transformation. Because a visual
            // transformation only changes what is drawn, onBirthdayChange receives the text
            // exactly as typed. The trailing icon opens the date picker by setting showDatePicker.
            AppTextField(
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                value = uiModel.birthday,
                errorText = uiModel.birthdayError,
                testTag = "address_data.input_field.birthday",
                onValueChange = { birthday -> onBirthdayChange(birthday) },
                visualTransformation = com.bumptech.glide.c_2(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Next
                ),
                colors = appTextFieldColors(
                    textColor = if (uiModel.birthday.isEmpty()) {
                        colorOf(appColors()?.input?.placeholder)
                    } else {
                        colorOf(appColors()?.input?.content)
                    },
                    labelColor = if (uiModel.birthday.isEmpty()) {
                        colorOf(appColors()?.text?.primary)
                    } else {
                        colorOf(appColors()?.text?.secondary)
                    }
                ),
                label = UserDataFormSlots.birthdayLabel,
                trailingIcon = { BirthdayPickerIcon(focusManager, showDatePicker) }
            )
            // When email is hidden, phone number is the last field and gets Done. Otherwise Next
            // leads on to email.
            AppTextField(
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                value = uiModel.phoneNumber,
                errorText = uiModel.phoneNumberError,
                testTag = "address_data.input_field.phone_number",
                onValueChange = onPhoneNumberChange,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = if (!hideEmail) ImeAction.Next else ImeAction.Done
                ),
                colors = appTextFieldColors(
                    textColor = if (uiModel.phoneNumber.isEmpty()) {
                        colorOf(appColors()?.input?.placeholder)
                    } else {
                        colorOf(appColors()?.input?.content)
                    },
                    labelColor = if (uiModel.phoneNumber.isEmpty()) {
                        colorOf(appColors()?.text?.primary)
                    } else {
                        colorOf(appColors()?.text?.secondary)
                    }
                ),
                label = UserDataFormSlots.phoneNumberLabel
            )
            // With hideEmail true the field leaves composition entirely, so the email value and
            // error in uiModel are never shown.
            if (!hideEmail) {
                AppTextField(
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    value = uiModel.email,
                    errorText = uiModel.emailError,
                    testTag = "address_data.input_field.email",
                    onValueChange = onEmailChange,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    colors = appTextFieldColors(
                        textColor = if (uiModel.email.isEmpty()) {
                            colorOf(appColors()?.input?.placeholder)
                        } else {
                            colorOf(appColors()?.input?.content)
                        },
                        labelColor = if (uiModel.email.isEmpty()) {
                            colorOf(appColors()?.text?.primary)
                        } else {
                            colorOf(appColors()?.text?.secondary)
                        }
                    ),
                    label = UserDataFormSlots.emailLabel
                )
            }
        }
        // Focus is cleared before onSaveClick, so no field is still focused when saving starts.
        AppButton(
            modifier = Modifier.fillMaxWidth().padding(vertical = dimensionResource(R.dimen.default_margin_small)),
            text = stringResource(saveButton.textResId),
            config = ButtonConfig(ButtonType.PRIMARY, ButtonSize(), true),
            testTag = saveButton.testTag,
            onClick = {
                focusManager.clearFocus()
                onSaveClick()
            }
        )
        // The salutation field is read-only, so this sheet is the only way to change it. The
        // current choice is found by comparing each entry's localised string with
        // uiModel.salutation, which therefore holds display text. If no entry matches, null is
        // passed and nothing is preselected.
        if (showSalutationPicker.value) {
            val selectedSalutation = Salutation.entries.firstOrNull {
                stringResource(it.stringResId) == uiModel.salutation
            }
            // On selection the new value is forwarded first, then focus is cleared and the sheet
            // is hidden.
            SalutationPickerSheet(selectedSalutation) { salutation ->
                onSalutationChange(salutation)
                focusManager.clearFocus()
                showSalutationPicker.value = false
            }
        }
        // The picker is seeded from the birthday text. If DateFormats.birthdayFormat throws on it,
        // for example on an empty or half-typed value, date stays null and the picker is given
        // null.
        if (showDatePicker.value) {
            val birthdayString = uiModel.birthday
            var date: Date? = null
            try {
                date = DateFormats.birthdayFormat.parse(birthdayString)
            } catch (e: Exception) {
            }
            // Dismissing only closes the picker. Picking a date forwards it through
            // onBirthdayChange, the same callback typed edits use, and then closes.
            BirthdayDatePicker(
                date,
                {
                    focusManager.clearFocus()
                    showDatePicker.value = false
                },
                { selectedDate ->
                    onBirthdayChange(selectedDate)
                    focusManager.clearFocus()
                    showDatePicker.value = false
                }
            )
        }
    }
}

/**
 * Wraps UserDataScreenContent in a scaffold with a back arrow, records the screen view, and routes
 * the view model's events to handleUserDataEvent together with onDataSaved and the navigator. The
 * model comes from Koin unless a caller passes one.
 */
@Composable
fun AddPersonalDataScreen(
    isOrderFlow: Boolean,
    onBackClick: () -> Unit,
    onDataSaved: () -> Unit,
    navigator: AddDataNavigator,
    model: UserDataViewModel = koinViewModel()
) {
    TrackScreenView("addPersonalData")
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the collector is launched once each time the screen enters composition.
    // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and restarts it
    // on return, so events are not handled while the screen is stopped.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            model.events.collect { event -> handleUserDataEvent(event, onDataSaved, navigator) }
        }
    }
    // Re-runs whenever isOrderFlow changes, keeping the model's flag in step with the parameter.
    // Like any effect, it runs after the first composition and not before it.
    LaunchedEffect(isOrderFlow) {
        model.setOrderFlow(isOrderFlow)
    }
    val title = stringResource(R.string.payment_customer_data_customer_details_title)
    val iconTint = colorOf(LocalAppColors.current?.icon?.primary)
    AppScaffold(
        modifier = Modifier.statusBarsPadding(),
        title = title,
        navigationIcon = NavigationIconModel(R.drawable.ic24_arrow_left, iconTint, false, onClick = onBackClick),
        content = { UserDataScreenContent(model) }
    )
}

/**
 * Chooses the voucher body from state. Loading and Error fill the space without pull-to-refresh
 * and ignore modifier. Empty and Content are wrapped in RefreshableContent and take the caller's
 * modifier.
 */
@Composable
fun VoucherOverviewContent(
    modifier: Modifier,
    state: VoucherOverviewState,
    isRefreshing: Boolean,
    onPageRefresh: (Boolean) -> Unit,
    onRedeemClick: () -> Unit,
    onFaqClick: () -> Unit
) {
    // Retry on the error screen always calls onPageRefresh with true. Pull-to-refresh in the Empty
    // and Content branches passes on whatever flag RefreshableContent supplies.
    when (state) {
        VoucherOverviewState.Loading -> c0_2.i(Modifier.fillMaxSize())
        is VoucherOverviewState.Error -> ErrorScreen(
            error = state.error,
            onRetry = { onPageRefresh(true) }
        )
        VoucherOverviewState.Empty -> RefreshableContent(
            modifier = modifier,
            isRefreshing = isRefreshing,
            onRefresh = { onPageRefresh(it) },
            content = { EmptyVoucherOverview(onRedeemClick = onRedeemClick) }
        )
        is VoucherOverviewState.Content -> RefreshableContent(
            modifier = modifier,
            isRefreshing = isRefreshing,
            onRefresh = { onPageRefresh(it) },
            content = { ActiveVoucherList(vouchers = state.vouchers, onFaqClick = onFaqClick) }
        )
    }
}

/**
 * Shows an animation and two centred texts in a scrolling column, with the redeem button placed
 * over the bottom of the same Box so it stays in view while the column scrolls.
 */
@Composable
fun EmptyVoucherOverview(modifier: Modifier = Modifier, onRedeemClick: () -> Unit) {
    // The composition loads asynchronously, and until it is ready composition.value is null and
    // LottieAnimation receives that null.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.empty_voucher_overview))
    // Progress is read inside the lambda passed to LottieAnimation, so frame updates are picked up
    // there rather than by recomposing this whole function.
    val animationState = animateLottieCompositionAsState(composition.value)
    Box(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LottieAnimation(
                composition = composition.value,
                progress = { animationState.progress },
                modifier = Modifier.padding(top = VoucherDimens.emptyAnimationTopPadding)
            )
            Text(
                text = stringResource(R.string.vouchers_credit_empty_voucher_first_label_text),
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.default_margin_very_large))
                    .padding(top = dimensionResource(R.dimen.default_margin_small)),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.headlineSmall.copy(
                    color = colorOf(LocalAppColors.current?.text?.primary)
                )
            )
            Text(
                text = stringResource(R.string.vouchers_credit_empty_voucher_secondary_label_text),
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.default_margin_very_large))
                    .padding(top = dimensionResource(R.dimen.default_margin_small)),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.bodyLarge.copy(
                    color = colorOf(LocalAppColors.current?.text?.secondary),
                    fontWeight = t_2.g
                )
            )
        }
        // Drawn after the column and aligned to BottomCenter, so it sits above the scrolling
        // content. The automation tag is applied before the paddings in the chain.
        AppButton(
            modifier = Modifier.fillMaxWidth()
                .automationTag("vouchers_credit.empty_voucher.primary_button")
                .padding(bottom = dimensionResource(R.dimen.default_margin_large))
                .padding(horizontal = dimensionResource(R.dimen.default_margin_small))
                .align(Alignment.BottomCenter),
            text = stringResource(R.string.vouchers_credit_empty_voucher_primary_button_title),
            onClick = onRedeemClick
        )
    }
}

/**
 * Gathers model state, owns the visibility flags of three sheets, and lets
 * handleVoucherOverviewEvent open them in response to model events. The sheets are declared before
 * the scaffold in the order info, activation success, redeemed voucher.
 */
@Composable
fun VoucherOverviewScreen(
    model: VoucherOverviewViewModel = koinViewModel(),
    currentBackStackEntry: NavBackStackEntry,
    navigator: VoucherNavigator,
    onBackClick: () -> Unit,
    onFaqClick: () -> Unit
) {
    // Both flows are collected as Compose state, so any change recomposes the sheets and the body.
    val uiState = model.uiState.collectAsState()
    val redeemedVoucher = model.redeemedVoucher.collectAsState()
    // These three flags are shared by the event handler, the sheets' dismiss callbacks and the
    // sheet contents, which receive them so they can close themselves.
    val showActivationSuccessSheet = remember { mutableStateOf(false) }
    val showVoucherSheet = remember { mutableStateOf(false) }
    val showInfoSheet = remember { mutableStateOf(false) }
    // The cast needs an Activity in the composition and throws when LocalActivity is null.
    val activity = LocalActivity.current as Activity
    TrackScreenView("profile_voucher")
    // The lambda given to a.a_2.j with this back stack entry and key forwards the Boolean it
    // receives to model.onVoucherActivated.
    a.a_2.j(currentBackStackEntry, "key_success_voucher_activation", true) { activated: Boolean ->
        model.onVoucherActivated(activated)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Events are handled only while the lifecycle is STARTED. The handler receives the sheet flags
    // so an event can set one of them to true.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            model.events.collect { event ->
                handleVoucherOverviewEvent(event, navigator, showVoucherSheet, showInfoSheet, showActivationSuccessSheet)
            }
        }
    }
    StateModalSheet(
        isVisible = showInfoSheet,
        onDismissRequest = { showInfoSheet.value = false },
        dismissible = true,
        content = { VoucherInfoSheetContent(showInfoSheet) }
    )
    StateModalSheet(
        isVisible = showActivationSuccessSheet,
        onDismissRequest = { showActivationSuccessSheet.value = false },
        dismissible = true,
        content = { ActivationSuccessSheetContent(activity, showActivationSuccessSheet) }
    )
    // The redeemed voucher is read into a local once, so the content lambda gets a non-null value.
    // The sheet is composed only while the model holds a voucher. Dismissing it hides the sheet
    // and also clears the voucher in the model, which then removes the sheet from composition.
    val voucher = redeemedVoucher.value
    if (voucher != null) {
        StateModalSheet(
            isVisible = showVoucherSheet,
            onDismissRequest = {
                showVoucherSheet.value = false
                model.clearRedeemedVoucher()
            },
            dismissible = true,
            content = { RedeemedVoucherSheetContent(voucher, model, showVoucherSheet) }
        )
    }
    val title = stringResource(R.string.profile_overview_menu_vouchers_and_credit_title)
    val iconTint = colorOf(LocalAppColors.current?.icon?.primary)
    // The close icon carries an explicit test tag and calls onBackClick. The body receives the
    // current uiState value on each recomposition.
    AppScaffold(
        title = title,
        navigationIcon = NavigationIconModel(
            R.drawable.ic24_close,
            iconTint,
            false,
            "voucher.overview.navigation_bar.close_button",
            onClick = { onBackClick() }
        ),
        actions = { VoucherOverviewTopBarActions(model) },
        content = { VoucherOverviewBody(model, uiState.value, onFaqClick) }
    )
}

/**
 * Lists active vouchers as a label, a pager with its page indicator, and an FAQ hint, all in one
 * scrolling column. Nothing is drawn for an empty list.
 */
@Composable
fun ActiveVoucherList(modifier: Modifier = Modifier, vouchers: ArrayList<*>, onFaqClick: () -> Unit) {
    // selectedPage is remembered before the empty check. It therefore keeps its value through
    // compositions where the list is empty, and it is shared by c_2.l and VoucherPager.
    val selectedPage = remember { mutableIntStateOf(0) }
    val size = vouchers.size
    if (size == 0) {
        return
    }
    // key(size) throws the pager state away whenever the voucher count changes, so the new pager
    // starts at page 0. pageCount reads the captured size.
    val pagerState = key(size) {
        rememberPagerState(pageCount = { size })
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.vouchers_credit_active_vouchers_label),
            modifier = Modifier.fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.default_margin_medium_small))
                .padding(horizontal = dimensionResource(R.dimen.default_margin_small)),
            style = LocalAppTypography.current.titleSmall.copy(
                color = colorOf(LocalAppColors.current?.text?.secondary)
            )
        )
        c_2.l(
            Modifier,
            selectedPage,
            { VoucherPageIndicator(vouchers) },
            { VoucherPager(pagerState, vouchers, selectedPage) }
        )
        // The FAQ hint sits below the pager inside the same scrolling column.
        HintView(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.voucher_overview_hint_view_top_padding))
                .padding(horizontal = dimensionResource(R.dimen.default_margin_small)),
            content = { FaqHint(onFaqClick) }
        )
    }
}

/**
 * Appends count question marks separated by commas, with no trailing comma. Count 3 gives ?,?,?
 * and a count of 0 or less appends nothing. No brackets are added.
 */
fun appendPlaceholders(count: Int, builder: StringBuilder) {
    for (index in 0 until count) {
        builder.append("?")
        if (index < count - 1) {
            builder.append(",")
        }
    }
}

/**
 * Builds a u30.j from key/value data through a u30.g_2 builder. Map values are cast with as?, so a
 * value of another type falls back to its default; for example, a min_delay stored as the Int 500
 * is not a Long and becomes zero. String values come from data.a, and extras and rate_limit_ids go
 * through the JSON parser in v30.m_2.b.
 */
fun jobInfoFromData(data: h_2): u30.j {
    val values = data.a
    val builder = u30.g_2()
    // An absent action falls back to the empty default.
    builder.a = data.a("action") ?: ""
    val jsonParser = v30.m_2.b
    builder.d = jsonParser.c(data.a("extras")).n()
    builder.g = (values["min_delay"] as? Long ?: 0L).toDuration(DurationUnit.MILLISECONDS)
    val initialBackoff = (values["initial_backoff"] as? Long ?: 0L).toDuration(DurationUnit.MILLISECONDS)
    // The initial backoff is never below u30.g_2.i. A stored 0 or an absent value yields that
    // floor, and only larger stored values pass through unchanged.
    builder.f = maxOf(u30.g_2.i, initialBackoff)
    builder.c = values["network_required"] as? Boolean ?: false
    // Conflict strategy is matched by raw value. An absent key, a non-Int value, or a number no
    // entry has all end up as REPLACE.
    val conflictStrategy = values["conflict_strategy"] as? Int ?: u30.i_2.REPLACE.rawValue
    val strategy = u30.i_2.entries.firstOrNull { it.rawValue == conflictStrategy }
    builder.b(strategy ?: u30.i_2.REPLACE)
    // component is set only when present; otherwise the builder keeps whatever it already held.
    val component = data.a("component")
    if (component != null) {
        builder.b = component
    }
    // Each rate limit id is cast to v30.m_2 and converted with s() before being added, and an
    // element of any other type makes the cast throw.
    val rateLimitIds = jsonParser.c(data.a("rate_limit_ids")).m().a
    for (rateLimitId in rateLimitIds) {
        builder.h.add((rateLimitId as v30.m_2).s())
    }
    return builder.a()
}

/**
 * Reads the list under pager_completions into h1_2 items and wraps them in i1_2. Each item pairs
 * an optional predicate built from when_state_matches with an optional list of state actions. When
 * p40.d_2.A yields null for state_actions, the actions are null rather than empty. A list element
 * that is not v30.m_2 fails its cast.
 */
@Throws(JsonException::class)
fun parsePagerCompletions(json: v30.m_2): i1_2 {
    val completions = p40.d_2.C("pager_completions", json.q()).map { completionJson ->
        val completion = (completionJson as v30.m_2).q()
        val predicateJson = completion.b("when_state_matches")
        val predicate = if (predicateJson != null) p50.a_2.q(predicateJson) else null
        val stateActions = p40.d_2.A("state_actions", completion)?.map { value ->
            p2.d_2.n((value as v30.m_2).q())
        }
        h1_2(predicate, stateActions)
    }
    return i1_2(completions)
}

/**
 * Builds an o0_2 pager state from JSON. Every field except branching, page_ids and durations must
 * be present, or a JsonException naming the field is thrown. Fields are checked in the order
 * written, so the first absent one is the one reported. Branching, when present, is parsed by
 * parsePagerCompletions and can throw the same way.
 */
@Throws(JsonException::class)
fun parsePagerData(json: v30.m_2): o0_2 {
    val content = json.q()
    val identifier = (content.b("identifier")
        ?: throw JsonException("Missing required field: 'identifier'")).k()
    val pageIndex = (content.b("page_index")
        ?: throw JsonException("Missing required field: 'page_index'")).e(0)
    val lastPageIndex = (content.b("last_page_index")
        ?: throw JsonException("Missing required field: 'last_page_index'")).e(0)
    val completed = (content.b("completed")
        ?: throw JsonException("Missing required field: 'completed'")).b(false)
    // Page ids are converted with s() and durations with f(). An element that is not v30.m_2 fails
    // its cast.
    val pageIds = p40.d_2.C("page_ids", content).map { (it as v30.m_2).s() }
    val durations = p40.d_2.C("durations", content).map { (it as v30.m_2).f() }
    val progress = (content.b("progress")
        ?: throw JsonException("Missing required field: 'progress'")).e(0)
    val isManuallyPaused = (content.b("is_manually_paused")
        ?: throw JsonException("Missing required field: 'is_manually_paused'")).b(false)
    val isTouchExplorationEnabled = (content.b("is_touch_exploration_enabled")
        ?: throw JsonException("Missing required field: 'is_touch_exploration_enabled'")).b(false)
    // branching is the only optional single field; when it is absent the result has null branching
    // instead of an error.
    val branchingJson = content.b("branching")
    val branching = if (branchingJson != null) parsePagerCompletions(branchingJson) else null
    val isScrollDisabled = (content.b("is_scroll_disabled")
        ?: throw JsonException("Missing required field: 'is_scroll_disabled'")).b(false)
    return o0_2(
        identifier = identifier,
        pageIndex = pageIndex,
        lastPageIndex = lastPageIndex,
        completed = completed,
        pageIds = pageIds,
        durations = durations,
        progress = progress,
        isManuallyPaused = isManuallyPaused,
        isTouchExplorationEnabled = isTouchExplorationEnabled,
        branching = branching,
        isScrollDisabled = isScrollDisabled
    )
}

/**
 * Walks from this view up through its parents, crossing disjoint parents as reported by
 * getParentOrViewTreeDisjointParent. It returns the first SavedStateRegistryOwner stored under the
 * view_tree_saved_state_registry_owner tag. A tag value of another type is skipped and the walk
 * goes on. Reaching a parent that is not a View, or passing the root, returns null.
 */
fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? {
    var view: View? = this
    while (view != null) {
        val owner = view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
        if (owner != null) {
            return owner
        }
        view = view.getParentOrViewTreeDisjointParent() as? View
    }
    return null
}

/**
 * Reports a WebView resource error raised during a 3-D Secure challenge. The event name depends on
 * whether the challenge runs inside the order flow. The params record the URL, error code and
 * description, and a null request or URL is recorded as unknown.
 */
fun trackWebResourceError(context: ThreeDsChallengeContext, request: WebResourceRequest?, error: WebResourceError) {
    val eventName = when (context) {
        ThreeDsChallengeContext.CC_3DS_CHALLENGE -> "addPayment_creditCard_3DSecureChallengeError"
        ThreeDsChallengeContext.ORDER_FLOW_CC_3DS_CHALLENGE -> "orderFlow_addPayment_creditCard_3DSecureChallengeError"
    }
    val url = request?.url?.toString() ?: "unknown"
    val params = mapOf(
        "url" to url,
        "errorType" to "webResourceError",
        "errorCode" to error.errorCode.toString(),
        "description" to error.description.toString()
    )
    // Each listed provider receives the event and also gets it logged through TrackingLog.
    // Firebase is the only provider listed.
    for (provider in arrayOf(TrackingProvider.FIREBASE)) {
        provider.service.trackEvent(eventName, params)
        TrackingLog.log(eventName, provider, params)
    }
}

/**
 * Reports HTTP error responses the same way, with status code and reason phrase instead of error
 * code and description. Both functions use the same event names, so the two kinds of error are
 * told apart only by errorType.
 */
fun trackHttpError(context: ThreeDsChallengeContext, request: WebResourceRequest?, response: WebResourceResponse) {
    val eventName = when (context) {
        ThreeDsChallengeContext.CC_3DS_CHALLENGE -> "addPayment_creditCard_3DSecureChallengeError"
        ThreeDsChallengeContext.ORDER_FLOW_CC_3DS_CHALLENGE -> "orderFlow_addPayment_creditCard_3DSecureChallengeError"
    }
    val url = request?.url?.toString() ?: "unknown"
    val params = mapOf(
        "url" to url,
        "errorType" to "httpError",
        "statusCode" to response.statusCode.toString(),
        "reasonPhrase" to response.reasonPhrase.toString()
    )
    for (provider in arrayOf(TrackingProvider.FIREBASE)) {
        provider.service.trackEvent(eventName, params)
        TrackingLog.log(eventName, provider, params)
    }
}

/**
 * Returns a Painter for a drawable id. A resource whose resolved path ends in .xml is parsed as a
 * vector drawable into an ImageVector, and anything else is loaded as a bitmap. The resolved
 * TypedValue is cached per id and the parsed vector per theme and id, so repeat calls skip both
 * the resource lookup and the XML parsing.
 */
@Composable
fun painterResource(id: Int): Painter {
    val context = LocalContext.current
    val res = LocalResources.current
    val resourceIdCache = LocalResourceIdCache.current
    // The id cache is shared, so lookup and insertion happen under one lock. On a miss the value
    // is resolved with references followed, then stored before it is returned.
    val value = synchronized(resourceIdCache) {
        var cached = resourceIdCache.a[id]
        if (cached == null) {
            cached = TypedValue()
            res.getValue(id, cached, true)
            resourceIdCache.a[id] = cached
        }
        cached
    }
    val path = value.string
    // A null path also takes the bitmap branch.
    if (path != null && path.endsWith(".xml")) {
        val theme = context.theme
        val changingConfigurations = value.changingConfigurations
        val imageVectorCache = LocalImageVectorCache.current
        val cacheKey = ImageVectorCache.Key(theme, id)
        // Entries are held weakly, so an entry that has been collected reads as null and is
        // rebuilt here.
        var entry = imageVectorCache.a[cacheKey]?.get()
        if (entry == null) {
            val parser = res.getXml(id)
            // Skips ahead to the first start tag. A document without one is rejected, and the root
            // tag must be vector.
            var next = parser.next()
            while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT) {
                next = parser.next()
            }
            if (next != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            if (parser.name != "vector") {
                throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
            }
            // The attribute set follows the parser, so each later obtain call for group, path or
            // clip-path reads whichever tag the parser is on at that moment.
            val attrs = Xml.asAttributeSet(parser)
            val vectorParser = AndroidVectorParser(parser)
            val vectorAttrs = f6.b_2.g(res, theme, attrs, AndroidVectorResources.a)
            vectorParser.b(vectorAttrs.changingConfigurations)
            val autoMirror = if (!f6.b_2.d(parser, "autoMirrored")) false else vectorAttrs.getBoolean(5, false)
            vectorParser.b(vectorAttrs.changingConfigurations)
            val viewportWidth = vectorParser.a(vectorAttrs, "viewportWidth", 7, 0.0f)
            val viewportHeight = vectorParser.a(vectorAttrs, "viewportHeight", 8, 0.0f)
            // Viewport sizes default to 0 when absent, so an absent viewportWidth or
            // viewportHeight also fails these checks.
            if (viewportWidth <= 0.0f) {
                throw XmlPullParserException(
                    vectorAttrs.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0"
                )
            }
            if (viewportHeight <= 0.0f) {
                throw XmlPullParserException(
                    vectorAttrs.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0"
                )
            }
            val defaultWidth = vectorAttrs.getDimension(3, 0.0f)
            vectorParser.b(vectorAttrs.changingConfigurations)
            val defaultHeight = vectorAttrs.getDimension(2, 0.0f)
            vectorParser.b(vectorAttrs.changingConfigurations)
            // An unresolved theme attribute reference or no tint at all gives Color.Unspecified.
            // Otherwise the default colour of the resolved colour state list is used, or
            // Unspecified when none resolves.
            val tintColor = if (vectorAttrs.hasValue(1)) {
                val tintValue = TypedValue()
                vectorAttrs.getValue(1, tintValue)
                if (tintValue.type == TypedValue.TYPE_ATTRIBUTE) {
                    Color.Unspecified
                } else {
                    val colorStateList = f6.b_2.b(vectorAttrs, parser, theme)
                    vectorParser.b(vectorAttrs.changingConfigurations)
                    if (colorStateList != null) Color(colorStateList.defaultColor) else Color.Unspecified
                }
            } else {
                Color.Unspecified
            }
            // Reads -1 when no tint mode is set; -1 and every unlisted value select SrcIn.
            val tintMode = vectorAttrs.getInt(6, -1)
            vectorParser.b(vectorAttrs.changingConfigurations)
            // Maps the Android PorterDuff tint modes onto Compose blend modes.
            val tintBlendMode = when (tintMode) {
                3 -> BlendMode.SrcOver
                9 -> BlendMode.SrcAtop
                14 -> BlendMode.Modulate
                15 -> BlendMode.Screen
                16 -> BlendMode.Plus
                else -> BlendMode.SrcIn
            }
            // getDimension returns pixels, so dividing by display density yields dp; for example,
            // 72 px at density 3.0 gives 24 dp.
            val widthDp = defaultWidth / res.displayMetrics.density
            val heightDp = defaultHeight / res.displayMetrics.density
            // The typed array is recycled before the builder is made, so every read from it has to
            // come before this line.
            vectorAttrs.recycle()
            val builder = ImageVector.Builder(
                defaultWidth = Dp(widthDp),
                defaultHeight = Dp(heightDp),
                viewportWidth = viewportWidth,
                viewportHeight = viewportHeight,
                tintColor = tintColor,
                tintBlendMode = tintBlendMode,
                autoMirror = autoMirror
            )
            // Counts clip-path groups opened since the last group close, so the matching
            // clearGroup calls can be made when that group ends.
            var nestedClipGroups = 0
            // Visits every event until the document ends or an end tag at depth 0 is reached. Each
            // pass handles the current event, and the parser advances once at the bottom of the
            // loop.
            while (parser.eventType != XmlPullParser.END_DOCUMENT &&
                (parser.depth >= 1 || parser.eventType != XmlPullParser.END_TAG)
            ) {
                // Reset on every pass, so a group is always added with empty clip path data, and a
                // path only gets data parsed from its own tag.
                var pathData: List<PathNode> = emptyList()
                val xmlParser = vectorParser.a
                val pathParser = vectorParser.c
                val eventType = xmlParser.eventType
                if (eventType != XmlPullParser.START_TAG) {
                    if (eventType == XmlPullParser.END_TAG && "group" == xmlParser.name) {
                        // Closing a group also closes the groups opened for its clip-paths.
                        nestedClipGroups++
                        repeat(nestedClipGroups) {
                            // Worked case: a group holding two clip-paths has the counter at 2,
                            // and closing the group adds one for the group itself, so three groups
                            // are cleared and the count restarts at 0. Clip-paths outside any
                            // group are not cleared in this loop.
                            builder.clearGroup()
                        }
                        nestedClipGroups = 0
                    }
                } else {
                    when (xmlParser.name) {
                        "group" -> {
                            // Rotation, scale and translation come through vectorParser.a with
                            // defaults 0, 1 and 0. The pivots are read directly from the array and
                            // default to 0.
                            val groupAttrs = f6.b_2.g(res, theme, attrs, AndroidVectorResources.b)
                            vectorParser.b(groupAttrs.changingConfigurations)
                            val rotation = vectorParser.a(groupAttrs, "rotation", 5, 0.0f)
                            val pivotX = groupAttrs.getFloat(1, 0.0f)
                            vectorParser.b(groupAttrs.changingConfigurations)
                            val pivotY = groupAttrs.getFloat(2, 0.0f)
                            vectorParser.b(groupAttrs.changingConfigurations)
                            val scaleX = vectorParser.a(groupAttrs, "scaleX", 3, 1.0f)
                            val scaleY = vectorParser.a(groupAttrs, "scaleY", 4, 1.0f)
                            val translateX = vectorParser.a(groupAttrs, "translateX", 6, 0.0f)
                            val translateY = vectorParser.a(groupAttrs, "translateY", 7, 0.0f)
                            val groupName = groupAttrs.getString(0)
                            vectorParser.b(groupAttrs.changingConfigurations)
                            groupAttrs.recycle()
                            builder.addGroup(
                                name = groupName ?: "",
                                rotate = rotation,
                                pivotX = pivotX,
                                pivotY = pivotY,
                                scaleX = scaleX,
                                scaleY = scaleY,
                                translationX = translateX,
                                translationY = translateY,
                                clipPathData = pathData
                            )
                        }
                        "path" -> {
                            val pathAttrs = f6.b_2.g(res, theme, attrs, AndroidVectorResources.c)
                            vectorParser.b(pathAttrs.changingConfigurations)
                            // The raw pathData attribute in the Android namespace is checked
                            // before anything else is read, and a path tag without it throws.
                            if (xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData") == null) {
                                throw IllegalArgumentException("No path data available")
                            }
                            val pathName = pathAttrs.getString(0)
                            vectorParser.b(pathAttrs.changingConfigurations)
                            val pathString = pathAttrs.getString(2)
                            vectorParser.b(pathAttrs.changingConfigurations)
                            if (pathString != null) {
                                pathData = kb.c_2.u(pathParser, pathString)
                            }
                            val fillColor: j0_2 = f6.b_2.c(pathAttrs, vectorParser.a, theme, "fillColor", 1)
                            vectorParser.b(pathAttrs.changingConfigurations)
                            val fillAlpha = vectorParser.a(pathAttrs, "fillAlpha", 12, 1.0f)
                            // Line cap and line join read -1 when their attribute is absent, which
                            // falls through to Butt and Miter. The values 1 and 2 map as listed.
                            val lineCap = if (!f6.b_2.d(vectorParser.a, "strokeLineCap")) -1 else pathAttrs.getInt(8, -1)
                            vectorParser.b(pathAttrs.changingConfigurations)
                            val strokeLineCap = when (lineCap) {
                                1 -> StrokeCap.Round
                                2 -> StrokeCap.Square
                                else -> StrokeCap.Butt
                            }
                            val lineJoin = if (!f6.b_2.d(vectorParser.a, "strokeLineJoin")) -1 else pathAttrs.getInt(9, -1)
                            vectorParser.b(pathAttrs.changingConfigurations)
                            val strokeLineJoin = when (lineJoin) {
                                1 -> StrokeJoin.Round
                                2 -> StrokeJoin.Bevel
                                else -> StrokeJoin.Miter
                            }
                            // The stroke miter limit defaults to 4 and the stroke width to 1. The
                            // trim defaults of start 0, end 1 and offset 0 draw the whole path.
                            val strokeMiterLimit = vectorParser.a(pathAttrs, "strokeMiterLimit", 10, 4.0f)
                            val strokeColor: j0_2 = f6.b_2.c(pathAttrs, vectorParser.a, theme, "strokeColor", 3)
                            vectorParser.b(pathAttrs.changingConfigurations)
                            val strokeAlpha = vectorParser.a(pathAttrs, "strokeAlpha", 11, 1.0f)
                            val strokeWidth = vectorParser.a(pathAttrs, "strokeWidth", 4, 1.0f)
                            val trimPathEnd = vectorParser.a(pathAttrs, "trimPathEnd", 6, 1.0f)
                            val trimPathOffset = vectorParser.a(pathAttrs, "trimPathOffset", 7, 0.0f)
                            val trimPathStart = vectorParser.a(pathAttrs, "trimPathStart", 5, 0.0f)
                            // fillType 0, which is also the value when the attribute is absent,
                            // gives NonZero; any other value gives EvenOdd.
                            val fillType = if (!f6.b_2.d(vectorParser.a, "fillType")) 0 else pathAttrs.getInt(13, 0)
                            vectorParser.b(pathAttrs.changingConfigurations)
                            pathAttrs.recycle()
                            // Each colour becomes a ShaderBrush when .b holds a shader, a
                            // SolidColor built from .c when .c is non-zero, and no brush when
                            // neither holds. A path with neither fill nor stroke is still added,
                            // with null brushes.
                            val fillShader = fillColor.b as Shader?
                            val fillBrush: Brush? = if (fillShader != null || fillColor.c != 0) {
                                if (fillShader != null) ShaderBrush(fillShader) else SolidColor(Color(fillColor.c))
                            } else {
                                null
                            }
                            val strokeShader = strokeColor.b as Shader?
                            val strokeBrush: Brush? = if (strokeShader != null || strokeColor.c != 0) {
                                if (strokeShader != null) ShaderBrush(strokeShader) else SolidColor(Color(strokeColor.c))
                            } else {
                                null
                            }
                            builder.addPath(
                                pathData = pathData,
                                pathFillType = if (fillType == 0) PathFillType.NonZero else PathFillType.EvenOdd,
                                name = pathName ?: "",
                                fill = fillBrush,
                                fillAlpha = fillAlpha,
                                stroke = strokeBrush,
                                strokeAlpha = strokeAlpha,
                                strokeLineWidth = strokeWidth,
                                strokeLineCap = strokeLineCap,
                                strokeLineJoin = strokeLineJoin,
                                strokeLineMiter = strokeMiterLimit,
                                trimPathStart = trimPathStart,
                                trimPathEnd = trimPathEnd,
                                trimPathOffset = trimPathOffset
                            )
                        }
                        "clip-path" -> {
                            // A clip-path opens a group that carries its path data and increments
                            // the counter, so that group is cleared when the enclosing group
                            // closes.
                            val clipAttrs = f6.b_2.g(res, theme, attrs, AndroidVectorResources.d)
                            vectorParser.b(clipAttrs.changingConfigurations)
                            val clipName = clipAttrs.getString(0)
                            vectorParser.b(clipAttrs.changingConfigurations)
                            val pathString = clipAttrs.getString(1)
                            vectorParser.b(clipAttrs.changingConfigurations)
                            if (pathString != null) {
                                pathData = kb.c_2.u(pathParser, pathString)
                            }
                            clipAttrs.recycle()
                            builder.addGroup(name = clipName ?: "", clipPathData = pathData)
                            nestedClipGroups++
                        }
                    }
                }
                parser.next()
            }
            // The entry's configuration flags combine the resource's changingConfigurations with
            // vectorParser.b, and the entry is stored weakly under the theme-and-id key.
            val configFlags = changingConfigurations or vectorParser.b
            entry = ImageVectorCache.ImageVectorEntry(builder.build(), configFlags)
            imageVectorCache.a[cacheKey] = java.lang.ref.WeakReference(entry)
        }
        // Vectors return here, so only non-vector resources reach the bitmap code below.
        return rememberVectorPainter(entry.imageVector)
    }
    val theme = context.theme
    // Bitmap loads are remembered per path, id and theme. A drawable that is not a BitmapDrawable
    // fails the cast, and that error or any other load error is rethrown as
    // ResourceResolutionException naming the path.
    val imageBitmap = remember(path, id, theme) {
        try {
            val drawable = res.getDrawable(id, null)
            (drawable as BitmapDrawable).bitmap.asImageBitmap()
        } catch (e: Exception) {
            throw ResourceResolutionException("Error attempting to load resource: $path", e)
        }
    }
    return BitmapPainter(imageBitmap)
}

/**
 * Stores owner under the same tag that findViewTreeSavedStateRegistryOwner reads, so an owner set
 * on an ancestor is found from any descendant. Passing null removes this view's own entry, and
 * lookups then continue past this view to its ancestors.
 */
fun View.setViewTreeSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}

/**
 * A priceType that does not exactly match a PriceType constant name, for example one in a
 * different case, gives a null type instead of an error. The per-kWh price in cents is passed
 * through unchanged.
 */
fun PricingInfoDtoV2.toPricingInfo(): g0_2 {
    val priceType = priceType
    var type: PriceType? = null
    try {
        type = PriceType.valueOf(priceType)
    } catch (e: IllegalArgumentException) {
    }
    return g0_2(type, chargePerKwhInCent)
}

fun GeoPointDto.toGeoPoint(): GeoPoint {
    return GeoPoint(latitude, longitude)
}
