/*
 * Produces a square size whose sides both equal the display's longer side in pixels. Two providers
 * count as equal when their contexts are equal.
 */
package dimension

import android.content.Context
import kotlin.math.max

class ContextSizeProvider(private val context: Context) : Transformation {

    override suspend fun transform(): Size2 {
        val dispMetrics = context.resources.displayMetrics
        // For example, a 1080 by 2400 display gives 2400 for both width and height.
        val value = max(dispMetrics.widthPixels, dispMetrics.heightPixels)
        val dimension = PixelDimension(value)
        return Size2(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is ContextSizeProvider && context == other.context -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
