/*
 * Draws a top app bar split into two equal-width halves. The left half shows a car image loaded
 * with Coil and a brand name. Both shrink and fade as the caller's scroll value rises toward
 * offset. The right half shows the title. Scale and alpha come from scroll and offset and reach
 * both the image and the brand text through remembered GraphicsLayerScaleAlpha blocks. When scroll
 * equals offset, the image and brand name are left out, and only the fixed-height background
 * remains.
 */
package app.ui9

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.bravara.ev.R
import app.theme.ColorsLocal
import app.theme.TypographyLocal
import app.theme.toComposeColor


/**
 * As a RowScope extension it must be called inside a Row, and topPadding, read as dp, sets the
 * height of the left half.
 */
@Composable
fun RowScope.CarTopAppBar(
    topPadding: Float,
    title: String,
    scroll: State<Int>,
    offset: Int,
    imageUrl: String,
    brandName: String
) {
    Row(
       modifier = Modifier
           .fillMaxWidth()
           .background(ColorsLocal.current?.appBar?.background.toComposeColor(), RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both halves use weight 1f, so the image area and the title take equal shares of the
        // width.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(height = topPadding.dp)
                .background(ColorsLocal.current?.appBar?.background.toComposeColor(), RectangleShape),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (scroll.value != offset) {
                // Shrink the car image and brand name to half size and fade them out as the scroll nears the offset
                val progress = scroll.value.toFloat() / offset
                // With scroll 50 and offset 200, progress is 0.25, scale 0.875 and alpha 0.75; at
                // progress 1 the scale would be 0.5 and alpha 0.
                val scale = 1f - 0.5f * progress
                val alpha = 1f - progress

                // The offset lambda reads scroll.value during placement, moving the image down by
                // the scroll amount in pixels.
                val imageModifier = Modifier
                    .offset { IntOffset(0, scroll.value) }
                    .weight(1f)
                    .height(CarImageHeight)
                    .graphicsLayer(remember(scale, alpha) { GraphicsLayerScaleAlpha(scale, alpha) })
                // Coil loads imageUrl, showing the placeholder drawable while loading and the same
                // drawable on failure.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(imageUrl)
                            .placeholder(R.drawable.car_placeholder)
                            .error(R.drawable.car_placeholder)
                            .build()
                    ),
                    contentDescription = "Car image",
                    modifier = imageModifier,
                    contentScale = ContentScale.Fit,
                )

                // Uses the same scale and alpha as the image, so both shrink and fade together.
                Text(
                    text = brandName,
                    modifier = Modifier
                        .weight(1f)
                        .graphicsLayer(remember(scale, alpha) { GraphicsLayerScaleAlpha(scale, alpha) }),
                    textAlign = TextAlign.Center,
                    style = TypographyLocal.current.subtitle.copy(
                        color = ColorsLocal.current?.text?.subtitle.toComposeColor()
                    ),
                )
            }
        }

        // The title keeps full size and opacity whatever the scroll.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(top = dimensionResource(R.dimen.margin_very_small)),
            textAlign = TextAlign.Center,
            style = TypographyLocal.current.title.copy(
                color = ColorsLocal.current?.text?.title.toComposeColor()
            ),
        )
    }
}
