/*
 * Draws one marker bitmap per ClusterMarker. The base icon for the marker kind sits at the bottom
 * of the bitmap, and a status icon or text label is anchored inside it. Clustered markers also get
 * a power badge at its top right and a pill label with the power rating across the top. All
 * placement goes through LabelCanvas.anchorPosition with fractional anchors. The paints and the
 * two RectFs are shared across calls, so each render overwrites state left by the previous one.
 */
package app.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import app.chargingstations.model.ChargingOperator
import app.map.marker.LabelCanvas.Companion.BOTTOM_CENTER
import app.map.marker.LabelCanvas.Companion.CENTER
import app.map.marker.LabelCanvas.Companion.TOP_CENTER
import app.map.marker.LabelCanvas.Companion.TOP_RIGHT
import app.session2.ThemeStore
import app.ui11.ComposeUiHelpers

/**
 * Renderer of map marker content, which selects different content based on properties of the
 * [ClusterMarker].
 */
class MarkerRenderer(private val context: Context) {
    private val bitmapConfig = Bitmap.Config.ARGB_8888
    private val resources = MarkerResources(context)

    private val titlePaint = Paint()
    private val subtitlePaint = Paint()
    private val backgroundPaint = Paint()
    private val shadowPaint = Paint()
    private val bitmapPaint = Paint()
    private val rectPaint = Paint()

    /**
     * A quarter of the power icon width; for a 20 px icon this is 5 px of extra room around the
     * base icon.
     */
    private val padding = resources.powerIcon.width / 4

    /**
     * Copied out of drawnBounds because every later draw call resets drawnBounds.
     */
    private val contentRect = RectF() // reusable, draw bounds of main image
    private val outerRect = RectF() // reusable, draw bounds of background

    init {
        shadowPaint.isAntiAlias = true

        backgroundPaint.isAntiAlias = true
        backgroundPaint.color = Color.WHITE
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.setShadowLayer(14f, 0f, 4f, resources.shadowColor)

        rectPaint.isAntiAlias = true
        rectPaint.style = Paint.Style.FILL
        rectPaint.setShadowLayer(14f, 0f, 4f, resources.shadowColor)

        subtitlePaint.isAntiAlias = true
        subtitlePaint.color = resources.blackColor
        subtitlePaint.style = Paint.Style.FILL
        subtitlePaint.isFakeBoldText = true
        subtitlePaint.textSize = resources.miniTextSize

        titlePaint.isAntiAlias = true
        titlePaint.style = Paint.Style.FILL
        titlePaint.color = resources.whiteColor
        titlePaint.isFakeBoldText = true
        titlePaint.textSize = resources.largeTextSize
    }

    /**
     * Render an updated bitmap for a given cluster marker.
     */
    fun render(marker: ClusterMarker) : Bitmap {
        with(resources) {
            val labelBaseSize = largeTextSize
            val labelWidthI = labelWidth
            val labelHeightI = labelHeight
            // Text sizes are reset on every call because drawTextAt shrinks the paint's textSize
            // in place, and the shrink would otherwise carry over to the next marker.
            titlePaint.textSize = labelBaseSize
            subtitlePaint.textSize = miniTextSize

            // Set before bitmapFor is called below, so the loader sees the current selection
            // state.
            bitmapLoader.outline = marker.selected

            val auraAnchor = iconAnchor

            // the base icon determines the size of the marker
            var width = bitmapLoader.bitmapFor(marker.markerType).width
            var height = bitmapLoader.bitmapFor(marker.markerType).height
            // Example: a 40x50 base icon with padding 5 gives width 45, which a 60 px label plus a
            // 10 px margin raises to 70. The height gains the padding, label height and bottom
            // margin, leaving a band above the base icon.
            if (marker.clustered) {
                // expand bitmap to contain the power label and badge besides the base marker
                width += padding
                height += padding + labelHeightI + labelBottomMargin
                if (width < labelWidthI + labelXMargin) {
                    width = labelWidthI + labelXMargin
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, bitmapConfig)
            val canvas = LabelCanvas(bitmap)

            // BOTTOM_CENTER pins the base icon to the bottom edge, centred horizontally (x = (70 -
            // 40) * 0.5 = 15 in the example), so the extra height stays free above it for the
            // label.
            canvas.drawBitmapAt(bitmapLoader.bitmapFor(marker.markerType), BOTTOM_CENTER, shadowPaint,
                                canvas.fullRect)
            contentRect.set(canvas.drawnBounds.left, canvas.drawnBounds.top,
                            canvas.drawnBounds.right, canvas.drawnBounds.bottom)

            // iconAnchor (0.5, 0.28) centres the overlay horizontally and places it 28% of the way
            // down the free vertical space inside the base icon.
            when (marker.status) {
                MarkerIcon.UNKNOWN_ICON ->
                    canvas.drawBitmapAt(unknownIcon, auraAnchor, shadowPaint, contentRect)

                MarkerIcon.OUT_OF_SERVICE_ICON ->
                    canvas.drawBitmapAt(wrenchIcon, auraAnchor, shadowPaint, contentRect)

                MarkerIcon.CUSTOM_ICON -> {
                    val stationIcon =
                        ComposeUiHelpers.loadScaledBitmap(marker.iconRes, context, bitmapConfig, 1.0f)
                    val powerAnchor = when (marker.markerType) {
                        MarkerKind.CLUSTERED -> CENTER
                        else -> auraAnchor
                    }
                    canvas.drawBitmapAt(stationIcon, powerAnchor, shadowPaint, contentRect)
                }

                MarkerIcon.TEXT -> {
                    // draw text label on icon
                    val textAnchor = when (marker.markerType) {
                        MarkerKind.CLUSTERED -> CENTER
                        else -> labelAnchor
                    }
                    // The label may use at most 55% of the base icon width; drawTextAt lowers
                    // titlePaint's size one pixel at a time until the text fits.
                    canvas.drawTextAt(marker.label, textAnchor, titlePaint,
                                      contentRect.width() * 0.55f, contentRect)
                }
                MarkerIcon.NONE -> {}
            }

            // Non-clustered markers stop here with only the base icon and its overlay.
            if (!marker.clustered) {
                // simple marker without expansion bitmap
                return bitmap
            }

            // colors of the badge depend on the operator of the station
            val content: Int?
            val shadowLayer: Int?
            if (marker.operator == ChargingOperator.ENBW) {
                // For the operator matched above, badge colors come from the input and button
                // palettes; every other operator uses card colors. Null theme colors leave the
                // paints as the previous render set them.
                shadowLayer = ThemeStore.currentThemeColors?.inputColors?.primary
                content = ThemeStore.currentThemeColors?.buttonColors?.onBrand
            } else {
                shadowLayer = ThemeStore.currentThemeColors?.cardColors?.onPrimary
                content = ThemeStore.currentThemeColors?.cardColors?.text
            }

            // draw power badge at the top right of the marker
            run {
                // Widens the anchor area by padding on three sides. Its top becomes labelHeight +
                // labelBottomMargin, so the badge starts just below the pill label band.
                contentRect.top -= padding
                contentRect.right += padding
                contentRect.left -= padding

                val powerBase = powerIcon

                if (content != null) {
                    bitmapPaint.colorFilter = PorterDuffColorFilter(content, PorterDuff.Mode.SRC_ATOP)
                }
                val bgAnchor = TOP_RIGHT
                if (shadowLayer != null) {
                    rectPaint.color = shadowLayer
                }

                // The badge background is 30% larger than the power icon in each direction, e.g. a
                // 20 px icon gives a 26 px background.
                val pinW = powerBase.width + powerBase.width * 0.3f
                val pinH = powerBase.height + powerBase.height * 0.3f
                // Mirrors drawBitmapAt's bounds bookkeeping for the rounded rect; the drawBitmapAt
                // call below then replaces these bounds with the icon's own.
                canvas.drawnBounds.setEmpty()
                // TOP_RIGHT (0.9, 0) puts the background at the top of the widened rect, 90% of
                // the way across its free horizontal space.
                val bgOrigin = LabelCanvas.anchorPosition(pinW.toInt(), pinH.toInt(), bgAnchor, contentRect)
                canvas.tempRect.set(bgOrigin.x, bgOrigin.y, bgOrigin.x + pinW, bgOrigin.y + pinH)
                // The corner radius equals the full width, which is more than half of either side,
                // so the corners are fully rounded.
                canvas.drawRoundRect(canvas.tempRect, pinW, pinW, rectPaint)
                canvas.drawnBounds.left = canvas.tempRect.left
                canvas.drawnBounds.top = canvas.tempRect.top
                canvas.drawnBounds.right = canvas.tempRect.right
                canvas.drawnBounds.bottom = canvas.tempRect.bottom

                // Centred in the enlarged background: a 20 px icon in a 26 px rect is inset 3 px
                // on each side.
                canvas.drawBitmapAt(powerBase, CENTER, bitmapPaint, canvas.tempRect)
            }

            // draw power label at the top of the bitmap
            run {
                val labelContent = ThemeStore.currentThemeColors?.cardColors?.text
                val labelBackground = ThemeStore.currentThemeColors?.paletteColors?.onSurface

                val location = TOP_CENTER
                // Half the label height, so the short ends of the label box become semicircles.
                val labelSubRadius = 0.5f * labelHeightI

                if (labelBackground != null) {
                    backgroundPaint.color = labelBackground
                }

                // draw a pill-shaped shade as expansion label
                run {
                    canvas.drawnBounds.setEmpty()
                    // TOP_CENTER places the box at y = 0, centred across the bitmap: with a width
                    // of 70 and a label width of 60 it starts at x = 5, so labelXMargin is split
                    // evenly between the two sides.
                    val boxPos = LabelCanvas.anchorPosition(labelWidthI, labelHeightI, location, canvas.fullRect)
                    canvas.tempRect.set(boxPos.x, boxPos.y, boxPos.x + labelWidthI, boxPos.y + labelHeightI)
                    canvas.drawRoundRect(canvas.tempRect, labelSubRadius, labelSubRadius, backgroundPaint)
                    canvas.drawnBounds.left = canvas.tempRect.left
                    canvas.drawnBounds.top = canvas.tempRect.top
                    canvas.drawnBounds.right = canvas.tempRect.right
                    canvas.drawnBounds.bottom = canvas.tempRect.bottom
                }

                // The label box is kept here because drawTextAt resets drawnBounds before drawing.
                outerRect.set(canvas.drawnBounds.left, canvas.drawnBounds.top, canvas.drawnBounds.right,
                              canvas.drawnBounds.bottom)

                // draw power rating of station on label
                val amperage = marker.subtitle + " " + unitLabel
                if (labelContent != null) {
                    subtitlePaint.color = labelContent
                }
                // The text is centred in the label box and shrunk until it fits the box width.
                canvas.drawTextAt(amperage, CENTER, subtitlePaint, outerRect.width(), outerRect)
            }

            return bitmap
        }
    }

    /**
     * Fractions of the free space inside the base icon, used by anchorPosition: 0.5 centres
     * horizontally, and the y values place content near the top of the pin head.
     */
    companion object {
        /** location of point to fit text into */
        private val labelAnchor = PointF(0.50f, 0.37f) // label position inside of marker

        private val iconAnchor = PointF(0.50f, 0.28f) // icon position inside of marker
    }
}
