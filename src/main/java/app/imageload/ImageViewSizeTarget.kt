/*
 * Supplies the load's target size from an ImageView and, when only one side is known, fills in the
 * other through the request's sizeAnimation. Each side comes from the layout params minus padding,
 * else the laid-out size minus padding. When a side is still unknown, getSize defers to a
 * PreDrawSizeListener, which calls removeListener on itself before computing the size. After a
 * resource arrives, every ancestor of the view is asked to lay out again.
 */
package app.imageload

import android.graphics.drawable.Drawable
import android.util.Size
import android.view.View
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.core.view.ancestors
import androidx.dynamicanimation.animation.e_2

import app.image.AspectSizeFunction
import app.pager.ParsedSize
import app.support3.TypedHolder

import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.b_2

import loading.ImageRequest

import transition.Transition

class ImageViewSizeTarget(view: ImageView, val loadRequest: LoadRequest) : b_2(view, 1) {
    private val includePadding = true

    internal val targetView: View
        get() = view

    /**
     * Example: a layout height of 200 with 8 top and 8 bottom padding gives 184. MATCH_PARENT or
     * WRAP_CONTENT are negative, so the laid-out height is used instead, and a view not yet laid
     * out (height 0) gives null.
     */
    val targetHeight: Int?
        get() {
            val layoutParams = view.layoutParams
            val specifiedHeight = layoutParams?.height?: -1
            val actualHeight = view.height
            val verticalPadding = if (includePadding) {
                var padding = view.paddingTop
                padding += view.paddingBottom
                padding
            } else {
                0
            }
            return specifiedHeight.minus(verticalPadding).takeIf { it > 0 }?: actualHeight.minus(verticalPadding).takeIf { it > 0 }
        }
    /**
     * Same rule as targetHeight, using the width and the left and right padding.
     */
    val targetWidth: Int?
        get() {
            val layoutParams = view.layoutParams
            val specifiedWidth = layoutParams?.width?: -1
            val actualWidth = view.width
            val horizontalPadding = if (includePadding) {
                var padding = view.paddingLeft
                padding += view.paddingRight
                padding
            } else {
                0
            }
            return specifiedWidth.minus(horizontalPadding).takeIf { it > 0 }?: actualWidth.minus(horizontalPadding).takeIf { it > 0 }
        }

    override fun getSize(cb: SizeReadyCallback)  {
        val context = view.context
        var targetHeight = targetHeight
        var targetWidth = targetWidth
        val r = loadRequest
        // Only the height is missing: the known width and the holder's secondary ParsedSize are
        // passed to e_2.s. With no sizeAnimation the height stays null.
        if(targetHeight == null && targetWidth != null) {
            targetHeight = r.sizeAnimation?.let { sizeAnimation ->
                val holder = sizeAnimation.b as TypedHolder?
                val aspectRatio = holder?.secondary as ParsedSize?
                val delegate = AspectSizeFunction(targetWidth, sizeAnimation, 1)
                e_2.s(context, aspectRatio, delegate)
            }
        }

        if(targetWidth == null && targetHeight != null) {
            targetWidth = r.sizeAnimation?.let { sizeAnimation ->
                val holder = sizeAnimation.b as TypedHolder?
                val aspectRatio = holder?.primary as ParsedSize?
                val delegate = AspectSizeFunction(targetHeight, sizeAnimation, 0)
                e_2.s(context, aspectRatio, delegate)
            }
        }
        // Both sides are needed to answer at once; otherwise the answer waits for the pre-draw
        // pass.
        val result = if(targetHeight != null && targetWidth != null) {
            Size(targetWidth, targetHeight)
        }else {
            null
        }
        if(result != null){
            val width = result.width
            val height = result.height
            (cb as ImageRequest).onSizeReady(width, height)
            return
        }
        // Size not known yet: wait until the view is about to be drawn.
        val viewTreeObserver = view.viewTreeObserver
        val listener = PreDrawSizeListener(this, viewTreeObserver, cb)
        viewTreeObserver.addOnPreDrawListener(listener)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)
        val view: View = this.view
        // Each ancestor re-measures, so parents sized around the view take in the new drawable.
        view.ancestors.forEach(ViewParent::requestLayout)
    }

    internal fun removeListener(observer: ViewTreeObserver, listener: PreDrawSizeListener){
        // A ViewTreeObserver that is no longer alive cannot be used, so the listener is removed
        // from the view's current observer instead.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        }else {
            (view as ImageView).viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
