/*
 * Reacts to a finished load by marking the request's animation callback ready and, for a GIF,
 * setting its loop limit from the decoded header.
 */
package app.imageload

import android.graphics.drawable.Drawable

import gif.FrameSource
import gif.GifImageDrawable

import imaging.cache.DataSource

class ResourceReadyHandler(private val request: LoadRequest) {
    fun onResourceReady(resource: Any?, model: Any, dataSource: DataSource) {
        val drawable = resource as Drawable?
        request.animationCallback?.run {
            setResourceReady(true)
        }
        if (drawable is GifImageDrawable) {
            // The header count maps -1 to 1, 0 to -1, and any other n to n + 1, so 2 becomes 3.
            val loopCount = (drawable.state.frameLoader as FrameSource).decoder.header.loopCount.let { count ->
                when (count) {
                    -1 -> 1
                    0 -> -1
                    else -> count + 1
                }
            }
            drawable.maxLoopCount = loopCount
        }
    }
}
