package app.ui11

import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/** Small view and resource helpers shared by the app's screens and views. */
object ComposeUiHelpers {

    @JvmStatic
    fun getStringResource(resId: Int, context: Context): String = context.getString(resId)

    @JvmStatic
    fun getString(resId: Int, context: Context): String = context.getString(resId)

    @JvmStatic
    fun getDimenPixelSize(resId: Int, context: Context): Int = context.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun isNotNullOrBlank(value: CharSequence?): Boolean = !value.isNullOrBlank()

    @JvmStatic
    fun isNotNullOrEmpty(value: Collection<*>?): Boolean = !value.isNullOrEmpty()

    /** The activity behind [context], unwrapping context wrappers; null when there is none. */
    @JvmStatic
    fun findActivity(context: Context?): AppCompatActivity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is AppCompatActivity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    /** Tints [drawable] in place with [color]. */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, @ColorInt color: Int) {
        DrawableCompat.setTint(drawable, color)
    }

    /** Gives the ripple of [view]'s background the [color]; other backgrounds stay as they are. */
    @JvmStatic
    fun setRippleColor(@ColorInt color: Int, view: View) {
        (view.background as? RippleDrawable)?.setColor(ColorStateList.valueOf(color))
    }

    /**
     * Draws the drawable [resId] into a new bitmap of its intrinsic size times [scale] (a bitmap
     * or vector resource alike).
     */
    @JvmStatic
    fun loadScaledBitmap(resId: Int, context: Context, config: Bitmap.Config, scale: Float): Bitmap {
        val drawable = AppCompatResources.getDrawable(context, resId)!!
        val width = Math.max(1, Math.round(drawable.intrinsicWidth * scale))
        val height = Math.max(1, Math.round(drawable.intrinsicHeight * scale))
        val bitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun bitmapFromDrawable(resId: Int, context: Context, config: Bitmap.Config, scale: Float): Bitmap =
        loadScaledBitmap(resId, context, config, scale)
}
