/*
 * Loads marker bitmaps, colors, text sizes, label dimensions and the unit string once, at
 * construction, from the given Context. MarkerRenderer reads them on every render. Dimension
 * values are pixel sizes obtained through ComposeUiHelpers.getDimenPixelSize.
 */
package app.map.marker

import android.content.Context
import android.graphics.Bitmap
import app.ui11.ComposeUiHelpers
import com.bravara.ev.R

/** Preloads marker resources. */
class MarkerResources(context: Context) {
    val bitmapLoader = BitmapLoader(context)
    val unknownIcon = ComposeUiHelpers.loadScaledBitmap(R.drawable.ic16_unknown, context,
                                                     Bitmap.Config.ARGB_8888, 1.0f)
    /**
     * Loaded at 0.7 scale, unlike the other icons at 1.0. MarkerRenderer takes a quarter of its
     * width as padding and 1.3 times its size for the badge.
     */
    val powerIcon = ComposeUiHelpers.loadScaledBitmap(R.drawable.ic16_power_filled, context,
                                                   Bitmap.Config.ARGB_8888, 0.7f)
    val wrenchIcon = ComposeUiHelpers.loadScaledBitmap(R.drawable.ic16_wrench_old, context,
                                                    Bitmap.Config.ARGB_8888, 1.0f)

    val whiteColor = context.getColor(R.color.NeutralWhite)
    val blackColor = context.getColor(R.color.NeutralBlack)
    val shadowColor = context.getColor(R.color.colorShadow)

    val largeTextSize = ComposeUiHelpers.getDimenPixelSize(R.dimen.largeTextSize, context).toFloat()
    val miniTextSize = ComposeUiHelpers.getDimenPixelSize(R.dimen.miniTextSize, context).toFloat()

    /**
     * Label width plus labelXMargin is the minimum width of a clustered marker bitmap.
     */
    val labelWidth = ComposeUiHelpers.getDimenPixelSize(R.dimen.pin_power_label_width, context)
    val labelHeight = ComposeUiHelpers.getDimenPixelSize(R.dimen.pin_power_label_height, context)
    val labelXMargin = ComposeUiHelpers.getDimenPixelSize(R.dimen.pin_power_label_x_margin, context)
    val labelBottomMargin = ComposeUiHelpers.getDimenPixelSize(R.dimen.pin_power_label_bottom_margin, context)

    val unitLabel = context.getString(R.string.unit_kilowatt)
}
