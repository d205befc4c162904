/* Stand-in for Glide's com.bumptech.glide.RequestManager (not served by the registry): starts local image requests. */
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.request.target.Target
import java.io.File

class RequestManager internal constructor(internal val context: Context) {

    fun load(model: String?): RequestBuilder<Drawable> = RequestBuilder(context, model)
    fun load(model: Uri?): RequestBuilder<Drawable> = RequestBuilder(context, model)
    fun load(model: File?): RequestBuilder<Drawable> = RequestBuilder(context, model)
    fun load(resourceId: Int?): RequestBuilder<Drawable> = RequestBuilder(context, resourceId)
    fun load(model: Bitmap?): RequestBuilder<Drawable> = RequestBuilder(context, model)
    fun load(model: Drawable?): RequestBuilder<Drawable> = RequestBuilder(context, model)
    fun load(model: Any?): RequestBuilder<Drawable> = RequestBuilder(context, model)

    /** Clears the view: there is no pending load to cancel. */
    fun clear(view: ImageView) = view.setImageDrawable(null)

    fun clear(target: Target<*>) = target.onLoadCleared(null)
}
