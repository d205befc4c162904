/* Stand-in for Glide's com.bumptech.glide.request.target.Target (not served by the registry). */
package com.bumptech.glide.request.target

import android.graphics.drawable.Drawable

interface Target<R> {
    fun onLoadStarted(placeholder: Drawable?) {}
    fun onLoadFailed(errorDrawable: Drawable?) {}
    fun onResourceReady(resource: R, transition: Any?)
    fun onLoadCleared(placeholder: Drawable?)

    companion object {
        const val SIZE_ORIGINAL = Int.MIN_VALUE
    }
}
