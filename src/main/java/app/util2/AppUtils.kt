package app.util2

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Picasso

/**
 * Image helpers of the data bindings (the message center's news items).
 */
object AppUtils {

    /**
     * Loads [url] into [view] with Picasso. The placeholder shows while loading, when the url is
     * null and when the load fails. With a positive [width] (px) the image is resized to that
     * width (height by aspect ratio); [onlyScaleDown] keeps smaller images at their size.
     */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, onlyScaleDown: Boolean, width: Float) {
        val request = Picasso.get().load(url)
        if (placeholder != null) {
            request.placeholder(placeholder).error(placeholder)
        }
        if (width > 0f) {
            request.resize(width.toInt(), 0)
            if (onlyScaleDown) {
                request.onlyScaleDown()
            }
        }
        request.into(view)
    }
}
