/*
 * Holds the vehicle detail header pieces, which share the layout sizes below. VehicleDetailsScreen
 * and ChargingHistorySection both read a shared LazyListState. From it they derive a scroll offset
 * capped at ImageHeight minus HeaderHeight and use it to fade or move header content.
 * VehicleDetailsScreen's top row holds a back button, a battery badge and a ChargingStatusCard.
 * ChargingStatusCard opens a popup menu with change and delete actions. DetailRow is a clickable
 * row with a label and a tinted icon.
 */
package app.ui9

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.colors.toColorOrDefault
import app.theme.LocalAppTypography
import app.theme.LocalThemeColors
import app.ui4.PopupHorizontalAlignment
import app.ui4.PopupPosition
import app.ui4.PopupVerticalAlignment
import app.vehicle.Car
import com.bravara.ev.R

/**
 * ImageHeight minus HeaderHeight, 300 − 55 = 245 dp, is the collapse range that both header
 * composables measure scrolling against.
 */
val ImageHeight: Dp = 300.dp
val HeaderHeight: Dp = 55.dp
val CardHeight: Dp = 203.dp
/**
 * IconSize sets DetailRow's height, and Spacing sets its horizontal padding.
 */
val IconSize: Dp = 48.dp
val Spacing: Dp = 16.dp
val BottomSheetHeight: Dp = 216.dp

@Composable
fun VehicleDetailsScreen(
    modifier: Modifier,
    scrollState: LazyListState,
    isMenuVisible: Boolean,
    car: Car?,
    onBackClick: () -> Unit,
    onChangeCarClick: () -> Unit,
    onDeleteCarClick: () -> Unit,
) {
    // Converted to whole pixels with the current density. At density 2.0 this is 490 px.
    val collapseRangePx = with(LocalDensity.current) { (ImageHeight - HeaderHeight).roundToPx() }
    // Scroll offset of the header, capped at the collapse range
    val scrollOffset by remember {
        derivedStateOf {
            // While the first item is visible, its scroll offset is used, capped at the range;
            // once it scrolls away, the full range is used. For example, 100 px gives 100, and 600
            // px gives 490. derivedStateOf recomposes readers only when the capped value changes.
            if (scrollState.firstVisibleItemIndex == 0) {
                minOf(scrollState.firstVisibleItemScrollOffset, collapseRangePx)
            } else {
                collapseRangePx
            }
        }
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBackClick) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        if (car != null) {
            // The battery badge fades out while the header collapses
            if (scrollOffset != collapseRangePx) {
                // Fades linearly with scrolling. An offset of 245 px out of a 490 px range gives
                // alpha 0.5.
                val badgeAlpha = 1f - scrollOffset.toFloat() / collapseRangePx
                val batteryLevel = car.batteryLevel
                // If the car has no battery level, no badge is shown at any scroll position.
                if (batteryLevel != null) {
                    val themeColors = LocalThemeColors.current
                    Surface(
                        modifier = Modifier.graphicsLayer { alpha = badgeAlpha },
                        shape = RoundedCornerShape(dimensionResource(R.dimen.margin_medium_large)),
                        color = themeColors?.componentColors?.badgeColor.toColorOrDefault(),
                    ) {
                        Text(
                            text = "$batteryLevel%",
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        )
                    }
                }
            }
        }
        // The menu is hidden through alpha and disabled rather than removed, so it keeps its slot
        // and SpaceBetween spacing does not shift when it toggles.
        ChargingStatusCard(
            modifier = Modifier.alpha(if (isMenuVisible) 1f else 0f),
            onPrimaryAction = onChangeCarClick,
            onSecondaryAction = onDeleteCarClick,
            enabled = isMenuVisible,
        )
    }
}

@Composable
fun ChargingStatusCard(
    modifier: Modifier,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    enabled: Boolean,
) {
    // Menu visibility is local to this composable. It becomes true from the button and false on
    // dismissal or after either action.
    var isVisible by remember { mutableStateOf(false) }

    val density = LocalDensity.current
    // The popup offsets and edge padding go to PopupPosition in pixels. At density 2.0 they are
    // −32, 16 and 32. The remember keys rebuild the provider when density changes these values.
    val horizontalOffset = with(density) { (-16).dp.roundToPx() }
    val verticalOffset = with(density) { 8.dp.roundToPx() }
    val edgePadding = with(density) { 16.dp.roundToPx() }
    val positionProvider = remember(horizontalOffset, verticalOffset, edgePadding) {
        PopupPosition(
            PopupHorizontalAlignment.End,
            horizontalOffset,
            edgePadding,
            PopupVerticalAlignment.Below,
            verticalOffset,
        )
    }

    Box(modifier = modifier) {
        IconButton(onClick = { isVisible = true }, enabled = enabled) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
        }
        if (isVisible) {
            Popup(
                popupPositionProvider = positionProvider,
                onDismissRequest = { isVisible = false },
                properties = PopupProperties(focusable = true),
            ) {
                Surface(shape = RoundedCornerShape(8.dp), shadowElevation = 4.dp) {
                    Column {
                        // The popup closes before the action runs, so it does not stay open
                        // whatever the action does next.
                        TextButton(onClick = {
                            isVisible = false
                            onPrimaryAction()
                        }) {
                            Text(text = stringResource(R.string.change_car))
                        }
                        TextButton(onClick = {
                            isVisible = false
                            onSecondaryAction()
                        }) {
                            Text(text = stringResource(R.string.delete_car))
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun DetailRow(
    modifier: Modifier,
    label: String,
    labelColor: Color,
    icon: Int,
    valueColor: Color,
    onClick: () -> Unit,
) {
    // clickable sits before padding, so the whole 48 dp row, padding included, responds to taps.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .height(IconSize)
            .padding(horizontal = Spacing),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted label box takes all the leftover width, which keeps the icon pinned to the
        // end.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = label,
                color = labelColor,
                style = LocalAppTypography.current.body,
            )
        }
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // icon is a drawable resource id. It is drawn at 24 dp inside the 48 dp row and tinted
            // with valueColor.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = valueColor,
            )
        }
    }
}

@Composable
fun ChargingHistorySection(
    scrollState: LazyListState,
    title: String?,
    subtitle: String?,
    model: String,
) {
    val collapseRange = ImageHeight - HeaderHeight
    val collapseRangePx = with(LocalDensity.current) { collapseRange.roundToPx() }
    // Scroll offset of the header, capped at the collapse range
    val scrollOffset = remember {
        derivedStateOf {
            if (scrollState.firstVisibleItemIndex == 0) {
                minOf(scrollState.firstVisibleItemScrollOffset, collapseRangePx)
            } else {
                collapseRangePx
            }
        }
    }

    TopAppBar(
        modifier = Modifier
            .height(ImageHeight)
            .offset { IntOffset(0, -scrollOffset.value) },
        backgroundColor = Color.White,
        contentColor = Color.Transparent,
        // Elevation only once the header is fully collapsed
        elevation = if (scrollOffset.value != collapseRangePx) 0.dp else 4.dp,
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    ) {
        // Runs from 0 to 1 across the collapse range. For example, 245 / 490 = 0.5 gives the text
        // alpha 0.5, and at full collapse the text is invisible.
        val progress = scrollOffset.value.toFloat() / collapseRangePx
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(collapseRange)
                .graphicsLayer { alpha = 1f - progress },
            verticalArrangement = Arrangement.Bottom,
        ) {
            // title and subtitle are skipped when null, while model is always shown between them.
            title?.let { Text(text = it) }
            Text(text = model)
            subtitle?.let { Text(text = it) }
        }
    }
}
