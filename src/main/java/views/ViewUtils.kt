package views

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.bravara.lib.mobile_ui.views.MobButton

/**
 * The view-level data-binding adapters of the app's layouts: visibility, tints, backgrounds, the
 * automation ids that UI tests find views by, and a few text and state setters. A null colour
 * leaves the view as it is.
 */
object ViewUtils {

    private fun colors(color: Int) = ColorStateList.valueOf(color)

    // Visibility ---------------------------------------------------------------------------------

    /** Visible when true, GONE otherwise. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    /** A visibility value (View.VISIBLE, INVISIBLE or GONE) as the layout computed it. */
    @JvmStatic
    fun setVisible(view: View, visibility: Int) {
        view.visibility = visibility
    }

    @JvmStatic
    fun bindVisible(view: View, visible: Boolean?) = setVisible(view, visible)

    @JvmStatic
    fun setShown(view: View, visible: Boolean?) = setVisible(view, visible)

    @JvmStatic
    fun showIf(view: View, visible: Boolean?) = setVisible(view, visible)

    @JvmStatic
    fun setVisibleIf(view: View, visible: Boolean?) = setVisible(view, visible)

    @JvmStatic
    fun visibleIf(view: View, visible: Boolean?) = setVisible(view, visible)

    @JvmStatic
    fun setVisibility(view: View, visible: Boolean?) = setVisible(view, visible)

    /** GONE when true, visible otherwise. */
    @JvmStatic
    fun setGone(view: View, gone: Boolean?) = setVisible(view, gone != true)

    @JvmStatic
    fun goneIf(view: View, gone: Boolean?) = setGone(view, gone)

    @JvmStatic
    fun hideIf(view: View, gone: Boolean?) = setGone(view, gone)

    // Tints --------------------------------------------------------------------------------------

    /** Image views get an image tint, text views a tint of their compound drawables, other views a background tint. */
    @JvmStatic
    fun setTint(view: View, color: Int?) {
        color ?: return
        when (view) {
            is ImageView -> ImageViewCompat.setImageTintList(view, colors(color))
            is MobButton -> ViewCompat.setBackgroundTintList(view, colors(color))
            is CompoundButton -> CompoundButtonCompat.setButtonTintList(view, colors(color))
            is TextView -> TextViewCompat.setCompoundDrawableTintList(view, colors(color))
            else -> ViewCompat.setBackgroundTintList(view, colors(color))
        }
    }

    @JvmStatic
    fun setTintColor(view: View, color: Int?) = setTint(view, color)

    @JvmStatic
    fun tint(view: View, color: Int?) = setTint(view, color)

    @JvmStatic
    fun applyTint(view: View, color: Int?) = setTint(view, color)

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
    fun setIconResource(view: ImageView, color: Int?) = setImageTint(view, color)

    @JvmStatic
    fun bindColorResource(view: ImageView, color: Int?) = setImageTint(view, color)

    /** Tints the image through a colour filter (SRC_IN), as the toolbar icons are drawn. */
    @JvmStatic
    fun setColorFilter(view: ImageView, color: Int?) {
        color ?: return
        view.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /** Check boxes and switches tint their button drawable. */
    @JvmStatic
    fun setButtonTint(view: CompoundButton, color: Int?) {
        color ?: return
        CompoundButtonCompat.setButtonTintList(view, colors(color))
    }

    @JvmStatic
    fun bindButtonTint(view: CompoundButton, color: Int?) = setButtonTint(view, color)

    @JvmStatic
    fun setBackgroundTint(view: View, color: Int?) {
        color ?: return
        ViewCompat.setBackgroundTintList(view, colors(color))
    }

    @JvmStatic
    fun setBackgroundTintColor(view: View, color: Int?) = setBackgroundTint(view, color)

    @JvmStatic
    fun setIconBackgroundColor(view: View, color: Int?) = setBackgroundTint(view, color)

    // Backgrounds --------------------------------------------------------------------------------

    @JvmStatic
    fun setBackgroundColor(view: View, color: Int?) {
        color ?: return
        view.setBackgroundColor(color)
    }

    /** The same adapter with the colour given first, as the divider layouts bind it. */
    @JvmStatic
    fun setBackgroundColor(color: Int?, view: View) = setBackgroundColor(view, color)

    @JvmStatic
    fun applyBackground(view: View, color: Int?) = setBackgroundColor(view, color)

    @JvmStatic
    fun applyColor(view: View, color: Int?) = setBackgroundColor(view, color)

    @JvmStatic
    fun applyColor(color: Int?, view: View) = setBackgroundColor(view, color)

    @JvmStatic
    fun bindBackgroundColor(view: View, color: Int?) = setBackgroundColor(view, color)

    /** The ripple of the view's background takes the colour; a background without ripple is left alone. */
    @JvmStatic
    fun setRipple(view: View, color: Int?) {
        color ?: return
        (view.background as? RippleDrawable)?.setColor(colors(color))
    }

    @JvmStatic
    fun setRippleColor(view: View, color: Int?) = setRipple(view, color)

    /**
     * A rounded shape filled with [color], with a border of [borderColor] [borderWidthDp] wide. The
     * corner radius is the default card radius of the layouts (8dp).
     */
    @JvmStatic
    fun setRoundedBackground(view: View, color: Int?, borderColor: Int?, borderWidthDp: Int) {
        val density = view.resources.displayMetrics.density
        val shape = GradientDrawable()
        shape.cornerRadius = 8 * density
        shape.setColor(color ?: 0)
        if (borderColor != null) {
            shape.setStroke((borderWidthDp * density).toInt().coerceAtLeast(1), borderColor)
        }
        view.background = shape
    }

    /** The text cursor of an edit text takes the colour (API 29 and later; older ones keep theirs). */
    @JvmStatic
    fun setCursorColor(view: EditText, color: Int?) {
        color ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.textCursorDrawable?.mutate()?.setTint(color)
        }
    }

    // Automation ids -----------------------------------------------------------------------------

    /** UI tests find views by their content description; MobButton sets it on its inner view. */
    @JvmStatic
    fun setAutomationId(view: View, id: String?) {
        if (view is MobButton) {
            view.setContentDescForAutomationId(id ?: "")
        } else {
            view.contentDescription = id
        }
    }

    @JvmStatic
    fun setButtonAutomationId(view: View, id: String?) = setAutomationId(view, id)

    @JvmStatic
    fun setButtonTestTag(view: View, id: String?) = setAutomationId(view, id)

    @JvmStatic
    fun setTestTag(view: View, id: String?) = setAutomationId(view, id)

    @JvmStatic
    fun setTestId(view: View, id: String?) = setAutomationId(view, id)

    @JvmStatic
    fun setTextKey(view: View, id: String?) = setAutomationId(view, id)

    @JvmStatic
    fun setButtonKey(view: View, id: String?) = setAutomationId(view, id)

    @JvmStatic
    fun setViewKey(view: View, id: String?) = setAutomationId(view, id)

    @JvmStatic
    fun setContentDesc(view: View, description: String?) {
        view.contentDescription = description
    }

    @JvmStatic
    fun bindLabel(view: View, description: String?) = setContentDesc(view, description)

    @JvmStatic
    fun bindContentDescription(view: View, description: String?) = setContentDesc(view, description)

    // Text and state -----------------------------------------------------------------------------

    @JvmStatic
    fun setTextValue(view: TextView, text: CharSequence?) {
        if (view.text?.toString() != text?.toString()) {
            view.text = text
        }
    }

    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean?) {
        view.isEnabled = enabled == true
    }

    @JvmStatic
    fun setEnabledFlag(view: View, enabled: Boolean?) = setEnabled(view, enabled)

    @JvmStatic
    fun setSelectedState(view: View, selected: Boolean?) {
        view.isSelected = selected == true
    }

    // Animations ---------------------------------------------------------------------------------

    /** Plays the Lottie animation of the given raw resource; 0 or null leaves the view as it is. */
    @JvmStatic
    fun setAnimation(animationRes: Int?, view: LottieAnimationView) {
        if (animationRes == null || animationRes == 0) return
        view.setAnimation(animationRes)
        view.playAnimation()
    }

    @JvmStatic
    fun bindAnimationColor(color: Int?, view: LottieAnimationView) = setAnimationColor(color, view)

    /** Every layer of the Lottie animation is drawn in the colour. */
    @JvmStatic
    fun setAnimationColor(color: Int?, view: LottieAnimationView) {
        color ?: return
        view.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, LottieValueCallback(android.graphics.PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)))
    }
}
