package app.map.marker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

/**
 * Canvas that specializes in placing bitmaps and text relative to other objects.
 */
class LabelCanvas(val bitmap: Bitmap) : Canvas(bitmap) {
    /** The 2D rectangle of the canvas, starting from (0,0) and bitmap width/height. */
    val fullRect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())

    /**
     * Shared scratch rectangle for callers that draw shapes directly. Each use overwrites it, so
     * its value holds only until the next use.
     */
    val tempRect = RectF()

    /** After text/bitmap drawing, local position where the content was drawn. */
    val drawnBounds = RectF()

    /**
     * Draw a bitmap with a point anchored to a given position of another object.
     *
     * @param bitmap bitmap to draw
     * @param relativePosition position of the bitmap relative to the anchor region
     * @param paint paint to draw with
     * @param destination region to anchor to
     */
    fun drawBitmapAt(bitmap: Bitmap, relativePosition: PointF, paint: Paint, destination: RectF) {
        drawnBounds.setEmpty()
        val origin = anchorPosition(bitmap.width, bitmap.height, relativePosition, destination)
        drawBitmap(bitmap, origin.x, origin.y, paint)
        drawnBounds.left = origin.x
        drawnBounds.top = origin.y
        drawnBounds.right = origin.x + bitmap.width
        drawnBounds.bottom = origin.y + bitmap.height
    }

    /**
     * Draw text with a point anchored to a given position of another object, scaling the text
     * down as necessary to fit. (only reduces text size, never enlarges it)
     *
     * @param text text to draw
     * @param relativePosition position of the text relative to the anchor region
     * @param paint paint to draw with
     * @param maxWidth max width to use
     * @param destination region to anchor to
     */
    fun drawTextAt(text: String?, relativePosition: PointF, paint: Paint, maxWidth: Float,
                   destination: RectF) {
        // A null label draws nothing and returns before drawnBounds is cleared, so drawnBounds
        // still holds the previous draw's rectangle.
        if (text == null)
            return

        drawnBounds.setEmpty()

        // shrink text to fit into available area
        while (paint.measureText(text) > maxWidth) {
            // This changes the caller's paint in 1px steps, and the smaller size stays on that
            // paint for later draws. Callers that reuse a paint must reset its textSize first.
            paint.textSize = paint.textSize - 1f
        }

        // the following is only an approximation of the text bound width/height
        val width = paint.measureText(text).toInt()
        val height = (paint.descent() + paint.ascent()).toInt()

        val origin = anchorPosition(width, height, relativePosition, destination)
        drawText(text, origin.x, origin.y, paint)
        drawnBounds.left = origin.x
        drawnBounds.top = origin.y
        drawnBounds.right = origin.x + width
        drawnBounds.bottom = origin.y + height
    }

    companion object {
        /** Origin at which content of the given size sits at [relativePosition] inside [area]. */
        fun anchorPosition(contentWidth: Int, contentHeight: Int,
                           relativePosition: PointF, area: RectF): PointF {
            // Content is placed within the area's free space. Example: a 100px area, 20px content
            // and x = 0.5 give (100 - 20) * 0.5 = 40, so the content spans 40..60 and is centred.
            // A value of 0 aligns left edges and 1 aligns right edges. Content wider than the area
            // makes the offset negative, so it spills past both sides.
            val left = area.left
            val top = area.top
            val areaWidth = area.width() - contentWidth
            val areaHeight = area.height() - contentHeight
            val xOffset = areaWidth * relativePosition.x
            val yOffset = areaHeight * relativePosition.y
            return PointF(left + xOffset, top + yOffset)
        }

        /**
         * Uses 0.9 instead of 1, so 10% of the free width stays to the right of the content.
         */
        val TOP_RIGHT = PointF(0.9f, 0f)

        val TOP_CENTER = PointF(0.5f, 0f)
        val CENTER = PointF(0.5f, 0.5f)

        val BOTTOM_CENTER = PointF(0.5f, 1f)

        val LEFT_CENTER = PointF(0f, 0.5f)
        val RIGHT_CENTER = PointF(1f, 0.5f)
        val TOP_LEFT = PointF(0f, 0f)
        val BOTTOM_LEFT = PointF(0f, 1f)
        val BOTTOM_RIGHT = PointF(1f, 1f)
    }
}
