/*
 * Describes one overlay screen: its texts, text size, button visibilities and icons, or an
 * operation that runs instead of any display.
 */
package app.rating

import android.view.View

data class RatingStateModel(
    val mainText: String? = null,
    val mainTextSize: Float = 16f,
    val bottomButtonText: String? = null,
    val positiveButtonVisibility: Int = View.VISIBLE,
    val positiveButtonIconRes: Int? = null,
    val negativeButtonVisibility: Int = View.VISIBLE,
    val negativeButtonIconRes: Int? = null,
    val operation: ((RatingOverlayView) -> Unit)? = null
)
