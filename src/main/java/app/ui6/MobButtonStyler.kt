/*
 * Colours a MobButton from partner button colours in one of three styles picked by type: 0 fills
 * the background with the default colour, 1 draws an outline on the pulse view's background, and
 * any other value adds no fill. Each style installs a rounded ripple as the container background,
 * using the theme's muted input colour, then tints the label, icons and progress spinner. Whatever
 * colours are found, the container and its direct children are then set to the enabled flag and a
 * layout pass is requested.
 */
package app.ui6

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import androidx.core.view.children
import app.ui.color.ColorTools
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.MobButton
import partner.PrineNo
import app.session2.ThemeColors
import app.ui.binding.ListItemBinding3

class MobButtonStyler(private val type: Int, private val button: MobButton, private val enabled: Boolean, private val filled: Boolean) {
    /**
     * Either argument may be null: with no partner button colours no colours change, but the
     * enabled state below is still applied.
     */
    operator fun invoke(theme: ThemeColors?, pt: PrineNo?) {
        when (type) {
            0 -> {
                pt?.partnerColors?.buttons?.let { buttons ->
                    val primaryDefault = buttons.defaultt
                    primaryDefault?.let { clr ->
                        val effectiveColor = if (enabled) clr else ColorTools.withAlpha(0.5, clr)
                        val targetFill = if (filled) clr else effectiveColor

                        val radius = button.resources.getDimension(R.dimen.button_roundrect_radius)

                        val enabledBg = GradientDrawable().apply {
                            setColor(ColorStateList.valueOf(targetFill))
                            cornerRadius = radius
                            shape = GradientDrawable.RECTANGLE
                        }

                        val pressedColor = theme?.getInputColors()?.getMuted() ?: Color.WHITE
                        val pressedBg = GradientDrawable().apply {
                            setColor(pressedColor)
                            cornerRadius = radius
                            shape = GradientDrawable.RECTANGLE
                        }
                        val rippleColor = ColorStateList.valueOf(pressedColor)
                        // The third RippleDrawable argument is its mask, so the ripple is clipped
                        // to the rounded rectangle of pressedBg rather than drawn as a pressed
                        // background.
                        val dr = RippleDrawable(rippleColor, enabledBg, pressedBg)
                        button.binding.container.background = dr
                    }
                    // The primary foreground is applied at full strength, whatever the enabled
                    // flag.
                    buttons.primaryForeground?.let { clr ->
                        button.binding.label.setTextColor(clr)
                        val pm = PorterDuff.Mode.SRC_IN
                        button.binding.icon.setColorFilter(clr, pm)
                        button.binding.secondaryIcon.setColorFilter(clr, pm)
                        // mutate() keeps the tint on this spinner's drawable rather than on
                        // drawables shared with other views.
                        val progressDrawable = button.progressView.getIndeterminateDrawable()
                        progressDrawable.mutate().setColorFilter(clr, pm)
                    }
                }
            }
            1 -> {
                val palette = theme?.getPaletteColors()
                pt?.partnerColors?.buttons?.let { buttons ->
                    val primaryDefault = buttons.defaultt
                    primaryDefault?.let { clr ->
                        val effectiveColor = if (enabled) clr else ColorTools.withAlpha(0.5, clr)
                        // The fill is the palette surface colour, halved in alpha when disabled;
                        // with no palette it falls back to white in both cases, and filled always
                        // uses the full surface colour.
                        val strokeFill = if (enabled) (palette?.getSurface() ?: Color.WHITE) else (palette?.getSurface()?.let { ColorTools.withAlpha(0.5, it) } ?: Color.WHITE)
                        val targetFill = if (filled) (palette?.getSurface() ?: Color.WHITE) else strokeFill
                        val progrButton = button.pulseView
                        // Expects the pulse view's background to be a LayerDrawable whose first
                        // layer is a GradientDrawable; anything else throws ClassCastException.
                        val backgroundd =  (progrButton.background as LayerDrawable).getDrawable(0) as GradientDrawable
                        val pixelsPerDp = Resources.getSystem().displayMetrics.density
                        // Converts 2 dp to whole pixels with rounding; at density 2.75 this is 5.5
                        // + 0.5 = 6 px.
                        val dp2px = (2 * pixelsPerDp + 0.5f).toInt()

                        backgroundd.setColor(ColorStateList.valueOf(targetFill))
                        // The stroke takes the default colour, at half alpha only when the button
                        // is disabled and not filled.
                        backgroundd.setStroke(dp2px, ColorStateList.valueOf(if (filled) clr else effectiveColor))

                        val radius = button.resources.getDimension(R.dimen.button_roundrect_radius)

                        val enabledBg = GradientDrawable().apply {
                            // A null colour leaves the ripple's content layer without any fill.
                            setColor(null as ColorStateList?)
                            cornerRadius = radius
                            shape = GradientDrawable.RECTANGLE
                        }

                        val pressedColor = theme?.getInputColors()?.getMuted() ?: Color.WHITE
                        val pressedBg = GradientDrawable().apply {
                            setColor(pressedColor)
                            cornerRadius = radius
                            shape = GradientDrawable.RECTANGLE
                        }
                        val rippleColor = ColorStateList.valueOf(pressedColor)
                        val dr = RippleDrawable(rippleColor, enabledBg, pressedBg)
                        button.binding.container.background = dr
                    }

                    buttons.secondaryForeground?.let { clr ->
                        val effectiveColor = if (enabled) clr else ColorTools.withAlpha(0.5, clr)
                        // Label and icons fade with the enabled flag, while the spinner below
                        // always gets the full colour.
                        button.binding.label.setTextColor(effectiveColor)
                        val pm = PorterDuff.Mode.SRC_IN
                        button.binding.icon.setColorFilter(effectiveColor, pm)
                        button.binding.secondaryIcon.setColorFilter(effectiveColor, pm)
                        val progressDrawable = button.progressView.getIndeterminateDrawable()
                        progressDrawable.mutate().setColorFilter(clr, pm)
                    }
                }
            }
            else -> {
                // No default-colour fill or stroke is drawn here; only the unfilled ripple
                // background and the foreground colours are set.
                pt?.partnerColors?.buttons?.let { buttons ->
                    val radius = button.resources.getDimension(R.dimen.button_roundrect_radius)
                    val defaultBg = GradientDrawable().apply {
                        setColor(null as ColorStateList?)
                        cornerRadius = radius
                        shape = GradientDrawable.RECTANGLE
                    }
                    val pressedColor = theme?.getInputColors()?.getMuted() ?: Color.WHITE
                    val pressedBg = GradientDrawable().apply {
                        setColor(pressedColor)
                        cornerRadius = radius
                        shape = GradientDrawable.RECTANGLE
                    }
                    val rippleColor = ColorStateList.valueOf(pressedColor)
                    val dr = RippleDrawable(rippleColor, defaultBg, pressedBg)
                    button.binding.container.background = dr
                    buttons.secondaryForeground?.let { clr ->
                        val effectiveColor = if (enabled) clr else ColorTools.withAlpha(0.5, clr)
                        // filled keeps the full colour on the label and icons even when the button
                        // is disabled.
                        val colorToBeSet = if (filled) clr else effectiveColor
                        button.binding.label.setTextColor(colorToBeSet)
                        val pm = PorterDuff.Mode.SRC_IN
                        button.binding.icon.setColorFilter(if (filled) clr else effectiveColor, pm)
                        button.binding.secondaryIcon.setColorFilter(if (filled) clr else effectiveColor, pm)
                        val progressDrawable = button.progressView.getIndeterminateDrawable()
                        progressDrawable.mutate().setColorFilter(clr, pm)
                    }
                }
            }
        }

        // Set enabled for container and children
        val container = button.binding.container
        container.isEnabled = enabled
        // Only direct children are toggled; deeper descendants keep their own enabled state.
        for (child in container.children) {
            child.isEnabled = enabled
        }
        button.requestLayout()
    }
}

// The parts of layout_mobbutton the styler colours.
private val ListItemBinding3.container get() = containerLayout
private val ListItemBinding3.label get() = titleView
private val ListItemBinding3.icon get() = primaryIcon
