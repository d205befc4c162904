/*
 * Collects top-level helpers used across the app: composables for charging cards, favorites,
 * payment banners, prices, terms consent, tracking opt-in and zooming, along with bit-packing
 * extensions, view model factory lookup for Hilt, a reflective WebView provider loader, JSON
 * parsers built on the Airship JsonValue API, and converters between map, location and
 * charging-point models. The functions keep no shared state of their own. The composables read
 * theme values through composition locals and report user actions only through the callbacks they
 * receive. The context walkers and strict parsers fail with an exception, while the OrEmpty and
 * string-array parsers log the error and return a fallback instead.
 */
package shared

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import annotated.LinkedText
import annotated.TextLink
import androidx.activity.ComponentActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import buttons.ButtonCornerRadius
import buttons.ButtonStyle
import buttons.ButtonType
import buttons.primaryButtonStyle
import buttons.secondaryButtonStyle
import cardlist.chargingCardItems
import cards.CardsUiState
import app.chargingstations.model.ChargingPointInfo
import app.chargingstations.model.CurrentType
import checkbox.CheckboxSize
import checkbox.firstBaselineToCenterOf
import clickabletext.ClickableLinkText
import com.bravara.ev.R
import com.bravara.lib.data.chargingstation.model.response.ChargingPointInfoDto
import com.bravara.lib.mobile_ui.onboarding.optin.main.TrackingServicesMainViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.json.optionalField
import com.urbanairship.json.requireField
import common.EmptyPaymentBanner
import components.AppButton
import dimens.ScreenTopPadding
import expiring.PaymentWillExpireBanner
import expiry.ExpiredPaymentBanner
import favorite.FavoriteUiState
import geo.GeoLocation
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import linktext.toAnnotatedString
import mapping.toPricingInfoModel
import app.flow6.GeoViewPort
import messages.ButtonRow
import nopayment.NoPaymentFoundBanner
import outstanding.OutstandingAmountBanner
import app.checkout.HasOutstandingAmount
import app.checkout.PaymentStatus
import app.checkout.PaymentWillExpire
import theme.ConsentCheckbox
import theme.contentValues
import theme.currentColors
import theme.currentTypography
import tracking.TrackScreenView
import typography.LocalAppColors
import typography.LocalAppTypography
import typography.LocalBranding
import app.legaldocument.ZoomableBox
import app.legaldocument.automationId
import app.legaldocument.colorOrDefault
import zoom.ZoomOverlay
import zoom.rememberZoomState

const val NO_FLAGS = 0

/**
 * Treats each 32-bit half as a signed Int, converts it to a Float and keeps that float's IEEE bits
 * in the same half. For example, 0x0000000100000002 has halves 1 and 2, which become 1.0f
 * (0x3F800000) and 2.0f (0x40000000), so the result is 0x3F80000040000000.
 */
fun Long.rawLongBits(): Long {
    val high = (this shr 32).toInt().toFloat().toRawBits().toLong()
    // The low half's bits are masked to 32 bits before the OR, so a negative float in the low half
    // cannot fill the high word with sign bits.
    return ((this and 0xFFFFFFFFL).toInt().toFloat().toRawBits().toLong() and 0xFFFFFFFFL) or (high shl 32)
}

@Composable
fun ActionMessage(
    buttonText: String,
    accessibilityLabel: String,
    onClick: () -> Unit
) {
    // Only ButtonRow sees the locals supplied by contentValues(); the caller's composition is
    // unchanged.
    CompositionLocalProvider(contentValues()) {
        ButtonRow(buttonText, accessibilityLabel, onClick)
    }
}

@Composable
fun ChargingCardsList(
    state: CardsUiState,
    lazyListState: LazyListState,
    onCardToggle: (Boolean) -> Unit,
    onOrderCard: () -> Unit,
    onEnableCard: () -> Unit,
    onAutoChargeDisconnect: () -> Unit,
    onAutoChargeInterest: () -> Unit,
    onAutoChargeSelectCar: () -> Unit,
    onAutoChargeTutorial: () -> Unit
) {
    // The caller hoists lazyListState, so the scroll position outlives this composable, and every
    // user action is passed on unchanged to chargingCardItems.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState
    ) {
        chargingCardItems(
            state,
            onOrderCard,
            onEnableCard,
            onCardToggle,
            onAutoChargeDisconnect,
            onAutoChargeInterest,
            onAutoChargeSelectCar,
            onAutoChargeTutorial
        )
    }
}

@Composable
fun FavoriteButton(
    modifier: Modifier,
    uiState: FavoriteUiState,
    onFavoriteButtonClick: () -> Unit
) {
    var isEnabled = uiState.isEnabled
    LaunchedEffect(uiState) {
        isEnabled = uiState.isEnabled
    }
    // The filled icon marks a station that is already a favorite, and the outline icon marks one
    // that is not.
    val favouriteIcon = if (uiState.isFavorite) {
        R.drawable.ic24_fav_filled
    } else {
        R.drawable.ic24_fav
    }
    AppButton(
        modifier = modifier,
        style = ButtonStyle(
            ButtonType.SECONDARY,
            ButtonCornerRadius(R.dimen.default_button_radius_corner, R.dimen.default_button_radius_corner),
            true,
            isEnabled
        ),
        testTag = "charge_station_detail.favorite_button",
        iconRes = favouriteIcon,
        iconTint = Color.Transparent,
        onClick = onFavoriteButtonClick
    )
}

/**
 * Puts the receiver in the upper 32 bits and second in the lower 32 bits. For example,
 * 3.packInts(5) gives 0x0000000300000005. second is masked, so -1 fills only the low word, giving
 * 0x00000003FFFFFFFF.
 */
fun Int.packInts(second: Int): Long {
    val first = this
    return (second.toLong() and 0xFFFFFFFFL) or (first.toLong() shl 32)
}

@Composable
fun PaymentMethodButton(
    modifier: Modifier,
    paymentMethodStatus: PaymentStatus,
    onButtonClick: (PaymentStatus) -> Unit
) {
    // Each status maps to one banner. Statuses that no branch matches fall to else and draw
    // nothing, so this composable can be empty.
    when (paymentMethodStatus) {
        // The Unknown banner gets no click handler, so it cannot report a tap.
        PaymentStatus.Unknown -> EmptyPaymentBanner(
            modifier
        )

        PaymentStatus.Expired -> ExpiredPaymentBanner(
            modifier = modifier,
            onClick = { onButtonClick(PaymentStatus.Expired) }
        )

        // These banners pass a fixed status object to the callback rather than the value that was
        // matched.
        PaymentStatus.NoPaymentFound -> NoPaymentFoundBanner(
            modifier = modifier,
            onClick = { onButtonClick(PaymentStatus.NoPaymentFound) }
        )

        is HasOutstandingAmount -> OutstandingAmountBanner(
            modifier = modifier,
            onClick = { onButtonClick(paymentMethodStatus) },
        )

        is PaymentWillExpire -> PaymentWillExpireBanner(
            modifier = modifier,
            paymentId = paymentMethodStatus.paymentAboutToExpire.id,
            onClick = { onButtonClick(PaymentStatus.Expired) }
        )

        else -> Unit
    }
}

@Composable
fun BaseFeeText(
    pricePerMonth: String?,
    discountedPrice: String?,
    priceColor: Color,
    isPricePerMonthASpecialOffer: Boolean
) {
    // With no monthly price the composable emits nothing, even when discountedPrice is set.
    if (pricePerMonth == null) return
    val basePriceFormatted = stringResource(
        id = R.string.tariffs_tariff_card_price_section_base_fee_text,
        pricePerMonth
    )
    // The special-offer branch puts discountedPrice in front of the base-fee text, struck through
    // and followed by one space. If discountedPrice is null, only the base-fee text is shown. Both
    // branches cut the text to one line with an ellipsis.
    if (isPricePerMonthASpecialOffer) {
        val annotatedString = buildAnnotatedString {
            if (discountedPrice != null) {
                pushStyle(SpanStyle(textDecoration = TextDecoration.LineThrough))
                append(discountedPrice)
                pop()
                append(" ")
            }
            append(basePriceFormatted)
        }
        Text(
            text = annotatedString,
            modifier = Modifier.wrapContentSize(Alignment.CenterStart),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.price.copy(color = priceColor)
        )
    } else {
        Text(
            text = basePriceFormatted,
            modifier = Modifier.wrapContentSize(Alignment.CenterStart),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.price.copy(color = priceColor)
        )
    }
}

@Composable
fun TermsCheckbox(
    modifier: Modifier,
    checked: Boolean,
    enabled: Boolean,
    onTermsAndConditionsCheckboxClick: (Boolean) -> Unit,
    onTermsAndConditionsClick: () -> Unit
) {
    // The full sentence is built by putting the annotation string into the format resource, so the
    // linked phrase appears inside the visible text.
    val termsAndConditionsText = String.format(
        stringResource(id = R.string.terms_of_use_checkbox_fulltext),
        stringResource(id = R.string.terms_of_use_checkbox_annotation)
    )
    val annotation = stringResource(id = R.string.terms_of_use_checkbox_annotation)
    // The annotation string is used both as the phrase to link and as the tag. This lets the tap
    // handler look up annotations by that same tag.
    val linkedText = LinkedText(
        termsAndConditionsText,
        setOf(TextLink(stringResource(id = R.string.terms_of_use_checkbox_annotation), annotation, null))
    )
    // The link colour comes from the branding palette, and colorOrDefault handles the case where
    // no branding or link colour is set.
    val annotatedText = linkedText.toAnnotatedString(
        colorOrDefault(LocalBranding.current?.palette?.links?.color),
        null
    )
    Row(
        modifier = modifier.padding(horizontal = dimensionResource(id = R.dimen.margin_medium)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.default_margin_medium)),
        verticalAlignment = Alignment.Top
    ) {
        ConsentCheckbox(
            Modifier.automationId("terms_of_use.checkbox"),
            checked,
            enabled,
            onTermsAndConditionsCheckboxClick
        )
        // firstBaselineToCenterOf lines the first text baseline up with the middle of the
        // checkbox, using CheckboxSize and the factor 0.4f.
        val hypertextModifier = Modifier
            .fillMaxWidth()
            .firstBaselineToCenterOf(CheckboxSize, 0.4f)
            .automationId("terms_of_use.checkbox.hypertext")
        val textStyle = LocalAppTypography.current.body.copy(
            color = colorOrDefault(LocalAppColors.current?.text?.primary)
        )
        ClickableLinkText(
            annotatedText,
            hypertextModifier,
            textStyle,
            false,
            0,
            0,
            null
        ) { offset ->
            // A tap on the annotated part opens the terms, anywhere else toggles the checkbox
            if (annotatedText.getStringAnnotations(annotation, offset, offset).isNotEmpty()) {
                // Opening the terms does not change the checked state.
                onTermsAndConditionsClick()
            } else {
                // The handler sends the negated current value, so this tap acts like a tap on the
                // checkbox.
                onTermsAndConditionsCheckboxClick(!checked)
            }
        }
    }
}

@Composable
fun TrackingOptInScreen(
    modifier: Modifier = Modifier,
    openSettings: () -> Unit,
    onOptedIn: () -> Unit,
    onPrivacyUrlClicked: () -> Unit
) {
    BackHandler(enabled = false) {}
    // The screen view is reported under a fixed name each time this composable enters composition.
    TrackScreenView("tracking_optin_main")
    // The view model comes from Hilt and is scoped to the current ViewModelStoreOwner, so it
    // survives recomposition.
    val viewModel: TrackingServicesMainViewModel = hiltViewModel()
    val backgroundColor = colorOrDefault(currentColors()?.background?.primary)
    Box(
        modifier = Modifier
            .background(backgroundColor, RectangleShape)
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(top = ScreenTopPadding),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.margin_medium)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.onboarding_main),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
            )
            val title = stringResource(id = R.string.onboarding_opt_in_main_title)
            val titleStyle = currentTypography().title.copy(
                color = colorOrDefault(currentColors()?.text?.primary),
                textAlign = TextAlign.Center
            )
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.margin_medium_large)),
                style = titleStyle
            )
            // The placeholder text is put into the description and then linked under its own tag,
            // making that phrase the only tappable part.
            val placeholder = stringResource(id = R.string.onboarding_opt_in_main_description_placeholder)
            val fullText = String.format(
                stringResource(id = R.string.onboarding_opt_in_main_description),
                placeholder
            )
            val linkedDescription = LinkedText(
                fullText,
                setOf(TextLink(placeholder, "OnboardingOptinMainDescriptionPlaceholder", null))
            )
            val description = linkedDescription.toAnnotatedString(
                colorOrDefault(currentColors()?.text?.link),
                null
            )
            val descriptionStyle = currentTypography().body.copy(
                color = colorOrDefault(currentColors()?.text?.secondary),
                textAlign = TextAlign.Center
            )
            ClickableLinkText(
                description,
                Modifier.padding(horizontal = dimensionResource(id = R.dimen.margin_medium_large)),
                descriptionStyle,
                false,
                0,
                0,
                null
            ) { offset ->
                if (description.getStringAnnotations(offset, offset).isNotEmpty()) {
                    onPrivacyUrlClicked()
                }
            }
            // Keeps the scrollable content clear of the buttons at the bottom
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = dimensionResource(id = R.dimen.sticky_buttons_block_height_two_buttons))
            )
        }
        // The button area fades from a fully transparent background colour at the top to the
        // opaque colour at the bottom, so scrolled content fades out behind the buttons.
        val gradientStart = colorOrDefault(currentColors()?.background?.primary).copy(alpha = 0f)
        val gradientEnd = colorOrDefault(currentColors()?.background?.primary)
        // This column is aligned to the bottom of the Box and drawn after the scrolling column, so
        // it sits on top of the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Brush.verticalGradient(listOf(gradientStart, gradientEnd)))
                .padding(
                    horizontal = dimensionResource(id = R.dimen.margin_medium),
                    vertical = dimensionResource(id = R.dimen.margin_large)
                )
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.margin_small))
        ) {
            AppButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .automationId("onboarding.optin.main.button.accept_all"),
                text = stringResource(id = R.string.onboarding_opt_in_button_accept_all),
                style = primaryButtonStyle(),
                onClick = {
                    viewModel.acceptAll()
                    onOptedIn()
                }
            )
            AppButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .automationId("onboarding.optin.main.button.open_settings"),
                text = stringResource(id = R.string.onboarding_opt_in_main_open_settings),
                style = secondaryButtonStyle(),
                onClick = openSettings
            )
        }
    }
}

/**
 * Shows [content] zoomable and reports through [isZooming] whether it is currently zoomed.
 */
@Composable
fun ZoomableContainer(
    isZooming: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // The flag survives configuration changes. Nothing here writes to it, so while it stays false
    // the zoom state uses scales from 1.0 to 4.0 and no overlay.
    val isZoomed by rememberSaveable { mutableStateOf(false) }
    val state = rememberZoomState(
        minScale = if (isZoomed) 0.5f else 1.0f,
        maxScale = if (isZoomed) 6.0f else 4.0f,
        overlay = if (isZoomed) ZoomOverlay() else null
    )
    // The callback runs on every recomposition with the current zoom flag, so callers may receive
    // the same value more than once.
    isZooming(state.isZooming)
    ZoomableBox(null, state, false, null, content)
}

fun r8.v_2.observeTables(
    inTransaction: Boolean,
    tables: Array<String>,
    block: (Any?) -> Any?
): t8.j {
    // Each name is lowercased with Locale.ROOT before the lookups in c and f, so the lookups
    // ignore the case of the given names.
    val invalidationTracker = i().b
    // A name found in c is replaced by the whole collection stored for it, and any other name is
    // kept. Because the result is a set, repeated names keep only one copy. For example, with
    // c["orders"] = {"a", "b"}, the input ["Orders", "x"] gives {"a", "b", "x"}.
    val expandedTables = buildSet {
        for (table in tables.copyOf()) {
            val viewTables = invalidationTracker.c[table.lowercase(Locale.ROOT)]
            if (viewTables != null) {
                addAll(viewTables)
            } else {
                add(table)
            }
        }
    }.toTypedArray()
    // Every expanded name must have an id in f. The first name without one stops the call with
    // IllegalArgumentException, so no flow is built.
    val tableIds = IntArray(expandedTables.size) { index ->
        val table = expandedTables[index]
        invalidationTracker.f[table.lowercase(Locale.ROOT)]
            ?: throw IllegalArgumentException("There is no table with name $table")
    }
    val (resolvedTableNames, resolvedTableIds) = Pair(expandedTables, tableIds)
    @Suppress("UNCHECKED_CAST")
    val observer = r8.w_2(invalidationTracker, resolvedTableIds, resolvedTableNames, null, 1)
        as suspend FlowCollector<Any?>.() -> Unit
    // The flow is conflated, so a slow collector skips the values it missed and receives only the
    // latest one.
    val tableFlow = flow(observer).conflate()
    return t8.j(tableFlow, this, inTransaction, block)
}

@Composable
fun createHiltViewModelFactory(
    viewModelStoreOwner: ViewModelStoreOwner
): ViewModelProvider.Factory? {
    // Owners without a default factory get null. Otherwise the base-context chain is walked until
    // a ComponentActivity is found, and the search throws if it reaches a non-wrapper context first.
    if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        var context = LocalContext.current
        // The delegate factory is read before the context search, so an owner with a default
        // factory is used even when the search later throws.
        val delegateFactory = viewModelStoreOwner.defaultViewModelProviderFactory
        while (context is ContextWrapper) {
            if (context is ComponentActivity) {
                return HiltViewModelFactory.createInternal(context, delegateFactory)
            }
            context = context.baseContext
        }
        throw IllegalStateException(
            "Expected an activity context for creating a HiltViewModelFactory but instead found: " + context,
        )
    }
    return null
}

@Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
fun webViewProviderFactoryHandler(): InvocationHandler {
    // From API 28 the WebView class loader comes from the public API. On older releases the loader
    // of the WebView factory object is used instead.
    val cl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        WebView.getWebViewClassLoader()
    } else {
        val factory = try {
            // getFactory is called reflectively after it is made accessible. Its checked
            // reflection exceptions are wrapped in RuntimeException, so this branch never throws
            // them directly.
            val factoryMethod = WebView::class.java.getDeclaredMethod("getFactory")
            factoryMethod.isAccessible = true
            factoryMethod.invoke(null)
        } catch (e: NoSuchMethodException) {
            throw RuntimeException(e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        }
        factory.javaClass.classLoader
    }
    // Class.forName is called with initialize set to false, so the glue class is not initialized
    // when it is looked up. A missing class or factory method here throws the exceptions declared
    // on this function.
    val support = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, cl)
    return support.getDeclaredMethod("createWebViewProviderFactory").invoke(null)
            as InvocationHandler
}

@Throws(JsonException::class)
fun associatedDataFromJson(value: JsonValue): y30.b0_2 {
    // requireMap throws JsonException when the value is not a JSON object, and the caller sees
    // that exception.
    val jsonMap = value.requireMap()
    // display_history is passed through as it is and is null when the key is absent. view_state is
    // optional, but if it is present it must be an object that holds a string restoration_id and a
    // state value.
    return y30.b0_2(
        jsonMap.get("display_history"),
        jsonMap.get("view_state")?.requireMap()?.let {
            y30.a0_2(
                it.requireField<String>("restoration_id"),
                it.requireField<JsonValue>("state")
            )
        }
    )
}

@Throws(JsonException::class)
fun attributeMutationFromJson(jsonValue: JsonValue): u20.q_2 {
    // value may be absent, and then it goes to the result as null. Strings and numbers are
    // accepted as they are.
    val jsonMap = jsonValue.requireMap()
    val value = jsonMap.get("value")
    // Maps, lists and booleans are rejected as attribute values
    if (value != null && (value.isJsonMap || value.isJsonList || value.isBoolean)) {
        throw JsonException("Invalid attribute mutation value: $value")
    }

    // The value is checked before these fields, so an input that has both a bad value and no
    // action reports the value error. action and key are required, while timestamp may be missing.
    val action: String = jsonMap.requireField("action")
    val key: String = jsonMap.requireField("key")
    val timestamp: String? = jsonMap.optionalField("timestamp")
    return u20.q_2(action, key, value, timestamp)
}

fun createActivityViewModelProvider(
    activity: ComponentActivity,
    delegateFactory: ViewModelProvider.Factory
): ViewModelProvider.Factory {
    // The activity component supplies the view model keys and builder. delegateFactory serves the
    // view models that are not @HiltViewModel classes.
    return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory)
}

fun findApplication(context: Context): Application {
    // The given context is checked first, and then each base context in turn. The search throws as
    // soon as the chain reaches a context that is not a wrapper, unless an Application was found
    // before that point.
    if (context is Application) {
        return context
    }
    var current = context
    while (current is ContextWrapper) {
        current = current.baseContext
        if (current is Application) {
            return current
        }
    }
    throw IllegalStateException(
        "Could not find an Application in the given context: $context"
    )
}

fun createFragmentViewModelProvider(
    fragment: Fragment,
    delegateFactory: ViewModelProvider.Factory
): ViewModelProvider.Factory {
    // This works like the activity variant, but the factory is built through the fragment
    // component.
    return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory)
}

fun List<y10.k_2>.resolvePagerAction(): x10.o3_2 {
    // Only the first entry found in y10.l_2.b decides the result. Later matching entries are
    // ignored, and a list with no match gives NONE.
    val pagerAction = this.find { it in y10.l_2.b }
    return when (pagerAction) {
        y10.k_2.PAGER_NEXT_OR_DISMISS -> x10.o3_2.DISMISS
        y10.k_2.PAGER_NEXT_OR_FIRST -> x10.o3_2.FIRST
        else -> x10.o3_2.NONE
    }
}

val List<y10.d0_2>?.hasFormInput: Boolean
    get() = this.orEmpty().any { it.a == y10.c0_2.FORM_INPUT }

val List<y10.d0_2>?.hasTapAction: Boolean
    get() = this.orEmpty().any { it.a == y10.c0_2.TAP }

fun String?.parseVersion(): r9.k_2? {
    if (isNullOrBlank()) {
        return null
    }
    // The pattern needs three numeric parts and allows an optional suffix after a hyphen.
    // "1.2.3-beta" gives (1, 2, 3, "beta"), "1.2.3" gives an empty suffix, and "1.2" or "v1.2.3"
    // give null because matches() must cover the whole string.
    val m = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(this)
    if (m.matches()) {
        val majorStr = m.group(1)
        val minorStr = m.group(2)
        val patchStr = m.group(3)
        if (majorStr == null || minorStr == null || patchStr == null) {
            return null
        }
        // toInt throws NumberFormatException when a run of digits is larger than the Int range,
        // for example "99999999999.0.0".
        val major = majorStr.toInt()
        val minor = minorStr.toInt()
        val patch = patchStr.toInt()
        val suffix = if (m.group(4) == null) "" else m.group(4)
        return r9.k_2(major, minor, patch, suffix)
    }
    return null
}

fun JsonValue?.parseAssociatedDataOrEmpty(): y30.b0_2 {
    // A missing value and a malformed value both give the same result, with both fields null. Only
    // the malformed case is logged.
    if (this == null) {
        return y30.b0_2(null, null)
    }
    return try {
        associatedDataFromJson(this)
    } catch (e: JsonException) {
        UALog.e(e, "Failed to parse AssociatedData")
        y30.b0_2(null, null)
    }
}

fun String.parseStringArray(): ArrayList<String>? {
    return try {
        // Elements that are not strings are dropped, so ["a", 1, "b"] gives [a, b]. Invalid JSON,
        // or JSON that is not a list, is logged and gives null.
        JsonValue.parseString(this).requireList()
            .mapNotNull {
                it.string
            }
            .toCollection(ArrayList())
    } catch (e: JsonException) {
        UALog.e(e, "Unable to parse string array from string: $this")
        null
    }
}

fun ChargingPointInfoDto.toChargingPointInfo(): ChargingPointInfo {
    return ChargingPointInfo(
        evseId = evseId,
        isOccupiedByUser = isOccupiedByUser,
        pricingInfo = pricingInfo?.toPricingInfoModel(),
        supportHotLine = supportHotLine,
        currentType = chargePointType?.let { type ->
            try {
                // valueOf needs an exact, case-sensitive constant name. An unknown type gives a
                // null currentType, and the conversion still succeeds.
                CurrentType.valueOf(type)
            } catch (e: IllegalArgumentException) {
                null
            }
        },
        isAutoChargeSupported = isAutoChargeSupported,
        isMobilityPlusSupported = isMobilityPlusSupported,
        isRemoteStartSupported = isRemoteStartSupported
    )
}

/**
 * Only the north-east and south-west corners are copied, with each latitude and longitude kept
 * unchanged.
 */
fun LatLngBounds.toMapBounds(): GeoViewPort {
    return GeoViewPort(
        northEast = GeoLocation(
            latitude = northeast.latitude,
            longitude = northeast.longitude
        ),
        southWest = GeoLocation(
            latitude = southwest.latitude,
            longitude = southwest.longitude
        )
    )
}

fun GeoLocation.toLatLng(): LatLng {
    return LatLng(
        /* latitude = */ latitude,
        /* longitude = */ longitude
    )
}
