/*
 * Renders one page of a PdfDocumentCache into an ARGB_8888 bitmap at a given scale. It returns the
 * cached bitmap when the key is present; otherwise it renders under the document's mutex and
 * stores the result. Any failure to open or render yields null.
 */
package app.compose.screens2

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import kotlinx.coroutines.sync.withLock

class RenderPageBitmap(
    private val scale: Float,
    private val pageIndex: Int,
    private val source: PdfDocumentCache,
) {
    suspend operator fun invoke(): Bitmap? {
        // Cache key combines the page index and the scale.
        val cacheKey = pageIndex * 31 + scale.hashCode()
        source.bitmapCache.get(cacheKey)?.let { return it }

        return source.mutex.withLock {
            val page = try {
                source.renderer.openPage(pageIndex)
            } catch (e: Exception) {
                return null
            }

            try {
                page.use {
                    // Pixel size is the page size times scale, truncated; for example, a 612 by
                    // 792 page at scale 2 gives 1224 by 1584.
                    val w = (page.width * scale).toInt()
                    val h = (page.height * scale).toInt()

                    Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
                        page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        source.bitmapCache.put(cacheKey, it)
                    }
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
