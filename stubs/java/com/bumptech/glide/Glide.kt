/*
 * Stand-in for Glide's com.bumptech.glide.Glide (not served by the registry): with(...) gives a
 * RequestManager whose requests load local images (drawable resources, files, content and resource
 * URIs, bitmaps, drawables) straight into the target; remote URLs are not fetched and show the
 * error (else placeholder) drawable.
 */
package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class Glide private constructor() {
    companion object {
        @JvmStatic fun with(context: Context): RequestManager = RequestManager(context)
        @JvmStatic fun with(activity: Activity): RequestManager = RequestManager(activity)
        @JvmStatic fun with(activity: FragmentActivity): RequestManager = RequestManager(activity)
        @JvmStatic fun with(fragment: Fragment): RequestManager = RequestManager(fragment.requireContext())
        @JvmStatic fun with(view: View): RequestManager = RequestManager(view.context)
    }
}
