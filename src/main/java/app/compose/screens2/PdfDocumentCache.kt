/*
 * Bundles an open PdfRenderer and its descriptor with the page count, a Mutex, and a 12-entry LRU
 * of rendered bitmaps that RenderPageBitmap reads and fills.
 */
package app.compose.screens2

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.LruCache
import kotlinx.coroutines.sync.Mutex

class PdfDocumentCache(
    val renderer: PdfRenderer,
    val fileDescriptor: ParcelFileDescriptor,
) {
    val pageCount: Int = renderer.pageCount

    /**
     * Falls back to 1 if page 0 fails to open or measure.
     */
    val aspectRatio: Float = try {
        renderer.openPage(0).use {
            it.width.toFloat() / it.height
        }
    } catch (e: Exception) {
        1f
    }

    val mutex = Mutex()

    /**
     * Rendered page bitmaps, keyed by [pageIndex * 31 + scale.hashCode()].
     */
    val bitmapCache = LruCache<Int, Bitmap>(12)
}
