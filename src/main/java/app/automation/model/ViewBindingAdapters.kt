package app.automation.model

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat

/**
 * The data-binding adapters of the app's screens: they apply the theme's colours to views. A null
 * colour leaves the view as it is.
 */
object ViewBindingAdapters {

    private fun colors(color: Int) = ColorStateList.valueOf(color)

    /** Image views get an image tint, text views a tint of their compound drawables, other views a background tint. */
    @JvmStatic
    fun setTint(view: View, color: Int?) {
        color ?: return
        when (view) {
            is ImageView -> ImageViewCompat.setImageTintList(view, colors(color))
            is TextView -> TextViewCompat.setCompoundDrawableTintList(view, colors(color))
            else -> ViewCompat.setBackgroundTintList(view, colors(color))
        }
    }

    /** The colour given first wins; the second is the fallback. */
    @JvmStatic
    fun setTint(view: View, color: Int?, fallbackColor: Int?) = setTint(view, color ?: fallbackColor)

    @JvmStatic
    fun setNullableTint(view: View, color: Int?) = setTint(view, color)

    @JvmStatic
    fun setTintColor(view: View, color: Int?) = setTint(view, color)

    @JvmStatic
    fun setIconTint(view: View, color: Int?) = setTint(view, color)

    @JvmStatic
    fun bindDrawableTint(view: View, color: Int?) = setTint(view, color)

    @JvmStatic
    fun setImageTint(view: ImageView, color: Int?) {
        color ?: return
        ImageViewCompat.setImageTintList(view, colors(color))
    }

    @JvmStatic
    fun setImageTintColor(view: ImageView, color: Int?) = setImageTint(view, color)

    @JvmStatic
    fun bindImageTint(view: ImageView, color: Int?) = setImageTint(view, color)

    @JvmStatic
    fun setBackgroundTint(view: View, color: Int?) {
        color ?: return
        ViewCompat.setBackgroundTintList(view, colors(color))
    }

    @JvmStatic
    fun backgroundTint(view: View, color: Int?, fallbackColor: Int?) = setBackgroundTint(view, color ?: fallbackColor)

    @JvmStatic
    fun setBackgroundColor(view: View, color: Int?) {
        color ?: return
        view.setBackgroundColor(color)
    }

    @JvmStatic
    fun bindBackgroundColor(view: View, color: Int?) = setBackgroundColor(view, color)

    @JvmStatic
    fun applyLayoutColor(view: View, color: Int?) = setBackgroundColor(view, color)

    @JvmStatic
    fun setProgressTint(view: ProgressBar, color: Int?) {
        color ?: return
        view.indeterminateTintList = colors(color)
        view.progressTintList = colors(color)
    }

    @JvmStatic
    fun applyProgressColor(view: ProgressBar, color: Int?) = setProgressTint(view, color)

    /** The ripple of the view's background takes the colour; a background without ripple is left alone. */
    @JvmStatic
    fun setRipple(view: View, color: Int?) {
        color ?: return
        (view.background as? RippleDrawable)?.setColor(colors(color))
    }

    @JvmStatic
    fun setRippleColor(view: View, color: Int?) = setRipple(view, color)

    @JvmStatic
    fun setRippleTint(view: View, color: Int?) = setRipple(view, color)

    /** Text fields take the accent colour for their cursor line and compound drawables. */
    @JvmStatic
    fun setAccentColor(view: View, color: Int?) {
        color ?: return
        if (view is EditText) ViewCompat.setBackgroundTintList(view, colors(color)) else setTint(view, color)
    }

    /** Only a shape background has a border; its stroke keeps its width and takes the colour. */
    @JvmStatic
    fun setBorderColor(view: View, color: Int?) {
        color ?: return
        (view.background?.mutate() as? GradientDrawable)?.setStroke(view.resources.displayMetrics.density.toInt().coerceAtLeast(1), color)
    }

    @JvmStatic
    fun setStrokeColor(view: View, color: Int?) = setBorderColor(view, color)

    /**
     * The search bar's background: the surface colour inside a one-pixel border of the divider
     * colour, rounded like a pill while the text is one line and with small corners when it may
     * wrap ([maxLines] above one).
     */
    @JvmStatic
    fun applyBackground(view: View, surfaceColor: Int, dividerColor: Int, maxLines: Int) {
        val density = view.resources.displayMetrics.density
        view.background = GradientDrawable().apply {
            setColor(surfaceColor)
            setStroke(density.toInt().coerceAtLeast(1), dividerColor)
            cornerRadius = (if (maxLines > 1) 8f else 24f) * density
        }
    }

    @JvmStatic
    fun setTextColor(view: TextView, color: Int?) {
        color ?: return
        view.setTextColor(color)
    }

    /** Start and end icons are drawable resources; 0 or null means no icon on that side. */
    @JvmStatic
    fun setIcons(view: TextView, startIconRes: Int?, endIconRes: Int?) {
        val context = view.context
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
            startIconRes?.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) },
            null,
            endIconRes?.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) },
            null,
        )
    }

    /**
     * A map-type button: selected it shows the accent background with the on-accent text colour,
     * otherwise the primary background with the primary text colour.
     */
    @JvmStatic
    fun bindButton(view: Button, onAccentColor: Int?, primaryTextColor: Int?, primaryColor: Int?, accentColor: Int?, selected: Boolean) {
        view.isSelected = selected
        setTextColor(view, if (selected) onAccentColor else primaryTextColor)
        setBackgroundTint(view, if (selected) accentColor else primaryColor)
    }
}
