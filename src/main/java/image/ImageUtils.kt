/*
 * Shared image-loading helpers: constant empty headers and bitmap configs, closing without checked
 * exceptions, MIME lookup from a URL's extension, asset-URI detection and mapping of a size
 * dimension to a target pixel count.
 */
package image

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import coil.size.Dimension
import coil.size.Scale
import java.io.Closeable
import okhttp3.Headers

internal val EMPTY_HEADERS = Headers.Builder().build()

internal val supportedConfigs = arrayOf(
    Bitmap.Config.ARGB_8888,
    @Suppress("DEPRECATION") Bitmap.Config.RGBA_F16,
)

val hardwareConfig = @Suppress("NewApi") Bitmap.Config.HARDWARE

/**
 * closeQuietly closes a [Closeable], ignoring any checked exceptions.
 */
internal fun Closeable.closeQuietly() {
    try {
        close()
    } catch (rethrown: RuntimeException) {
        // Unchecked exceptions still propagate to the caller.
        throw rethrown
    } catch (_: Exception) {
    }
}

internal fun MimeTypeMap.getMimeType(url: String?): String? {
    if (url == null || url.isBlank()) return null

    // Drops the fragment and the query, then takes the text after the last dot of the final path
    // segment. For example, "a/b.photo.png?x=1#y" gives "png", while "a/b" gives an empty
    // extension.
    val extension = url
        .substringBefore('#')
        .substringBefore('?')
        .substringAfterLast('/')
        .substringAfterLast('.', missingDelimiterValue = "")

    return getMimeTypeFromExtension(extension)
}

internal fun Uri.isAssetUri() = scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset"

/**
 * Returns the pixel size if this is a [Dimension.Pixels]; otherwise [Int.MIN_VALUE] or [Int.MAX_VALUE]
 * depending on [maxScale].
 */
internal fun Dimension.getTargetDimension(maxScale: Scale) = when (this) {
    is Dimension.Pixels -> px
    else -> when (maxScale) {
        Scale.FIT -> Int.MIN_VALUE
        Scale.FILL -> Int.MAX_VALUE
    }
}
