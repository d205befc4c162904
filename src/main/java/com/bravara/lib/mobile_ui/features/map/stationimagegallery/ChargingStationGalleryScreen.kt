/*
 * Pages through a charging station's pictures in a horizontal pager under a title bar with a close
 * button. The view model's gallery state is the first source; when its image list is empty the
 * screen falls back to images decoded from the stationImages string and opens at
 * sliderImageClickedIndex instead of the state's imagePosition. The start page is clamped to the
 * list, so an out-of-range index cannot open a page that doesn't exist.
 */
package com.bravara.lib.mobile_ui.features.map.stationimagegallery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.charging.ChargingStationImages
import coil.compose.AsyncImage
import com.bravara.ev.R

/**
 * The station's pictures, one page each, opened at the picture that was tapped. The images come
 * from the view model's state; when it has none (the screen was opened with extras instead of a
 * gallery route) the serialized [stationImages] are shown, opened at [sliderImageClickedIndex].
 * Each page shows the picture's label, if it has one; the close button calls [navigateBack].
 */
@Composable
fun ChargingStationGalleryScreen(
    viewModel: ChargingStationGalleryViewModel,
    navigateBack: () -> Unit,
    stationId: Int,
    stationImages: String,
    sliderImageClickedIndex: Int,
) {
    // Recomposes with each gallery state; its images, imagePosition and title drive everything
    // below.
    val uiState by viewModel.uiState.collectAsState()
    val gallery = uiState.dataState
    // Decoding happens only when stationId or stationImages change, not on every recomposition; an
    // empty string yields no images without calling deserialize.
    val passedImages = remember(stationId, stationImages) {
        if (stationImages.isEmpty()) emptyList() else ChargingStationImages.deserialize(stationImages).images
    }
    // State images win whenever there are any; the passed images are used only while the state's
    // list is empty.
    val images = gallery.images.ifEmpty { passedImages }
    // The same emptiness check picks the start page, so the index always belongs to the list that
    // is shown.
    val startPage = if (gallery.images.isEmpty()) sliderImageClickedIndex else gallery.imagePosition
    // With 3 images a start of 5 becomes page 2 and a start of -1 becomes page 0; with no images
    // the range is 0..0, and pageCount 0 leaves the pager empty.
    val pagerState = rememberPagerState(
        initialPage = startPage.coerceIn(0, (images.size - 1).coerceAtLeast(0)),
        pageCount = { images.size },
    )
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // The title is shown only when the state has one; the close button sits at the
            // opposite end either way.
            gallery.title?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.align(Alignment.CenterStart).padding(start = 8.dp),
                )
            }
            TextButton(onClick = navigateBack, modifier = Modifier.align(Alignment.CenterEnd)) {
                Text(stringResource(R.string.dialog_generic_action_close))
            }
        }
        // The pager takes all height left under the title bar; each page reads its image by the
        // page index, which stays below images.size because pageCount tracks it.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().weight(1f)) { page ->
            val image = images[page]
            Box(modifier = Modifier.fillMaxSize()) {
                // ContentScale.Fit shows the whole picture inside the page; the label doubles as
                // the content description.
                AsyncImage(
                    model = image.uri,
                    contentDescription = image.labelText,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.fillMaxSize(),
                )
                // The label is drawn over the picture's bottom edge, only when the image has one.
                image.labelText?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
                    )
                }
            }
        }
    }
}
