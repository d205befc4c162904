package com.zalbetia.mxo.internal.ui.views

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.zalbetia.mxo.internal.ui.R

/**
 * A glyph of the icon font (res/font/mxo_font_icons): the string resource that holds it and the
 * colour resource it is drawn in.
 */
data class FontIconData(val icon: Int, val color: Int)

object FontIcons {
    @JvmStatic
    fun of(icon: Int, color: Int) = FontIconData(icon, color)
}

/** The side of a text view that a font icon is drawn on. */
enum class FontIconPosition { LEFT, TOP, RIGHT, BOTTOM }

/**
 * Draws the glyph of [icon] in the icon font and the colour [iconColor] as the compound drawable
 * on [position], at the view's text size; the other compound drawables stay as they are.
 */
fun TextView.setFontIcon(position: FontIconPosition, icon: Int, iconColor: Int) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = ResourcesCompat.getFont(context, R.font.mxo_font_icons)
        color = context.getColor(iconColor)
        textSize = this@setFontIcon.textSize
        textAlign = Paint.Align.CENTER
    }
    val glyph = context.getString(icon)
    val size = textSize.toInt()
    val drawable = object : Drawable() {
        override fun draw(canvas: Canvas) =
            canvas.drawText(glyph, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint)
        override fun setAlpha(alpha: Int) { paint.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
        override fun getIntrinsicWidth() = size
        override fun getIntrinsicHeight() = size
    }
    val current = compoundDrawablesRelative
    val index = position.ordinal
    current[index] = drawable
    setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], current[2], current[3])
}
