/*
 * Wraps an optional stream that can be closed once, after which requests for it fail. Both methods
 * lock the instance, so a close cannot interleave with a read.
 */
package app.sync3

import app.io.StreamSource
import com.bumptech.glide.d_2
import image.ImageUtils

internal class ClosableSource(val stream: StreamSource?, val source: d_2) :
    FavoritesListener() {
    var closed = false

    @Synchronized
    override fun requireStream(): StreamSource {
        if (closed) {
            throw IllegalStateException("closed")
        }
        // If the stream is null and the source is still open, this throws NullPointerException.
        return stream!!
    }


    @Synchronized
    override fun close() {
        closed = true
        stream?.let { ImageUtils.closeQuietly(it) }
    }

    override fun metadata(): d_2 = source
}
