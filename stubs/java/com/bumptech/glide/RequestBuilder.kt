/* Stand-in for Glide's com.bumptech.glide.RequestBuilder (not served by the registry): resolves local models to a drawable at once. */
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.Target
import java.io.File

/**
 * Loads synchronously on the calling thread, unlike Glide, which loads asynchronously and also
 * fetches remote URLs.
 */
class RequestBuilder<T> internal constructor(private val context: Context, private val model: Any?) {

    private var placeholderId = 0
    private var errorId = 0
    private var placeholderDrawable: Drawable? = null
    private var errorDrawable: Drawable? = null

    fun placeholder(resourceId: Int) = apply { placeholderId = resourceId }
    fun placeholder(drawable: Drawable?) = apply { placeholderDrawable = drawable }
    fun error(resourceId: Int) = apply { errorId = resourceId }
    fun error(drawable: Drawable?) = apply { errorDrawable = drawable }
    /**
     * These transformation calls return the builder unchanged, unlike Glide, which applies them to
     * the loaded image.
     */
    fun centerCrop() = this
    fun fitCenter() = this
    fun circleCrop() = this
    fun override(width: Int, height: Int) = this
    fun dontAnimate() = this

    private fun drawable(id: Int, fallback: Drawable?): Drawable? =
        fallback ?: if (id != 0) ContextCompat.getDrawable(context, id) else null

    /** The model as a drawable, or null when it can't be loaded here (e.g. a remote URL). */
    private fun resolve(): Drawable? = try {
        when (val m = model) {
            is Drawable -> m
            is Bitmap -> BitmapDrawable(context.resources, m)
            is Int -> ContextCompat.getDrawable(context, m)
            is File -> Drawable.createFromPath(m.path)
            is Uri -> fromUri(m)
            is String -> if (m.startsWith("/")) Drawable.createFromPath(m) else fromUri(Uri.parse(m))
            else -> null
        }
    } catch (e: Exception) {
        null
    }

    private fun fromUri(uri: Uri): Drawable? = when (uri.scheme) {
        "file" -> uri.path?.let { Drawable.createFromPath(it) }
        "content", "android.resource" -> context.contentResolver.openInputStream(uri)?.use { Drawable.createFromStream(it, uri.toString()) }
        else -> null
    }

    /**
     * Returns null, unlike Glide, which returns the view's target.
     */
    fun into(view: ImageView): Target<Drawable>? {
        view.setImageDrawable(drawable(placeholderId, placeholderDrawable))
        val result = resolve() ?: drawable(errorId, errorDrawable) ?: drawable(placeholderId, placeholderDrawable)
        view.setImageDrawable(result)
        return null
    }

    @Suppress("UNCHECKED_CAST")
    fun <Y : Target<T>> into(target: Y): Y {
        target.onLoadStarted(drawable(placeholderId, placeholderDrawable))
        val result = resolve()
        if (result != null) target.onResourceReady(result as T, null)
        else target.onLoadFailed(drawable(errorId, errorDrawable))
        return target
    }
}
