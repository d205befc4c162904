/*
 * Draws one page of an image pager. For the page index it is given, it first hands that image's
 * label text to onLinkClick when the text is present, then draws the image with
 * UiHelper.ZoomableImage. The dismiss callback passed to ZoomableImage is a StateChangeCallback
 * built from onDismiss and pagerState. It is stored in the composer's remembered slot and rebuilt
 * only when onDismiss changes, so recompositions keep the same callback instance.
 */
package app.chargingstation2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.chargingstations.model.ChargingStationImage
import app.ui.charging.StateChangeCallback
import app.ui.shared.UiHelper
import kotlin.jvm.functions.Function1

class GalleryPageContent(
    private val images: List<ChargingStationImage>,
    private val startColor: Long,
    private val endColor: Long,
    private val textStyle: TextStyle,
    private val onDismiss: (String) -> Unit,
    private val onLinkClick: (String?) -> Unit,
    private val pagerState: d3.z0_2
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int
    ) {
        // page must lie in 0 until images.size, or indexing throws. onLinkClick runs during
        // composition on every call, not only on a tap.
        val labelText = images[page].labelText
        if (labelText != null) {
            onLinkClick(labelText)
        }
        val image = images[page]
        val changed1 = composer.changed(onDismiss)
        var it = composer.rememberedValue()
        // On first composition the slot holds Composer.Empty, so a callback is created even though
        // changed1 is false. Later it is replaced only when onDismiss differs.
        if (changed1 || it == Composer.Empty) {
            it = StateChangeCallback(onDismiss, pagerState, 4)
            composer.updateRememberedValue(it)
        }
        // The remembered value is passed as the one-argument String? callback that ZoomableImage
        // takes.
        UiHelper.ZoomableImage(
            image,
            startColor,
            endColor,
            textStyle,
            it as Function1<String?, Unit>,
            composer,
            0
        )
    }
}
