/*
 * Pairs an image's path with an optional size, which may be absent.
 */
package app.image

import android.util.Size

data class CachedImage(
    val path: String,
    val size: Size?
)
