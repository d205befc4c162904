/*
 * Frames a screen with Material 3's Scaffold: a top bar whose title uses the theme's headline
 * style and colour, with each ToolbarIcon drawn by ToolbarIconButton. The content sits in a
 * full-size Box padded by the scaffold's inner padding, so it stays clear of the top bar.
 */
package scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.session2.ThemeColors
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor
import toolbar.ToolbarIcon

/**
 * A screen with the app's top bar (title, an optional navigation icon and action icons) over its
 * content, on the theme's background.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    title: String,
    navigationIcon: ToolbarIcon? = null,
    actions: List<ToolbarIcon> = emptyList(),
    content: @Composable () -> Unit,
) {
    // The theme colours can be null, so every lookup below is a safe call and themeColor may
    // receive null.
    val colors: ThemeColors? = LocalAppColors.current
    val background = themeColor(colors?.background?.background)
    val titleColor = themeColor(colors?.text?.primary)
    // If themeColor yields Color.Unspecified, the container falls back to white; the top bar is
    // transparent, so this background shows through it.
    Scaffold(
        modifier = modifier,
        containerColor = if (background == Color.Unspecified) Color.White else background,
        topBar = {
            TopAppBar(
                title = { Text(text = title, style = LocalAppTypography.current.headline, color = titleColor) },
                navigationIcon = { navigationIcon?.let { ToolbarIconButton(it) } },
                actions = { actions.forEach { ToolbarIconButton(it) } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            content()
        }
    }
}

/**
 * Draws one ToolbarIcon as a clickable icon; a test tag is added only when the icon has one.
 */
@Composable
fun ToolbarIconButton(icon: ToolbarIcon) {
    IconButton(
        onClick = icon.onClick,
        modifier = if (icon.testTag != null) Modifier.testTag(icon.testTag) else Modifier,
    ) {
        // The painter comes from the icon's drawable resource id and is tinted with the icon's own
        // tint.
        Icon(
            painter = painterResource(icon.iconResId),
            contentDescription = icon.contentDescription,
            tint = icon.tint,
        )
    }
}
