package app.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The icon composables that the app's Java composables call (in Compose's lowered form:
 * `drawPainter(painter, description, modifier, colour, composer, changed, defaults)`): material3's
 * Icon with the tint passed as the packed colour value (Color.value), which Java can pass where it
 * can't call Icon itself (its JVM name is mangled). A defaulted tint is the current content colour.
 *
 * This is the part of app/ui/PainterComposables.java (a copy of material3's Icon internals) that
 * the running app calls.
 */
object PainterComposables {

    @JvmStatic
    @Composable
    fun drawPainter(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        colour: Long = LocalContentColor.current.value.toLong(),
    ) {
        Icon(painter, contentDescription, modifier, Color(colour.toULong()))
    }

    @JvmStatic
    @Composable
    fun Icon(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        tint: Long = LocalContentColor.current.value.toLong(),
    ) {
        drawPainter(painter, contentDescription, modifier, tint)
    }

    @JvmStatic
    @Composable
    fun drawIcon(
        icon: ImageVector,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        colour: Long = LocalContentColor.current.value.toLong(),
    ) {
        Icon(icon, contentDescription, modifier, Color(colour.toULong()))
    }
}
