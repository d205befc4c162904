/*
 * Answers a deferred size request on the view's next pre-draw pass, once layout has given the view
 * a size. It removes itself first so that it fires only once, then reads both sides from the
 * target again. It fills a missing side through the sizeAnimation, as getSize does, and falls back
 * to the screen size in pixels.
 */
package app.imageload

import android.util.Size
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.dynamicanimation.animation.e_2

import app.image.AspectSizeFunction
import app.pager.ParsedSize
import app.support3.TypedHolder

import com.bumptech.glide.request.target.SizeReadyCallback

import loading.ImageRequest

class PreDrawSizeListener(private val target: ImageViewSizeTarget, private val observer: ViewTreeObserver, private val callback: SizeReadyCallback) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        target.removeListener(observer, this)
        val view = target.targetView as ImageView
        val context = view.context
        val r = target.loadRequest
        val targetHeight = target.targetHeight
        val targetWidth = target.targetWidth
        // Screen size is the last resort, so this path always reports a size, even for a view that
        // still measures zero.
        val displayWidth = targetWidth ?: context.resources.displayMetrics.widthPixels
        val displayHeight = targetHeight ?: context.resources.displayMetrics.heightPixels
        val width = targetWidth ?: r.sizeAnimation?.let { sizeAnimation ->
            val holder = sizeAnimation.b as TypedHolder?
            val aspectRatio = holder?.primary as ParsedSize?
            val delegate = AspectSizeFunction(targetHeight, sizeAnimation, 0)
            e_2.s(context, aspectRatio, delegate)
        }?: displayWidth
        val height = targetHeight ?: r.sizeAnimation?.let { sizeAnimation ->
            val holder = sizeAnimation.b as TypedHolder?
            val aspectRatio = holder?.secondary as ParsedSize?
            val delegate = AspectSizeFunction(targetWidth, sizeAnimation, 1)
            e_2.s(context, aspectRatio, delegate)
        }?: displayHeight
        val values = Size(width, height)
        (callback as ImageRequest).onSizeReady(values.width, values.height)
        // Returning true lets the current draw go ahead.
        return true
    }
}
