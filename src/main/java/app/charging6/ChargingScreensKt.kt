/*
 * Top-level Compose UI and helpers for the charging screens: the charging card activation form and
 * screen, map markers and location pins, station image rows, themed and round action buttons,
 * fragment and view model hosts, and resume tracking. It also builds star, regular and rectangular
 * RoundedPolygon shapes, parses two JSON records, and classifies pointer events. In activation,
 * ActivateZendaVoScreen collects the view model's state and card number and passes them to
 * EnableZendaVoContent. That form sends each accepted edit back through onCardNumberChanged and
 * receives the new text as cardNumber on the next recomposition. StationImageList draws one
 * StationImage per entry, and the arrow icon is built once and then reused through a top-level
 * cache.
 */
package app.charging6

import actionbar.ActionBarButtons
import actionbar.LocalActionBarConfig
import actionbutton.ActionButtonContent
import actionbutton.ActionButtonSize
import activation.ActivateChargingCardUiState
import android.view.InputDevice
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.scrollcapture.ScrollCaptureCandidate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.isHidden
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntRect
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.graphics.shapes.CornerRounding
import androidx.graphics.shapes.RoundedPolygon
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import appbutton.AppButton
import app.buttons.ButtonSize
import buttons.ButtonStyle
import buttons.ButtonType
import chargingstatus.ChargingStatus
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import colorutils.automationId
import colorutils.toColor
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.components.chargingcards.activate.ActivateZendaVoViewModel
import com.bravara.lib.mobile_ui.user.permissions.PermissionsFragmentViewModel
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import components.AppTextField
import components.InfoBox
import components.PinBadge
import components.QrCodeIconButton
import geo.toLatLng
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import lifecycleevents.OnLifecycleEvent
import mapmarkers.ClusterMarker
import mapmarkers.MarkerPinContent
import app.charging7.ChargingMode
import app.charging.ChargingLocationMarker
import app.charging.IxvaVelSummary
import messaging.FeatureEntry
import messaging.SenderInfo
import messaging.supportedFeatureTypes
import org.koin.androidx.compose.koinViewModel
import results.ResultFailure
import ripples.rippleConfigurationValue
import scaffold.AppScaffold
import selection.rememberSelectionState
import shimmer.shimmer
import snackbar.AppSnackbar
import app.chargingstations.model.ChargingStationImage
import stationstatus.ChargingStationStatus
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.LocalBrandTheme
import toolbar.ToolbarIcon
import tracking.trackScreenResume
import transitions.SlideInContainer
import viewmodelstore.ScreenViewModelStoreOwner
import widgets.AppPrimaryButton
import widgets.LoadingOverlay
import app.layout2.f_2

const val zeroFlagA: Int = 0

const val zeroFlagB: Int = 0

const val zeroFlagC: Int = 0

/**
 * Cache for keyboardArrowDownIconOrCreate; it stays null until the first call and then holds that
 * built vector for all later calls.
 */
var keyboardArrowDownIcon: ImageVector? = null

/**
 * Star shaped polygon with [vertexCount] outer vertices on radius 1 and the same
 * number of inner vertices on [innerRadius].
 */
fun starPolygon(
        vertexCount: Int,
        innerRadius: Float,
        rounding: CornerRounding,
): RoundedPolygon {
    // Both range checks run before any allocation, so innerRadius must lie strictly between 0 and
    // the outer radius of 1; for example 0.5 passes, while 0 or 1 throw IllegalArgumentException.
    if (innerRadius <= 0.0f) {
        throw IllegalArgumentException("Star radii must both be greater than 0")
    }
    if (innerRadius >= 1.0f) {
        throw IllegalArgumentException("innerRadius must be less than radius")
    }
    // Each point takes four floats: outer x, outer y, inner x, inner y. A negative vertexCount
    // makes this allocation throw, and a count of 0 leaves the array empty.
    val vertices = FloatArray(vertexCount * 4)
    var index = 0
    for (i in 0 until vertexCount) {
        // Half the angle between neighbouring outer vertices. With vertexCount 5 this is PI/5 (36
        // degrees), so the outer vertices sit at 0, 72, 144… degrees and the inner ones at 36,
        // 108, 180… degrees.
        val step = PI.toFloat() / vertexCount
        // Outer vertex, followed by the inner vertex halfway to the next outer one.
        val outerAngle = 2 * step * i
        // The added 0.0f terms are the centre coordinates, so the star is centred on the origin,
        // matching the zero centre passed to RoundedPolygon below.
        vertices[index] = 1.0f * cos(outerAngle) + 0.0f
        vertices[index + 1] = 1.0f * sin(outerAngle) + 0.0f
        // The odd multiple (2i+1) of step puts each inner vertex exactly halfway between outer
        // vertex i and outer vertex i+1.
        val innerAngle = step * (i * 2 + 1)
        vertices[index + 2] = innerRadius * cos(innerAngle) + 0.0f
        vertices[index + 3] = innerRadius * sin(innerAngle) + 0.0f
        index += 4
    }
    // Vertices are passed as a flat x,y array in outer/inner alternating order. No per-vertex
    // rounding is given, so the single rounding applies to every corner, and the centre is at (0,
    // 0).
    return RoundedPolygon(vertices, rounding, null, 0.0f, 0.0f)
}

/**
 * Walks the semantics tree below [fromNode] and reports every visible, vertically
 * scrollable node to [onCandidate], descending into each of them as well.
 */
fun visitScrollableNodes(
        fromNode: SemanticsNode,
        depth: Int,
        onCandidate: (ScrollCaptureCandidate) -> Unit,
) {
    // The vector works as a stack. Children are appended, and the last one is popped first, so the
    // walk is depth-first and visits siblings from last to first.
    val nodes = mutableVectorOf<SemanticsNode>()
    // getChildren(false, false) is used both here and below, so the walk sees unmerged child nodes
    // consistently at every level.
    nodes.addAll(nodes.size, fromNode.getChildren(false, false))
    while (nodes.isNotEmpty()) {
        val node = nodes.removeAt(nodes.size - 1)
        // A hidden or disabled node is dropped together with its whole subtree, because its
        // children are never pushed.
        if (node.isHidden || node.unmergedConfig.contains(SemanticsProperties.Disabled)) {
            continue
        }
        // A visible node without a coordinator ends the walk with IllegalStateException instead of
        // being skipped.
        val coordinator = node.findCoordinatorToGetBounds()
                ?: throw IllegalStateException("Expected semantics node to have a coordinator.")
        // Window bounds are rounded to whole pixels. A node whose rounded rectangle has zero or
        // negative width or height is skipped with its subtree, so off-screen or collapsed nodes
        // are never reported.
        val bounds = coordinator.boundsInWindow(true).roundToIntRect()
        if (bounds.left >= bounds.right || bounds.top >= bounds.bottom) {
            continue
        }
        val scrollByOffset = node.unmergedConfig.getOrNull(SemanticsActions.ScrollByOffset)
        val verticalRange = node.unmergedConfig.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
        // A node counts as a candidate only when it has a scroll-by-offset action and a vertical
        // range whose maximum is above 0. A vertical list with nothing to scroll, where the
        // maximum is 0, is treated like a plain container and its children are searched instead.
        if (scrollByOffset != null && verticalRange != null && verticalRange.maxValue() > 0.0f) {
            // Depth rises only at scrollable nodes. A scrollable list inside another is reported
            // with depth + 2 relative to the caller, while ordinary containers between them add
            // nothing.
            val childDepth = depth + 1
            onCandidate(ScrollCaptureCandidate(node, childDepth, bounds, coordinator))
            // Scrollable subtrees are searched by recursion with the new depth instead of being
            // pushed onto this stack, so nested candidates carry their own depth.
            visitScrollableNodes(node, childDepth, onCandidate)
        } else {
            // Children of a non-scrollable node keep the current depth and are handled later in
            // this same loop.
            nodes.addAll(nodes.size, node.getChildren(false, false))
        }
    }
}

/**
 * Action bar with a set of buttons that slides in and out with [enabled].
 */
@Composable
fun ChargingActionBar(
        modifier: Modifier,
        onNearbyButtonClick: () -> Unit,
        onChargeNowButtonClick: () -> Unit,
        onSearchButtonClick: () -> Unit,
        enabled: Boolean = true,
) {
    val actionBarConfig = LocalActionBarConfig.current
    // The transition state is remembered once with the first enabled value. Later values only
    // change targetState, so the container animates from the current state to the new one instead
    // of jumping.
    val visibleState = remember { MutableTransitionState(enabled) }
    // This is set on every recomposition. Without it the bar would keep its first visibility,
    // because the remembered state ignores later enabled values.
    visibleState.targetState = enabled
    // The same modifier is applied to both the sliding container and the buttons inside it.
    SlideInContainer(modifier, visibleState, enabled) {
        ActionBarButtons(
                modifier,
                actionBarConfig,
                onNearbyButtonClick,
                onChargeNowButtonClick,
                onSearchButtonClick,
        )
    }
}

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
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // The effect is keyed on uiState, so it restarts whenever the state object changes. The
    // activation callback fires once for each change into Activated, using the card number from
    // the composition that started it.
    LaunchedEffect(uiState) {
        if (uiState is ActivateChargingCardUiState.Activated) {
            onZendaVoActivated(cardNumber)
        }
    }
    // The overlay is shown only while the state is Loading; Failed, Activated and other states
    // hide it.
    LoadingOverlay(uiState is ActivateChargingCardUiState.Loading)
    Box(modifier = f_2.t(Modifier)) {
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
            // An error text is shown only for the Failed state. Every other state passes null,
            // which clears any earlier error once the state moves on.
            val errorText = if (uiState is ActivateChargingCardUiState.Failed) {
                stringResource(R.string.enable_charge_card_activation_failed_text)
            } else {
                null
            }
            val length = cardNumber.length
            // The length check is inclusive at both ends. With minLength 8 and maxLength 10,
            // lengths 8 to 10 are valid, while 7 is not.
            val isLengthValid = minLength <= length && length <= maxLength
            AppTextField(
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    value = cardNumber,
                    errorText = errorText,
                    testTag = "charging_cards.activate.text_field",
                    onValueChange = {
                        if (it.length <= maxLength) {
                            // Edits longer than maxLength are never forwarded. Because the field
                            // shows cardNumber from the caller, a rejected keystroke leaves the
                            // text unchanged instead of being cut.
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
            InfoBox(modifier = Modifier.fillMaxWidth()) {
                // The info box is always drawn, but it only has text when title is non-null.
                // ActivateZendaVoScreen passes null, so there it stays empty.
                title?.let { Text(text = it) }
            }
        }
        // This uses the same inclusive range as isLengthValid, so the continue button and the
        // keyboard Done action are enabled in exactly the same cases.
        val isButtonEnabled = minLength <= cardNumber.length && cardNumber.length <= maxLength
        // The button is a second child of the Box, aligned to the bottom centre, so it stays at
        // the bottom over the top-aligned column instead of following it.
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
                        ButtonSize(),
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
 * Builds the "Filled.KeyboardArrowDown" icon once and caches it in [keyboardArrowDownIcon].
 */
fun keyboardArrowDownIconOrCreate(): ImageVector {
    // Later calls return the cached vector, so the path below is built at most once while the
    // cache stays set.
    keyboardArrowDownIcon?.let { return it }
    // The viewport is 24 by 24 to match the 24 dp default size, so one path unit equals one dp at
    // default size.
    val builder = ImageVector.Builder(
            name = "Filled.KeyboardArrowDown",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
    )
    builder.addPath(
            pathData = PathData {
                moveTo(7.41f, 8.59f)
                lineTo(12.0f, 13.17f)
                lineToRelative(4.59f, -4.58f)
                lineTo(18.0f, 10.0f)
                lineToRelative(-6.0f, 6.0f)
                lineToRelative(-6.0f, -6.0f)
                lineToRelative(1.41f, -1.41f)
                // The path is closed so the black solid fill covers the whole outline.
                close()
            },
            fill = SolidColor(Color.Black),
    )
    // The built vector is stored before it is returned, which is what makes the early return above
    // work on the next call.
    return builder.build().also { keyboardArrowDownIcon = it }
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
    // Both flows are collected as Compose state, so any new card number or UI state recomposes the
    // content below.
    val uiState = viewModel.uiState.collectAsState()
    val cardNumber = viewModel.cardNumber.collectAsState()
    val profileRequirementsEvents = viewModel.profileRequirementsEvents
    val lifecycleOwner = LocalLifecycleOwner.current
    // The collection starts once for this composition. repeatOnLifecycle pauses it when the
    // lifecycle drops below STARTED and resumes it on the next start, so events are delivered only
    // while the screen is started.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            profileRequirementsEvents.collect { onProfileRequirementsUnmet(it) }
        }
    }
    AppScaffold(
            modifier = f_2.H(modifier),
            title = stringResource(R.string.enable_charge_card_navigation_title),
            navigationIcon = ToolbarIcon(
                    iconResId = R.drawable.ic24_arrow_left,
                    tint = LocalAppColors.current?.icon?.primary.toColor(),
                    testTag = "charging_cards.activate.back",
                    onClick = onBackClicked,
            ),
    ) {
        // The content gets the current state values and sends each edit straight to the view
        // model. The typed text reaches the field again only through viewModel.cardNumber.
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
                onCardNumberChanged = viewModel::onCardNumberChanged,
        )
    }
}

/**
 * Map marker for a single charging location.
 */
@Composable
fun ChargingMarkerItem(
        marker: ChargingLocationMarker,
        isDarkTheme: Boolean,
        isDarkThemeCacheKey: String,
        mode: ChargingMode?,
        onClick: () -> Unit,
) {
    // The selection state is remembered per theme value, and the same state is passed to both the
    // cache key and the pin content.
    val selectionState = rememberSelectionState(isDarkTheme)
    ClusterMarker(
            isDarkTheme = isDarkTheme,
            cacheKey = (marker.id + isDarkThemeCacheKey + mode + selectionState + marker.status +
                    marker.width + marker.height).hashCode(),
            position = marker.position.toLatLng(),
            onClick = onClick,
            zIndex = 1,
    ) {
        MarkerPinContent(marker, selectionState, mode)
    }
}

/**
 * Location pin for a charging park, with a badge above it and the number of
 * available charging points on it.
 */
@Composable
fun ChargingLocationPin(
        modifier: Modifier = Modifier,
        size: Float,
        status: IxvaVelSummary,
        width: Float?,
        height: Float?,
        blinking: Boolean,
        mode: ChargingMode?,
) {
    // Only Available carries a count; the other summaries are compared as single objects.
    val isAvailable = status is IxvaVelSummary.Available
    // Each of the five summaries has its own pin drawable. Because the when is used as a value, it
    // must cover every summary, so a new summary must be added here.
    val pinResId = when (status) {
        is IxvaVelSummary.Available -> R.drawable.charging_park_pin_available
        IxvaVelSummary.NoData -> R.drawable.charging_park_pin_no_data
        IxvaVelSummary.Unavailable -> R.drawable.charging_park_pin_unavailable
        IxvaVelSummary.Maintenance -> R.drawable.charging_park_pin_maintenance
        IxvaVelSummary.Unknown -> R.drawable.charging_park_pin_unknown
    }
    // The badge is shown only for Available and Unavailable. Pins for no data, maintenance or
    // unknown status show the bare pin.
    val showBadge = isAvailable || status == IxvaVelSummary.Unavailable
    Column(
            modifier = modifier
                    .graphicsLayer {
                        // The scale is applied in the graphics layer, so it changes how the pin is
                        // drawn but not the size measured for layout. For example, a size of 0.5
                        // draws at half size inside the full-size slot.
                        scaleX = size
                        scaleY = size
                    }
                    .wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.Bottom),
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (showBadge) {
            PinBadge(width, height, blinking, mode)
        }
        Box(
                modifier = Modifier.size(
                        dimensionResource(R.dimen.large_pin_width),
                        dimensionResource(R.dimen.large_pin_height),
                ),
                contentAlignment = Alignment.Center,
        ) {
            Image(
                    painter = painterResource(pinResId),
                    contentDescription = "Charging location pin",
                    modifier = Modifier,
                    contentScale = ContentScale.Fit,
            )
            // Available shows its count, for example 3 gives "3". Unavailable always shows "0",
            // and the other three summaries show no number.
            val countText = when (status) {
                is IxvaVelSummary.Available -> status.count.toString()
                is IxvaVelSummary.Unavailable -> "0"
                is IxvaVelSummary.Maintenance,
                is IxvaVelSummary.Unknown,
                is IxvaVelSummary.NoData -> null
            }
            if (countText != null) {
                Text(
                        text = countText,
                        modifier = Modifier.offset(
                                y = dimensionResource(R.dimen.charging_park_pin_count_text_line_height_correction_offset),
                        ),
                        color = LocalAppColors.current?.text?.inverse.toColor(),
                        style = LocalAppTypography.current.caption,
                )
            }
        }
    }
}

/**
 * Shimmering placeholder shown instead of a station image.
 */
@Composable
fun StationImagePlaceholder() {
    Image(
            painter = painterResource(R.drawable.image_placeholder_shimmer),
            contentDescription = "Station Image",
            modifier = Modifier
                    .height(dimensionResource(R.dimen.charging_station_bottom_sheet_image_height))
                    .widthIn(min = dimensionResource(R.dimen.charging_station_bottom_sheet_image_minimum_size))
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.charging_station_bottom_sheet_image_radius))),
            contentScale = ContentScale.Crop,
    )
}

/**
 * Horizontally scrollable list of charging station images; shows nothing when [images] is empty.
 */
@Composable
fun StationImageList(
        images: List<ChargingStationImage>,
        onImageClicked: (String) -> Unit,
) {
    // An empty list returns before any layout is emitted, so it takes no space at all, not even
    // the padding.
    if (images.isEmpty()) {
        return
    }
    val listState = rememberLazyListState()
    // The same spacing is used as the outer padding and as the gap between images.
    val spacing = dimensionResource(R.dimen.default_padding_small)
    LazyRow(
            state = listState,
            contentPadding = PaddingValues(spacing),
            horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // Each image is drawn by StationImage with the same click callback.
        items(images) { image ->
            StationImage(image, onImageClicked)
        }
    }
}

/**
 * Shimmering placeholder for [StationImageList].
 */
@Composable
fun StationImageListPlaceholder() {
    val spacing = dimensionResource(R.dimen.default_padding_small)
    LazyRow(
            modifier = Modifier.shimmer(),
            contentPadding = PaddingValues(spacing),
            horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        item { StationImagePlaceholder() }
    }
}

/**
 * Loads and displays a charging station image, preferring its thumbnail.
 */
@Composable
fun StationImage(
        image: ChargingStationImage,
        onImageClicked: (String) -> Unit,
) {
    var imageUrl = image.thumbnailUrl
    // An empty thumbnail URL falls back to the full image URL. The chosen URL is both loaded and
    // passed to onImageClicked, so clicks report the thumbnail whenever one exists.
    if (imageUrl.length == 0) {
        imageUrl = image.url
    }
    // The same placeholder drawable is shown while loading and after a load error.
    val request = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .build()
    val painter = rememberAsyncImagePainter(request)
    Image(
            painter = painter,
            contentDescription = "Station Image",
            modifier = Modifier
                    .clickable { onImageClicked(imageUrl) }
                    .height(dimensionResource(R.dimen.charging_station_bottom_sheet_image_height))
                    .widthIn(min = dimensionResource(R.dimen.charging_station_bottom_sheet_image_minimum_size))
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.charging_station_bottom_sheet_image_radius))),
            contentScale = ContentScale.Crop,
    )
}

/**
 * Button in the brand's primary colours.
 */
@Composable
fun ThemedButton(
        modifier: Modifier,
        shape: Shape,
        testTag: String,
        onClick: () -> Unit,
        content: @Composable RowScope.() -> Unit,
) {
    // Both colours come from the brand palette's primary entry. When the theme or any link in the
    // chain is missing, a null value reaches toColor.
    val contentColor = LocalBrandTheme.current?.palette?.primary?.foreground.toColor()
    val containerColor = LocalBrandTheme.current?.palette?.primary?.background.toColor()
    AppButton(
            modifier = modifier,
            onClick = onClick,
            shape = shape,
            colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
            contentPadding = PaddingValues(vertical = dimensionResource(R.dimen.default_margin_medium)),
            testTag = testTag,
            content = content,
    )
}

/**
 * Snackbar host showing the app's snackbar.
 */
@Composable
fun AppSnackbarHost(
        modifier: Modifier,
        hostState: SnackbarHostState,
) {
    // Every snackbar from this host state is drawn with AppSnackbar, so callers only show messages
    // on hostState.
    SnackbarHost(hostState = hostState, modifier = modifier, snackbar = { AppSnackbar(it) })
}

/**
 * Round icon button whose size and icon padding follow [size]; clickable only when
 * [onClick] is set.
 */
@Composable
fun ChargingActionButton(
        modifier: Modifier = Modifier,
        iconResId: Int,
        enabled: Boolean = false,
        contentColor: Color = LocalAppColors.current?.text?.primary.toColor(),
        backgroundColor: Color = LocalAppColors.current?.background?.surface.toColor(),
        border: BorderStroke? = null,
        size: ActionButtonSize = ActionButtonSize.MEDIUM,
        elevation: Dp? = null,
        onClick: (() -> Unit)? = null,
) {
    // Button diameters in dp: SMALL 24, MEDIUM 32, LARGE 40, EXTRA_LARGE 64. Because this when is
    // used as a value, a new size must be added here and in the icon padding below.
    val buttonSize = when (size) {
        ActionButtonSize.SMALL -> 24
        ActionButtonSize.MEDIUM -> 32
        ActionButtonSize.LARGE -> 40
        ActionButtonSize.EXTRA_LARGE -> 64
    }.toFloat()
    // The two smaller sizes share the tiny margin as icon padding, and the two larger sizes share
    // the small margin.
    val iconPadding = when (size) {
        ActionButtonSize.SMALL -> dimensionResource(R.dimen.default_margin_tiny)
        ActionButtonSize.MEDIUM -> dimensionResource(R.dimen.default_margin_tiny)
        ActionButtonSize.LARGE -> dimensionResource(R.dimen.margin_small)
        ActionButtonSize.EXTRA_LARGE -> dimensionResource(R.dimen.margin_small)
    }
    // Without onClick, no clickable modifier is made, so the button gets no ripple and no click
    // handling, and a plain Modifier is passed on instead.
    val clickableModifier = if (onClick == null) {
        null
    } else {
        Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true, radius = (buttonSize / 2).dp),
                onClick = { onClick() },
        )
    }
    // The ripple configuration is provided around the content, so it applies to the ripple drawn
    // by the clickable modifier inside.
    CompositionLocalProvider(rippleConfigurationValue()) {
        ActionButtonContent(
                modifier,
                clickableModifier ?: Modifier,
                buttonSize,
                backgroundColor,
                border,
                enabled,
                size,
                contentColor,
                elevation,
                iconPadding,
                iconResId,
        )
    }
}

/**
 * Hosts the permissions fragment; shows nothing when not inside a [FragmentActivity].
 */
@Composable
fun PermissionsScreen(
        onClick: () -> Unit,
        model: PermissionsFragmentViewModel = koinViewModel(),
) {
    // When the context is not a FragmentActivity, the function returns before any back handler,
    // view or effect is set up.
    val activity = LocalContext.current as? FragmentActivity ?: return
    val supportFragmentManager = activity.supportFragmentManager
    // Back first pops the fragment back stack. onClick runs only when there was nothing to pop, so
    // back steps through the fragments before leaving the screen.
    BackHandler {
        if (!supportFragmentManager.popBackStackImmediate()) {
            onClick()
        }
    }
    AndroidView(
            factory = { context -> FragmentContainerView(context) },
            modifier = Modifier.fillMaxSize(),
    )
    // The model is attached to the fragment manager when this enters composition and detached when
    // it leaves. Keying on Unit means it is not re-attached on recomposition.
    DisposableEffect(Unit) {
        model.attach(supportFragmentManager)
        onDispose { model.detach() }
    }
}

/**
 * Provides its own [androidx.lifecycle.ViewModelStoreOwner] to [content].
 */
@Composable
fun ViewModelStoreProvider(
        content: @Composable () -> Unit,
) {
    // The owner is remembered, so view models requested by content under this provider use one
    // store for as long as this call stays in composition.
    val viewModelStoreOwner = remember { ScreenViewModelStoreOwner() }
    CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
        content()
    }
}

/**
 * Reports [key] each time the lifecycle reaches ON_RESUME.
 */
@Composable
fun ObserveResumeEvent(
        key: String,
) {
    // The key is reported again on every resume, not only the first, so each return to the screen
    // is tracked.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME, null) { trackScreenResume(key) }
}

/**
 * Reports [keys] each time the lifecycle reaches ON_RESUME.
 */
@Composable
fun ObserveResumeEvents(
        vararg keys: String,
) {
    // All keys are passed together in one call on each resume.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME, null) { trackScreenResume(*keys) }
}

/**
 * Brand coloured area with a half transparent divider in its centre.
 */
@Composable
fun CenteredDivider() {
    Box(
            modifier = Modifier
                    .fillMaxSize(1.0f)
                    .background(LocalBrandTheme.current?.palette?.primary?.background.toColor(), RectangleShape),
            contentAlignment = Alignment.Center,
    ) {
        VerticalDivider(
                modifier = Modifier
                        .width(dimensionResource(R.dimen.margin_very_small))
                        .height(dimensionResource(R.dimen.default_margin_large)),
                thickness = 0.dp,
                color = LocalAppColors.current?.divider?.primary.toColor().copy(alpha = 0.5f),
        )
    }
}

/**
 * Maps a [ChargingStatus] to the matching [ChargingStationStatus].
 */
@JvmName(name = "toUpToDateStatus")
fun ChargingStatus.toUpToDateStatus(): ChargingStationStatus = when (this) {
    // Each status maps to the constant of the same name. Because this is a when expression, it
    // must cover every ChargingStatus, so a new constant requires a new branch here.
    ChargingStatus.UP_TO_DATE -> ChargingStationStatus.UP_TO_DATE
    ChargingStatus.STALE -> ChargingStationStatus.STALE
    ChargingStatus.OUT_OF_DATE -> ChargingStationStatus.OUT_OF_DATE
}

/**
 * Regular polygon with 8 vertices by default (10 otherwise) whose edges touch the unit circle.
 */
fun octagonPolygon(
        flags: Int,
): RoundedPolygon {
    // Only bit 0 of flags is read: when it is set there are 8 vertices, and when it is clear (for
    // example flags 0) there are 10.
    val numVertices = if ((flags and 1) != 0) 8 else 10
    return RoundedPolygon(
            numVertices = numVertices,
            radius = 1.0f / cos(PI.toFloat() / numVertices),
            rounding = CornerRounding(1.0f),
            perVertexRounding = null,
    )
}

/**
 * Reads the last impression and the last display from [json].
 */
@Throws(JsonException::class)
fun parseImpressionState(json: JsonValue): ImpressionState {
    // The content, last_impression and last_display are read with optMap, so a missing or non-map
    // value becomes an empty map. The real failure then shows up as a missing required field.
    val content = json.optMap()
    val lastImpressionJson = content.opt("last_impression").optMap()
    // date is required. A missing key throws, while a value that is present but not a number is
    // read as 0.
    val dateValue = lastImpressionJson.get("date")
            ?: throw JsonException("Missing required field: 'date'")
    val date = dateValue.getLong(0L)
    // trigger_session_id is required in last_impression. A non-string value is read by optString
    // instead of causing an error.
    val impressionSessionValue = lastImpressionJson.get("trigger_session_id")
            ?: throw JsonException("Missing required field: 'trigger_session_id'")
    val lastImpression = LastImpression(date, impressionSessionValue.optString())
    // last_display must also carry trigger_session_id, with the same error message as above, so
    // the message alone does not show which of the two objects was missing it.
    val displaySessionValue = content.opt("last_display").optMap().get("trigger_session_id")
            ?: throw JsonException("Missing required field: 'trigger_session_id'")
    val lastDisplay = LastDisplay(displaySessionValue.optString())
    return ImpressionState(lastImpression, lastDisplay)
}

/**
 * Reads the required "sender_id" field from [json].
 */
@Throws(JsonException::class)
fun parseSenderId(json: JsonValue): SenderInfo {
    // sender_id is required. A missing key throws JsonException, and a value that is present but
    // not a string is still read with optString.
    val senderIdValue = json.optMap().get("sender_id")
            ?: throw JsonException("Missing required field: 'sender_id'")
    return SenderInfo(senderIdValue.optString())
}

/**
 * Returns [value] unless it is a [ResultFailure].
 */
fun successValueOrNull(value: Any?): Any? = if (value is ResultFailure) null else value

/**
 * First entry having at least one type that is in [supportedFeatureTypes].
 */
fun List<FeatureEntry>.findMatchingItem(): FeatureEntry? =
        firstOrNull { entry -> entry.types?.any { supportedFeatureTypes.contains(it) } == true }

/**
 * True when every pointer is a mouse, or the event comes from a mouse or a touchpad.
 */
fun PointerEvent.isMouseOrTouchpadEvent(): Boolean {
    // Mouse pointers are skipped. At the first pointer that is not a mouse, the motion event's
    // source decides the whole result, and the loop stops there. An event with no pointer changes,
    // or with only mouse pointers, returns true.
    for (i in changes.indices) {
        if (changes[i].type == PointerType.Mouse) {
            continue
        }
        val event = motionEvent
        // Without an underlying motion event a non-mouse pointer cannot be checked, so the result
        // is false.
        if (event == null || !event.isFromSource(InputDevice.SOURCE_MOUSE)) {
            val touchpadEvent = motionEvent
            // If the source is neither mouse nor touchpad, the event is treated as not coming from
            // a mouse or touchpad.
            if (touchpadEvent == null || !touchpadEvent.isFromSource(InputDevice.SOURCE_TOUCHPAD)) {
                return false
            }
        }
        // The source check depends on the whole event, not on the pointer, so checking more
        // pointers could not change the result.
        break
    }
    return true
}

/**
 * Rectangle of [width] and height 1 centred on the origin.
 */
fun rectanglePolygon(
        width: Float,
        rounding: CornerRounding,
        perVertexRounding: List<CornerRounding>?,
): RoundedPolygon {
    // With width 2, the corners are at x -1 and 1 and y -0.5 and 0.5, so the rectangle is always
    // one unit tall and centred on the origin.
    val halfWidth = width / 2
    val left = 0.0f - halfWidth
    val halfHeight = 1.0f / 2
    val top = 0.0f - halfHeight
    val right = halfWidth + 0.0f
    val bottom = halfHeight + 0.0f
    // Corners are listed right-bottom, left-bottom, left-top, right-top. perVertexRounding, when
    // given, is applied to the corners in this order, and the last two arguments place the centre
    // at (0, 0).
    return RoundedPolygon(
            floatArrayOf(right, bottom, left, bottom, left, top, right, top),
            rounding,
            perVertexRounding,
            0.0f,
            0.0f,
    )
}
