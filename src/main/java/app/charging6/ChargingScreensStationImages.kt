/*
 * Draws the shimmer placeholder for a station image. With @JvmMultifileClass and the shared
 * JvmName, Java callers reach its function through the facade class ChargingScreensKt, together
 * with the other files of that name.
 */
@file:JvmName("ChargingScreensKt")
@file:JvmMultifileClass

package app.charging6

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.bravara.ev.R

/**
 * Shimmering placeholder shown instead of a station image.
 */
@Composable
fun StationImagePlaceholder() {
    // The height is fixed and only a minimum width is set, so the width can be larger but never
    // smaller. The clip rounds the corners, and Crop scales the drawable to fill the box, cutting
    // off whatever overflows.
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
