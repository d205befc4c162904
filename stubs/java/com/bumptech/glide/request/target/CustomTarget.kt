/* Stand-in for Glide's com.bumptech.glide.request.target.CustomTarget (not served by the registry). */
package com.bumptech.glide.request.target

abstract class CustomTarget<T> @JvmOverloads constructor(
    val width: Int = Target.SIZE_ORIGINAL,
    val height: Int = Target.SIZE_ORIGINAL,
) : Target<T>
