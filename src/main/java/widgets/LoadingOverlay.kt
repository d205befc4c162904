/*
 * Draws a dimming layer with a brand-coloured spinner over its parent while visible is true, and
 * emits nothing otherwise. The layer fills the available size and takes every tap, so the content
 * underneath can't be used while something loads.
 */
package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.zIndex
import com.bravara.ev.R

/**
 * While visible, dims the screen, shows a progress indicator above the content and swallows the
 * touches meant for the content below.
 */
@Composable
fun LoadingOverlay(visible: Boolean, modifier: Modifier = Modifier) {
    // Returning before any layout means a hidden overlay adds no node and blocks no touches.
    if (!visible) return
    // zIndex(1f) draws the box above siblings of the same parent at the default 0. The clickable
    // with an empty onClick and no indication consumes taps without a ripple. The remembered
    // interaction source is kept across recompositions.
    Box(
        modifier = modifier
            .fillMaxSize()
            .zIndex(1f)
            .background(Color.Black.copy(alpha = 0.3f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner sits centred in the box through contentAlignment.
        CircularProgressIndicator(color = colorResource(R.color.BrandMain))
    }
}
