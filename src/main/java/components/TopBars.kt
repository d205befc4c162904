package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bravara.ev.R
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

/**
 * An icon button of a top bar: the drawable, its tint, whether a dot marks it (e.g. unread news),
 * the automation tag and the click action.
 */
data class TopBarIconButton(
    @DrawableRes val icon: Int,
    val tintColor: Color = Color.Unspecified,
    val dotVisible: Boolean = false,
    val automationId: String? = null,
    val contentDescription: String? = null,
    val onClick: () -> Unit,
)

/**
 * Draws a top-bar icon button, with its dot in the corner when dotVisible.
 */
@Composable
fun TopBarIcon(button: TopBarIconButton) {
    IconButton(
        onClick = button.onClick,
        modifier = if (button.automationId != null) Modifier.testTag(button.automationId) else Modifier,
    ) {
        Box {
            Icon(
                painter = painterResource(button.icon),
                contentDescription = button.contentDescription,
                tint = button.tintColor,
            )
            if (button.dotVisible) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 2.dp, y = (-2).dp)
                        .size(8.dp)
                        .background(colorResource(R.color.BrandAccent), CircleShape),
                )
            }
        }
    }
}

/**
 * The top bar of the app's screens: navigation button at the start, the title centred between it
 * and the action buttons at the end.
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    title: String,
    navigationButton: TopBarIconButton? = null,
    actionButtons: List<TopBarIconButton> = emptyList(),
) {
    val colors = LocalAppColors.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.width(48.dp)) {
            navigationButton?.let { TopBarIcon(it) }
        }
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = themeColor(colors?.text?.primary),
            style = LocalAppTypography.current.headlineSmall,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Row(modifier = Modifier.width(48.dp * maxOf(1, actionButtons.size))) {
            actionButtons.forEach { TopBarIcon(it) }
        }
    }
}

/**
 * A screen with the top bar over its content, on the theme's background. contentModifier is
 * applied to the box around the content.
 */
@Composable
fun TopBarScreen(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    title: String,
    navigationButton: TopBarIconButton? = null,
    actionButtons: List<TopBarIconButton> = emptyList(),
    content: @Composable () -> Unit,
) {
    val colors = LocalAppColors.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(themeColor(colors?.background?.background).orDefault(Color.White)),
    ) {
        TopBar(title = title, navigationButton = navigationButton, actionButtons = actionButtons)
        Box(modifier = contentModifier.fillMaxWidth().weight(1f)) {
            content()
        }
    }
}

/**
 * The header of a bottom sheet: an optional back button, the title and a close button.
 */
@Composable
fun SheetTopBar(
    modifier: Modifier = Modifier,
    title: String,
    showBack: Boolean,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    val iconTint = themeColor(LocalAppColors.current?.icon?.primary)
    TopBar(
        modifier = modifier,
        title = title,
        navigationButton = if (showBack) {
            TopBarIconButton(
                icon = R.drawable.ic24_arrow_left,
                tintColor = iconTint,
                automationId = "sheet.button.back",
                onClick = onBackClick,
            )
        } else {
            null
        },
        actionButtons = listOf(
            TopBarIconButton(
                icon = R.drawable.ic24_close,
                tintColor = iconTint,
                automationId = "sheet.button.close",
                onClick = onCloseClick,
            ),
        ),
    )
}

/**
 * The header of the points-of-interest sheet of a charging station.
 */
@Composable
fun PointsOfInterestTopBar(
    onCloseClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    SheetTopBar(
        title = "",
        showBack = true,
        onBackClick = onBackClick,
        onCloseClick = onCloseClick,
    )
}

private fun Color.orDefault(other: Color): Color = if (this == Color.Unspecified) other else this
