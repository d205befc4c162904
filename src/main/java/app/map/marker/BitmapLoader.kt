package app.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.ui11.ComposeUiHelpers
import com.bravara.ev.R

/**
 * The base pin of each [MarkerKind], loaded once per kind and per outline state. With [outline]
 * set, [bitmapFor] gives the pin with a white outline around it, as selected markers show it.
 */
class BitmapLoader(private val context: Context) {
    var outline: Boolean = false

    private val plain = HashMap<MarkerKind, Bitmap>()
    private val outlined = HashMap<MarkerKind, Bitmap>()

    fun bitmapFor(kind: MarkerKind): Bitmap {
        val base = plain.getOrPut(kind) {
            ComposeUiHelpers.loadScaledBitmap(drawableFor(kind), context, Bitmap.Config.ARGB_8888, 1.0f)
        }
        if (!outline) return base
        return outlined.getOrPut(kind) { outlinedCopy(base) }
    }

    private fun drawableFor(kind: MarkerKind): Int = when (kind) {
        MarkerKind.AVAILABLE -> R.drawable.pin_available
        MarkerKind.OCCUPIED -> R.drawable.pin_unavailable
        // The renderer draws the wrench or the unknown icon on top of these two.
        MarkerKind.OUT_OF_SERVICE -> R.drawable.pin_unavailable
        MarkerKind.UNKNOWN -> R.drawable.pin_unknown
        MarkerKind.CLUSTERED -> R.drawable.pin_available
    }

    /**
     * The pin drawn over its own silhouette, widened by [OUTLINE_DP] on every side in white; the
     * bitmap grows by the outline width so the pin keeps its size.
     */
    private fun outlinedCopy(base: Bitmap): Bitmap {
        val width = Math.round(OUTLINE_DP * context.resources.displayMetrics.density).coerceAtLeast(1)
        val result = Bitmap.createBitmap(base.width + 2 * width, base.height + 2 * width, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val silhouette = base.extractAlpha()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        for (dx in -width..width step width) {
            for (dy in -width..width step width) {
                canvas.drawBitmap(silhouette, (width + dx).toFloat(), (width + dy).toFloat(), paint)
            }
        }
        canvas.drawBitmap(base, width.toFloat(), width.toFloat(), null)
        silhouette.recycle()
        return result
    }

    private companion object {
        const val OUTLINE_DP = 2f
    }
}
