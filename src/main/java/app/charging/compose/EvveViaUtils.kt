/*
 * Stand-alone helpers for several jobs: filtering and merging HTTP headers, launching a coroutine
 * after an optional delay, clamping numbers into ranges, packing two floats into a long, calling
 * edge-effect helpers that depend on the API level, and parsing button images, content types and
 * rule lists from JSON. It also holds small Compose pieces: themed information dialogs, a chevron
 * button, a tariff header row, and a recommendation pager with its loading state. No top-level
 * state is kept here. combineHeaders relies on isEndToEndHeader. parseRuleList builds the same
 * v0_2 lists that mergeRuleSets accepts. The four coerce helpers reject an inverted range before
 * they clamp.
 */
package app.charging.compose

import android.os.Build
import android.widget.EdgeEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.tooling.DiagnosticComposeException
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.locationpreview.RecommendationUiState
import app.locationpreview.RecommendedStation
import app.functions.q_2
import com.bravara.ev.R
import com.bravara.lib.data.chargingstation.model.response.ChargingSessionDto
import com.bravara.lib.domain.chargingstations.model.ChargingSession
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import tariff2.TariffHeader
import app.sellator.recommendation.RecommendedStationCard
import app.chargingstations.model.ChargePointType
import app.charging3.DialogTopBar
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.invoice.ui3.Resources
import m1.InformationDialog
import app.theme.LocalBrandTheme
import app.theme.LocalThemeColors
import app.theme.LocalTypography
import okhttp3.t_2
import okhttp3.u_2
import app.ui.screens2.toGeoLocation
import app.ui11.toPricingInfo
import app.charging6.TrackScreenView
import app.chargingstation.ui.d_2
import app.chargingstation.ui.e_2
import app.chargemap.filter.CentralMenuItemCardButton
import app.flow7.v0_2
import app.support3.f2_2
import v6.b_2
import v6.c_2
import x50.f_2
import x50.h_2
import app.pager.r1_2
import app.pager.w0_2
import app.pager.z0_2
import app.version5.c0_2
import app.version5.d0_2
import app.version5.e0_2
import app.version5.f0_2
import app.version5.g0_2
import yb.colorOrFallback
import yb.toComposeColor

/**
 * Returns false for each of the eight listed connection-level names, compared case-insensitively,
 * and true for every other name. So "transfer-encoding" yields false and "ETag" yields true.
 * combineHeaders uses it to decide which entries may be taken from the second header set.
 */
fun isEndToEndHeader(fieldName: String): Boolean =
    !"Connection".equals(fieldName, ignoreCase = true) &&
        !"Keep-Alive".equals(fieldName, ignoreCase = true) &&
        !"Proxy-Authenticate".equals(fieldName, ignoreCase = true) &&
        !"Proxy-Authorization".equals(fieldName, ignoreCase = true) &&
        !"TE".equals(fieldName, ignoreCase = true) &&
        !"Trailers".equals(fieldName, ignoreCase = true) &&
        !"Transfer-Encoding".equals(fieldName, ignoreCase = true) &&
        !"Upgrade".equals(fieldName, ignoreCase = true)

/**
 * Starts block in a new child coroutine of this scope, optionally after waiting delayMillis. The
 * returned Job lets the caller cancel it, and because delay is cancellable, cancelling during the
 * wait means block never runs.
 */
fun CoroutineScope.launchDelayed(delayMillis: Long, skipDelay: Boolean, block: suspend () -> Unit): Job =
    launch {
        // With skipDelay true, block runs as soon as the coroutine is dispatched, whatever
        // delayMillis holds.
        if (!skipDelay) {
            delay(delayMillis)
        }
        block()
    }

/**
 * Picks one 32-bit half of the receiver's o: the low half when the orientation is Vertical, the
 * high half for any other value. For o = 0x0000000500000003 that gives 3 for Vertical and 5
 * otherwise, since toInt keeps the lower 32 bits after the mask or the shift.
 */
fun q_2.getOffsetForOrientation(orientation: f2_2): Int =
    (if (orientation == f2_2.Vertical) o and 0xffffffffL else o shr 32).toInt()

/**
 * Forwards deltaDistance and displacement to a version-specific helper and returns the amount
 * reported as consumed.
 */
fun pullEdgeEffect(
    edgeEffect: EdgeEffect,
    deltaDistance: Float,
    displacement: Float
): Float {
    // From API 31 on, the returned amount is whatever c_2.c reports, not the input delta.
    if (Build.VERSION.SDK_INT >= 31) {
        return c_2.c(edgeEffect, deltaDistance, displacement)
    }
    // Below API 31 the whole delta is reported as consumed.
    b_2.a(edgeEffect, deltaDistance, displacement)
    return deltaDistance
}

/**
 * Builds an f_2 from the receiver's a and b with a new step size, taking the direction from the
 * sign of c. With c = 2 and step 3 the result gets 3, while a c of zero or below gets -3.
 */
fun h_2.withStep(step: Int): f_2 {
    // Zero and negative steps are rejected, so direction comes only from c and never from the
    // argument.
    if (step <= 0) {
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
    return f_2(a, b, if (c > 0) step else -step)
}

/**
 * Maps the transport object to the domain model field by field. The arguments are positional, so
 * their order must match the ChargingSession constructor.
 */
fun ChargingSessionDto.toChargingSession(): ChargingSession {
    // chargePointType is matched against the enum constant names with valueOf, which is
    // case-sensitive. A null or unrecognised string becomes null instead of failing the whole
    // conversion.
    val pointType = chargePointType?.let { type ->
        try {
            ChargePointType.valueOf(type)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
    return ChargingSession(
        pointType,
        durationInSeconds,
        energyInKwh,
        batteryStateOfChargeInPercent,
        lastChargingPowerInKw,
        evseId,
        address,
        transactionId,
        location?.toGeoLocation(),
        operator,
        durationUntilBlockingFeeStartInSeconds,
        totalCostInEur,
        pricingInfo?.toPricingInfo(),
    )
}

/** Adds a [DiagnosticComposeException] to the suppressed exceptions unless one is already attached. */
fun Throwable.attachComposeDiagnostic(traceProvider: () -> r3.a_2?): Boolean {
    // The platform level comes from m50.a_2.a. A null value takes the direct suppressed-list
    // branch below.
    val apiLevel = m50.a_2.a
    val suppressedList: List<Throwable> = if (apiLevel != null && apiLevel < 19) {
        // Older platforms only expose getSuppressed reflectively
        val suppressedMethod = l50.a_2.b
        // If the reflective handle l50.a_2.b is null, or its call yields null, the list is treated
        // as empty. The check below then finds nothing, and a diagnostic may be attached.
        @Suppress("UNCHECKED_CAST")
        (suppressedMethod?.invoke(this) as Array<Throwable>?)?.asList() ?: emptyList()
    } else {
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        (this as java.lang.Throwable).suppressed.asList()
    }
    // Returning false on a match keeps the throwable from collecting more than one
    // DiagnosticComposeException, even when this is called again on the same throwable.
    for (i in 0 until suppressedList.size) {
        if (suppressedList[i] is DiagnosticComposeException) {
            return false
        }
    }
    // attached becomes true only when the provider returns a trace whose a is non-empty. A null
    // trace or an empty a leaves the throwable unchanged and returns false.
    var attached = false
    var diagnostic: Throwable? = null
    try {
        val trace = traceProvider()
        if (trace != null && trace.a.isNotEmpty()) {
            attached = true
        }
        if (attached) {
            diagnostic = DiagnosticComposeException(trace!!)
        }
    } catch (e: Throwable) {
        // If the provider throws, that failure is itself added as a suppressed exception, so the
        // error is recorded on the original throwable instead of escaping from here.
        diagnostic = e
    }
    if (diagnostic != null) {
        addSuppressed(diagnostic)
    }
    // The result reports whether a usable trace was found, not whether addSuppressed ran. A
    // failing provider adds a suppressed exception but still returns false.
    return attached
}

/**
 * Builds the h_2 with bounds start and endExclusive - 1 and step 1; for example, (2, 5) gives
 * h_2(2, 4, 1).
 */
fun exclusiveRange(start: Int, endExclusive: Int): h_2 {
    // endExclusive - 1 would wrap from Int.MIN_VALUE to Int.MAX_VALUE, so that case returns the
    // shared h_2.d instead of computing a bound.
    if (endExclusive <= Int.MIN_VALUE) {
        return h_2.d
    }
    return h_2(start, endExclusive - 1, 1)
}

/**
 * Error panel for location details: a top bar with the back button switched off, above an
 * information dialog whose single button calls onButtonClick.
 */
@Composable
@Suppress("LongParameterList")
fun LocationDetailsErrorDialog(
    modifier: Modifier,
    onButtonClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // The colour is read through null-safe calls on the theme's dialog entry, so toComposeColor
    // receives null when the theme or that entry is absent.
    val backgroundColor = toComposeColor(LocalThemeColors.current?.dialog?.background)
    Column(modifier = modifier.background(color = backgroundColor, shape = RectangleShape)) {
        // Only closing is wired to a caller callback here; back navigation gets an empty lambda.
        DialogTopBar(
            showBackButton = false,
            onCloseClick = onCloseClick,
            onBackClick = {},
        )
        InformationDialog(
            icon = R.drawable.generic_error,
            title = stringResource(R.string.charging_location_details_error_generic_title),
            text = stringResource(R.string.charging_location_details_error_generic_message),
            textAlign = TextAlign.Left,
            buttonTitle = stringResource(R.string.charging_location_details_error_generic_primary_button_title),
            buttonTestTag = "error.network.reload.button",
            onButtonClick = onButtonClick,
        )
    }
}

/**
 * Icon button whose rotation shows direction: KeyboardArrowDown is drawn as it is when
 * isChevronDown, and turned 180 degrees to point up otherwise. The icon has no content
 * description, and the test tag sits on the icon, not on the button.
 */
@Composable
@Suppress("LongParameterList")
fun ExpandChevronButton(
    isChevronDown: Boolean,
    testTag: String,
    onClick: () -> Unit,
) {
    val rotation = if (isChevronDown) 0.0f else 180.0f
    IconButton(onClick = onClick) {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.rotate(rotation).testTag(testTag),
        )
    }
}

/**
 * Themed dialog for missing location data. The caller's modifier receives the theme dialog
 * background, and the one button calls onButtonClick.
 */
@Composable
@Suppress("LongParameterList")
fun NoLocationDataDialog(
    modifier: Modifier,
    onButtonClick: () -> Unit,
) {
    val backgroundColor = toComposeColor(LocalThemeColors.current?.dialog?.background)
    InformationDialog(
        modifier = modifier.background(color = backgroundColor, shape = RectangleShape),
        icon = R.drawable.no_location_data,
        title = stringResource(R.string.charge_map_dialog_no_location_data_title),
        text = stringResource(R.string.charge_map_dialog_no_location_data_description),
        textAlign = TextAlign.Left,
        buttonTitle = stringResource(R.string.charge_map_dialog_no_location_data_action_settings),
        buttonTestTag = "charge_map.dialog.no_location_data.action.settings",
        onButtonClick = onButtonClick,
    )
}

/**
 * Centred loading state for recommendations: the brand icon is placed in the middle of a thin
 * progress ring, and both are tinted with the brand accent colour.
 */
@Composable
private fun RecommendationLoadingIndicator(modifier: Modifier) {
    // The loading-height dimension is applied as padding above and below, so the block is that
    // value twice plus the ring's own size.
    Column(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(vertical = dimensionResource(R.dimen.charging_location_bottom_sheet_loading_height))
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Box stacks its children, so the icon is centred under the ring that is drawn after it.
        Box {
            Icon(
                painter = painterResource(R.drawable.ic_electro_mobility),
                contentDescription = "ic_electro_mobility_icon",
                modifier = Modifier.align(Alignment.Center),
                tint = toComposeColor(LocalBrandTheme.current?.palette?.accent?.color),
            )
            CircularProgressIndicator(
                modifier = Modifier.size(dimensionResource(R.dimen.thin_progress_size_compose)),
                color = toComposeColor(LocalBrandTheme.current?.palette?.accent?.color),
                strokeWidth = dimensionResource(R.dimen.progress_stroke_thin_width),
            )
        }
    }
}

/**
 * Shows the recommendation state: a loading indicator while loading, nothing when there are no
 * stations, and otherwise a horizontal pager of station cards kept in step with uiState in both
 * directions.
 */
@Composable
@Suppress("LongParameterList")
fun RecommendationContent(
    modifier: Modifier,
    uiState: RecommendationUiState,
    onStationClick: (RecommendedStation) -> Unit,
    setHighlightedStation: (Int) -> Unit = {},
    onShowInfoClick: () -> Unit = {},
) {
    when {
        uiState.isLoading -> {
            RecommendationLoadingIndicator(modifier = modifier.navigationBarsPadding())
        }

        // With no stations the composable emits nothing at all, not even the navigation-bar
        // padding.
        uiState.stations.isEmpty() -> {
            return
        }

        else -> {
            val stations = uiState.stations
            // A single station gets no end padding, so its card spans the width. With two or more
            // stations, the large end margin leaves room for the next card to show.
            val endPadding = dimensionResource(
                if (stations.size == 1) R.dimen.margin_none else R.dimen.margin_large
            )
            // The negative spacing makes neighbouring pages overlap by the medium margin instead
            // of being separated.
            val pageSpacing = -dimensionResource(R.dimen.default_margin_medium)
            // initialPage is used only when the state is first remembered; later changes to
            // selectedIndex reach the pager through the effects below. The page count lambda reads
            // stations.size.
            val pagerState = rememberPagerState(initialPage = uiState.selectedIndex) { stations.size }

            // Restarts whenever selectedIndex changes and animates to it. For example, an index
            // going from 0 to 2 scrolls visibly across page 1.
            LaunchedEffect(uiState.selectedIndex) {
                pagerState.animateScrollToPage(uiState.selectedIndex)
            }
            // Keyed on pagerEvent, this jumps to selectedIndex without animation. A new event
            // value forces a resync even when the index itself has not changed, a case the effect
            // above would ignore.
            LaunchedEffect(uiState.pagerEvent) {
                pagerState.scrollToPage(uiState.selectedIndex)
            }
            // Keyed on the remembered state, so one collector runs for as long as the pager stays.
            // snapshotFlow emits only when currentPage changes. Each change, whether from a swipe
            // or from the effects above, is reported through setHighlightedStation.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }.collect { page -> setHighlightedStation(page) }
            }

            // Each card's click passes the station at that page index, read from the list captured
            // in this composition.
            HorizontalPager(
                state = pagerState,
                modifier = modifier.navigationBarsPadding(),
                contentPadding = PaddingValues(
                    end = endPadding,
                    bottom = dimensionResource(R.dimen.margin_medium),
                ),
                pageSpacing = pageSpacing,
            ) { page ->
                RecommendedStationCard(
                    station = stations[page],
                    onClick = { onStationClick(stations[page]) },
                    onInfoClick = onShowInfoClick,
                )
            }
        }
    }
}

/**
 * Themed information dialog built from the favourite-login strings. Unlike the other dialogs here,
 * it passes no textAlign and leaves InformationDialog's default in place.
 */
@Composable
@Suppress("LongParameterList")
fun FavoriteLoginDialog(
    modifier: Modifier,
    onButtonClick: () -> Unit,
) {
    val backgroundColor = toComposeColor(LocalThemeColors.current?.dialog?.background)
    InformationDialog(
        modifier = modifier.background(color = backgroundColor, shape = RectangleShape),
        icon = R.drawable.not_logged_in,
        title = stringResource(R.string.charge_map_dialog_favorite_login_title),
        text = stringResource(R.string.charge_map_dialog_favorite_login_description),
        buttonTitle = stringResource(R.string.charge_map_dialog_favorite_login_button),
        buttonTestTag = "error.favorite.login.button",
        onButtonClick = onButtonClick,
    )
}

/**
 * Themed dialog for the case with no nearby recommendations; its one button calls onButtonClick.
 */
@Composable
@Suppress("LongParameterList")
fun NoRecommendedLocationsDialog(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
) {
    // The screen name is handed to TrackScreenView as part of this composable, ahead of the
    // dialog.
    TrackScreenView("recommendation_noNearby")
    val backgroundColor = toComposeColor(LocalThemeColors.current?.dialog?.background)
    InformationDialog(
        modifier = modifier.background(color = backgroundColor, shape = RectangleShape),
        icon = R.drawable.no_recommended_locations,
        title = stringResource(R.string.charge_map_dialog_recommendation_no_recommended_locations_title),
        text = stringResource(R.string.charge_map_dialog_recommendation_no_recommended_locations_description),
        textAlign = TextAlign.Left,
        buttonTitle = stringResource(R.string.charge_map_dialog_recommendation_no_recommended_locations_action_accept),
        buttonTestTag = "charge_map.dialog.recommendation.no_recommended_locations.action.accept",
        onButtonClick = onButtonClick,
    )
}

/**
 * Two full-width menu cards, one to create a profile and one to enter an access code, separated by
 * a small spacer. Each card forwards its click to the matching callback.
 */
@Composable
@Suppress("LongParameterList")
fun NoProfileOptions(
    onCreateProfileClick: () -> Unit,
    onAccessCodeClick: () -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier) {
        CentralMenuItemCardButton(
            modifier = Modifier.fillMaxWidth(1f).testTag("profile.overview.menu.no_profile_create_profile_button"),
            text = stringResource(id = R.string.profile_overview_no_profile_create_profile_button_title),
            icon = Resources.navigationAdd,
            testTag = "profile.overview.menu.no_profile_create_profile_button",
            onClick = onCreateProfileClick,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_small)))
        CentralMenuItemCardButton(
            modifier = Modifier.fillMaxWidth(1f).testTag("profile.overview.menu.no_profile_access_code_button"),
            text = stringResource(id = R.string.profile_overview_no_profile_access_code_button_title),
            icon = Resources.navigationAccessCode,
            testTag = "profile.overview.menu.no_profile_access_code_button",
            onClick = onAccessCodeClick,
        )
    }
}

/**
 * Themed information sheet with no icon and two actions: the primary button, and a helper action
 * that calls onHowItWorksButtonClick.
 */
@Composable
@Suppress("LongParameterList")
private fun RecommendationInfoSheet(
    modifier: Modifier,
    onPrimaryButtonClick: () -> Unit,
    onHowItWorksButtonClick: () -> Unit,
) {
    val backgroundColor = toComposeColor(LocalThemeColors.current?.dialog?.background)
    InformationDialog(
        modifier = modifier.background(color = backgroundColor, shape = RectangleShape),
        title = stringResource(R.string.charge_map_recommendation_info_bottom_sheet_title),
        text = stringResource(R.string.charge_map_recommendation_info_bottom_sheet_description),
        textAlign = TextAlign.Left,
        buttonTitle = stringResource(R.string.charge_map_recommendation_info_bottom_sheet_primary_button),
        buttonTestTag = "charge_map.recommendation.info_bottom_sheet.primary_button",
        onButtonClick = onPrimaryButtonClick,
        helperTitle = stringResource(R.string.charge_map_recommendation_info_bottom_sheet_secondary_button),
        helperTestTag = "charge_map.recommendation.info_bottom_sheet.secondary_button",
        onHelperClick = onHowItWorksButtonClick,
    )
}

/**
 * Generic recommendation error dialog. Unlike the dialogs around it, no theme background is added,
 * so the caller's modifier alone decides the background.
 */
@Composable
@Suppress("LongParameterList")
fun RecommendationErrorDialog(
    modifier: Modifier, onButtonClick: () -> Unit
) {
    InformationDialog(
        modifier = modifier,
        icon = R.drawable.generic_error,
        title = stringResource(R.string.charge_map_dialog_recommendation_generic_error_title),
        text = stringResource(R.string.charge_map_dialog_recommendation_generic_error_description),
        textAlign = TextAlign.Left,
        buttonTitle = stringResource(R.string.charge_map_dialog_recommendation_generic_error_action_accept),
        buttonTestTag = "charge_map.dialog.recommendation.generic_error.action.accept",
        onButtonClick = onButtonClick,
    )
}

/**
 * Themed dialog for a missing network connection during recommendations; its one button calls
 * onButtonClick.
 */
@Composable
@Suppress("LongParameterList")
fun NoConnectionDialog(
    modifier: Modifier, onButtonClick: () -> Unit
) {
    val backgroundColor = toComposeColor(LocalThemeColors.current?.dialog?.background)
    InformationDialog(
        modifier = modifier.background(color = backgroundColor, shape = RectangleShape),
        icon = R.drawable.no_network_connection,
        title = stringResource(R.string.charge_map_dialog_recommendation_no_connection_title),
        text = stringResource(R.string.charge_map_dialog_recommendation_no_connection_description),
        textAlign = TextAlign.Left,
        buttonTitle = stringResource(R.string.charge_map_dialog_recommendation_no_connection_action_accept),
        buttonTestTag = "charge_map.dialog.recommendation.no_connection.action.accept",
        onButtonClick = onButtonClick,
    )
}

/**
 * Single-line header row for a tariff page. With ignoreCard, the background is transparent and the
 * text uses the theme's ignore-card colour. Otherwise the header's own colours are used, with
 * theme defaults as fallback through colorOrFallback.
 */
@Composable
fun TariffHeaderPage(
    tariffHeader: TariffHeader,
    modifier: Modifier = Modifier,
    ignoreCard: Boolean = false,
) {
    // Both defaults are null when the theme or the entry is missing, and they are handed to
    // colorOrFallback as they are.
    val defaultTextColor = LocalThemeColors.current?.tariff?.headerText
    val defaultBackgroundColor = LocalThemeColors.current?.tariffHeader?.background
    val textColor = if (ignoreCard) {
        toComposeColor(LocalThemeColors.current?.tariff?.ignoreCardHeaderText)
    } else {
        colorOrFallback(tariffHeader.textColor, defaultTextColor)
    }
    val backgroundColor =
        if (ignoreCard) Color.Transparent else colorOrFallback(tariffHeader.backgroundColor, defaultBackgroundColor)
    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .height(dimensionResource(R.dimen.tariff_overview_pager_header_height))
            .background(color = backgroundColor, shape = RectangleShape),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null title shows as an empty string. Long titles are cut to one line with an ellipsis
        // inside the horizontal margin.
        Text(
            text = tariffHeader.title ?: "",
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.margin_medium))
                .fillMaxWidth(1f),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = LocalTypography.current.headerTitle.copy(color = textColor),
        )
    }
}

/** Packs the raw bits of both floats into one long, the first in the high half. */
fun packFloats(first: Float, second: Float): Long {
    // toLong sign-extends the raw Int bits, so the second value is masked to its low 32 bits
    // before the OR; without the mask, a negative second float would fill the high half with ones.
    // The first value needs no mask because shl 32 pushes the extension out. For 1f and 2f the
    // result is 0x3F80000040000000.
    val firstBits = first.toRawBits().toLong()
    return (second.toRawBits().toLong() and 0xffffffffL) or (firstBits shl 32)
}

/**
 * Clamps value into the closed range from minimumValue to maximumValue and throws if the bounds
 * are inverted. Equal bounds return that bound, so (7.5, 3.0, 3.0) gives 3.0. A NaN value fails
 * both comparisons and is returned unchanged, and a NaN bound passes the inversion check.
 */
fun coerceDoubleIn(value: Double, minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

/**
 * Float version with the same rules as coerceDoubleIn: (12f, 0f, 10f) gives 10f, and a NaN value
 * passes through.
 */
fun coerceFloatIn(value: Float, minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

/**
 * Int version: (-4, 0, 10) gives 0, (15, 0, 10) gives 10, and values inside the range are returned
 * as they are. (5, 10, 0) throws.
 */
fun coerceIntIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

/**
 * Long version with the checks in the same order. The bound check runs first, so an inverted range
 * throws even for a value equal to one of the bounds.
 */
fun coerceLongIn(value: Long, minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

/**
 * When the range object is also an x50.c_2, it is handed to coerceComparableIn. Otherwise it is
 * checked for emptiness, and value is clamped below by range.a and above by range.b. With a = 1
 * and b = 9, 0 gives 1 and 12 gives 9.
 */
fun coerceLongInRange(value: Long, range: x50.j): Long {
    // The unchecked cast assumes such a range compares Long values.
    if ((range as Any) is x50.c_2<*>) {
        @Suppress("UNCHECKED_CAST")
        return coerceComparableIn(value, (range as Any) as x50.c_2<Long>)
    }
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    }
    if (value < range.a) {
        return range.a
    }
    return if (value > range.b) range.b else value
}

/**
 * Clamps using the range's own comparison. range.b() is returned when range.a holds for (value,
 * range.b()) but not for the reversed pair, range.c() is returned in the mirrored case, and value
 * otherwise. An empty range throws before any comparison.
 */
fun <T : Comparable<T>> coerceComparableIn(value: T, range: x50.c_2<T>): T {
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    }
    if (range.a(value, range.b()) && !range.a(range.b(), value)) {
        return range.b()
    }
    return if (range.a(range.c(), value) && !range.a(value, range.c())) range.c() else value
}

/**
 * Folds the rule sets, in order, into at most two: one holding only set entries, then one holding
 * the remaining add and remove entries. Keys are trimmed of leading and trailing characters up to
 * and including the space. Null or empty input gives an empty list. Example: adding {tag: [a, b]}
 * and then removing {tag: [a]} gives add {tag: [b]} and remove {tag: [a]}.
 */
fun mergeRuleSets(ruleSets: List<v0_2>?): List<v0_2> {
    if (ruleSets.isNullOrEmpty()) return emptyList()

    // LinkedHashMap keeps insertion order, so the merged maps list their keys in the order they
    // were first added.
    val addMap = LinkedHashMap<String, MutableSet<String>>()
    val removeMap = LinkedHashMap<String, MutableSet<String>>()
    val setMap = LinkedHashMap<String, MutableSet<String>>()

    // Within each rule set, the add entries are applied first, then remove, then set. A set for a
    // key therefore overrides any add or remove the same rule set gave it.
    ruleSets.forEach { ruleSet ->
        ruleSet.a.entries
            .map { (key, values) -> key.trim { it <= ' ' } to values }
            .filter { (key, values) -> key.isNotEmpty() && values.isNotEmpty() }
            .forEach { (key, values) ->
                when {
                    // Once a key has a set value, later adds go straight into that set instead of
                    // into addMap.
                    setMap.containsKey(key) -> setMap[key]?.addAll(values)
                    else -> {
                        // An add cancels a pending remove of the same values, and the key leaves
                        // removeMap when nothing is left to remove.
                        removeMap[key]?.let { removeSet ->
                            removeSet.removeAll(values)
                            if (removeSet.isEmpty()) removeMap.remove(key)
                        }
                        addMap.getOrPut(key, ::mutableSetOf).addAll(values)
                    }
                }
            }

        ruleSet.b.entries.map { (key, values) -> key.trim { it <= ' ' } to values }
            .filter { (key, values) -> key.isNotEmpty() && values.isNotEmpty() }.forEach { (key, values) ->
                when {
                    // For a key that has a set value, a remove takes the values out of that set
                    // directly.
                    setMap.containsKey(key) -> setMap[key]?.removeAll(values)
                    else -> {
                        // Mirrors the add path: pending adds of the removed values are cancelled
                        // before the remove is recorded.
                        addMap[key]?.let { addSet ->
                            addSet.removeAll(values)
                            if (addSet.isEmpty()) addMap.remove(key)
                        }
                        removeMap.getOrPut(key, ::mutableSetOf).addAll(values)
                    }
                }
            }

        // Set entries keep empty value lists, unlike add and remove, so an empty set still
        // replaces a key's values.
        ruleSet.c.entries.map { (key, values) -> key.trim { it <= ' ' } to values }
            .filter { (key, _) -> key.isNotEmpty() }
            .forEach { (key, values) ->
                setMap[key] = values.toMutableSet()
                // The values are copied into a new set, and any pending add or remove for the key
                // is dropped. The set then governs the key until a later rule set changes it.
                removeMap.remove(key)
                addMap.remove(key)
            }
    }

    val merged = ArrayList<v0_2>()
    // The set-only rule set comes first in the result. The add/remove rule set is appended only if
    // either of its maps has entries.
    if (setMap.isNotEmpty()) {
        merged.add(v0_2(set = setMap))
    }
    if (addMap.isEmpty() && removeMap.isEmpty()) {
        return merged
    }
    merged.add(v0_2(add = addMap, remove = removeMap))
    return merged
}

/**
 * Combines the receiver's headers with secondHeaders, keeping the receiver's entries first.
 * Content-Length, Content-Encoding, Content-Type and connection-level headers are taken only from
 * the receiver. Any other name present in secondHeaders is taken from there instead. Example: a
 * receiver with ETag: x and Connection: close, and a second set with ETag: y, yields Connection:
 * close then ETag: y.
 */
fun u_2.combineHeaders(secondHeaders: u_2): u_2 {
    val result = t_2()

    val firstSize = size()
    for (i in 0 until firstSize) {
        val firstHeaderName = b(i)
        val firstHeaderValue = d(i)

        // Skip "Warning" headers whose value starts with 1.
        if ("Warning".equals(firstHeaderName, ignoreCase = true) &&
            firstHeaderValue.startsWith("1")) {
            continue
        }

        // Keep content headers, hop-by-hop headers and headers the second set doesn't have.
        if ("Content-Length".equals(firstHeaderName, ignoreCase = true)
            || "Content-Encoding".equals(firstHeaderName, ignoreCase = true)
            || "Content-Type".equals(firstHeaderName, ignoreCase = true)
            || !isEndToEndHeader(firstHeaderName)
            || secondHeaders.a(firstHeaderName) == null) {
            result.d(firstHeaderName, firstHeaderValue)
        }
    }

    // Add the end-to-end headers of the second set
    val secondSize = secondHeaders.size()
    for (i in 0 until secondSize) {
        val headerName = secondHeaders.b(i)

        // Don't include any content headers or hop-by-hop headers from the update.
        if ("Content-Length".equals(headerName, ignoreCase = true)
            || "Content-Encoding".equals(headerName, ignoreCase = true)
            || "Content-Type".equals(headerName, ignoreCase = true)
            || !isEndToEndHeader(headerName)) {
            continue
        }
        // Every accepted entry of secondHeaders is appended in its order, after all entries kept
        // from the receiver.
        result.d(headerName, secondHeaders.d(i))
    }

    return result.e()
}

/**
 * Walks the receiver's list a in order and sorts entries by their a value. Entries whose value is
 * in the array below are skipped. An entry of 100 either ends the walk or removes the most
 * recently collected entry. Every other entry is collected. Example: values [300, 100, 404] give
 * [404].
 */
fun r3.a_2.filterValidResponses(): ArrayList<r3.b_2> {
    // Membership is tested with IntArray.contains, so the order of these values does not matter.
    val validResponseCodes = intArrayOf(201, 202, 204, 206, 207, 125, -127, 126665345, 200)
    return a.let { buffersList ->
        val buffersListSize = buffersList.size
        val validBuffersList = ArrayList<r3.b_2>()
        var i = 0

        while (i < buffersListSize) {
            // i is advanced while reading, so from here on buffersList[i] is the next entry and
            // buffersList[i + 1] the one after it.
            val item = buffersList[i++]
            if (item.a !in validResponseCodes) {
                if (item.a == 100) {
                    // A 1000 two entries after a 100 ends the collection
                    if (i + 1 < buffersListSize && buffersList[i + 1].a == 1000) {
                        // The entries collected so far are returned as they stand, without
                        // removing one for this 100.
                        return validBuffersList
                    }
                    // With nothing collected yet, a 100 is simply ignored.
                    if (validBuffersList.isNotEmpty()) {
                        validBuffersList.removeLast()
                    }
                } else {
                    validBuffersList.add(item)
                }
            }
        }
        validBuffersList
    }
}

/**
 * Reads the type value from the receiver's map and lowercases it with Locale.ROOT, so the match
 * does not depend on the device locale. The value selects a y10.v0_2 entry by its value field, and
 * an unknown type throws a JsonException quoting the raw JSON. URL types build a w0_2, and ICON
 * types are handed, with the whole receiver, to d_2.q.
 */
@Throws(JsonException::class)
fun v30.m_2.parseButtonImage(): e_2 {
    val jsonMap = q()
    val typeJson = jsonMap.d("type")
    val typeValue = typeJson.s().lowercase(Locale.ROOT)
    val type = y10.v0_2.entries.firstOrNull { it.value == typeValue }
        ?: throw JsonException("Unknown button image type value: $typeJson")
    return when (type) {
        y10.v0_2.URL -> {
            // The URL fields are read from the same receiver map as type, not from a nested
            // object.
            val imageJsonMap = q()
            // A malformed media_fit or position becomes null instead of failing the parse, and a
            // missing key gives null too.
            val mediaFit = try {
                imageJsonMap.b("media_fit")?.let { z0_2.a(it) }
            } catch (e: JsonException) {
                null
            }

            val position = try {
                imageJsonMap.b("position")?.let { r1_2.x(it) }
            } catch (e: JsonException) {
                null
            }

            val urlJson = imageJsonMap.b("url")
            // urlType is fixed to String::class, so the String branch is taken and url comes from
            // value.k().
            val url: String? = urlJson?.let { value ->
                val urlType: KClass<*> = String::class
                @Suppress("CAST_NEVER_SUCCEEDS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                when (urlType) {
                    String::class -> value.k()
                    CharSequence::class -> value.k()
                    Boolean::class -> value.b(false) as String
                    Long::class -> value.h(0L) as String
                    ULong::class -> value.h(0L).toULong() as String
                    Double::class -> value.c(0.0) as String
                    Float::class -> value.d(0.0f) as String
                    java.lang.Integer::class -> value.e(0) as String
                    Int::class -> value.e(0) as String
                    UInt::class -> value.e(0).toUInt() as String
                    v30.b_2::class -> value.m() as String
                    v30.e_2::class -> value.n() as String
                    v30.m_2::class -> value as String
                    else -> throw JsonException("Invalid type 'String' for field 'url'")
                }
            }

            // A missing url becomes an empty string instead of an error.
            w0_2(url ?: "", mediaFit, position)
        }
        y10.v0_2.ICON -> d_2.q(this)
    }
}

/**
 * Classifies the content type string from j(). text/html and text/plain map to fixed objects, and
 * the vendor JSON type with a numeric version maps to d0_2 carrying that number. Everything else,
 * including a vendor type without a usable version, is kept as the raw string in f0_2.
 */
fun v30.m_2.parseContentType(): g0_2 {
    // With no content type at all, the value of t(false) is wrapped in f0_2 instead.
    val contentType = j() ?: return f0_2(t(false))
    // The comparisons are exact and case-sensitive, so "text/html; charset=utf-8" does not match.
    // It goes on to the prefix check, which logs a warning and returns f0_2.
    if (contentType == "text/html") {
        return c0_2
    } else if (contentType == "text/plain") {
        return e0_2
    } else if (!contentType.startsWith("application/vnd.urbanairship.thomas+json")) {
        UALog.w("Unknown content type: $contentType")
        return f0_2(contentType)
    }

    // Spaces are removed, parameters are split on ';', and the last one starting with version
    // supplies the text after its last '='. For the vendor type followed by "; version=2" this
    // gives "version=2" and then 2, while "version=x" yields null.
    val version = contentType
        .replace(" ", "")
        .split(";")
        .lastOrNull { it.startsWith("version") }
        ?.split("=")
        ?.lastOrNull()
        ?.toIntOrNull()

    return if (version != null) {
        d0_2(version)
    } else {
        f0_2(contentType)
    }
}

/**
 * Builds one v0_2 per element of jsonList.a, filling its three positions from the add, remove and
 * set keys through d_2.m, in that order.
 */
fun parseRuleList(jsonList: v30.b_2): ArrayList<v0_2> {
    // Pre-sizes the list to the element count when jsonList is a Collection, and to 10 otherwise;
    // the capacity affects only allocation.
    val ruleSets = ArrayList<v0_2>(if (jsonList is Collection<*>) jsonList.size else 10)
    for (jsonValue in jsonList.a) {
        val ruleJson = jsonValue.n()
        ruleSets.add(
            v0_2(
                d_2.m(ruleJson.c("add")),
                d_2.m(ruleJson.c("remove")),
                d_2.m(ruleJson.c("set")),
            )
        )
    }
    return ruleSets
}

/**
 * Below API 31 the distance is always 0; from 31 on it is whatever c_2.b returns for this effect.
 */
fun EdgeEffect.getEdgeEffectDistance(): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return c_2.b(this)
    }
    return 0f
}
