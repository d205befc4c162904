/*
 * Checks LabelCanvas layout with native graphics: drawing text shrinks the given Paint until the
 * text fits the maximum width and centres it in the free width, and anchorPosition places content
 * in a rectangle.
 */
package app.map.marker

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LabelCanvasTest {

    @Test
    fun markerLabelShrinksToFitAndIsAnchoredInItsArea() {
        val canvas = LabelCanvas(Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888))
        val paint = Paint().apply { textSize = 40f }

        // The same paint is passed in and read afterwards, since the asserts below see the text
        // size drawTextAt set on it.
        canvas.drawTextAt("Fast charger 300 kW", LabelCanvas.BOTTOM_CENTER, paint, 100f, canvas.fullRect)

        assertTrue(paint.measureText("Fast charger 300 kW") <= 100f)
        assertTrue(paint.textSize < 40f)
        // centred horizontally in the free width of the 120 px area
        val width = paint.measureText("Fast charger 300 kW").toInt()
        // The left edge is half the free width; a text 80 px wide would start at (120 − 80) × 0.5
        // = 20.
        assertEquals((120 - width) * 0.5f, canvas.drawnBounds.left, 0.001f)
    }

    @Test
    fun anchorPositionPlacesContentInTheFreeSpace() {
        val origin = LabelCanvas.anchorPosition(20, 10, LabelCanvas.TOP_RIGHT, RectF(0f, 0f, 100f, 50f))
        // With a top anchor, content starts on the rectangle's top edge, y 0.
        assertEquals(PointF(72f, 0f), origin)
    }
}
