/*
 * Colors a tooltip action button and its icon from two theme StateFlows and an optional drawable
 * resource id. setIconRes and onFieldChange set bits in dirtyFlags under a lock and request a
 * rebind. executeBindings clears the bits, re-registers the flows that need it and redraws only
 * the affected parts. Local field 0 watches the partner theme flow and field 1 the theme colors
 * flow.
 */
package app.ui.binding

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.session2.ThemeColors
import app.session2.ThemeStore
import partner.PrineNo
import app.automation.model.ViewBindingAdapters

/**
 * The value 2 passed to the parent is the count of local fields, matching the two flows registered
 * in executeBindings. dirtyFlags starts at 0, so nothing is pending until setIconRes, a flow
 * emission or invalidateAll.
 */
class IconTintBinding(bindingComponent: DataBindingComponent?, view: View, val button: AppCompatButton, @JvmField val iconView: ImageView, val container: LinearLayout) : ViewDataBinding(bindingComponent, view, 2) {

    companion object {
        const val DEFAULT_FLAG: Int = 0

        /** Inflates layout_tool_tip_button (the tooltip's action button) with this binding. */
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater): IconTintBinding =
            androidx.databinding.DataBindingUtil.inflate(inflater, com.bravara.ev.R.layout.layout_tool_tip_button, null, false)
    }

    /**
     * The drawable resource to show. Null leaves the image view's current image as it is.
     */
    @JvmField
    var iconRes: Int? = null

    @JvmField
    var dirtyFlags: Long = 0

    /**
     * Sets bit 4 and announces variable 26, the id setVariable accepts. The next pass reloads the
     * drawable and re-reads the icon tint, but leaves the text and muted colors alone.
     */
    fun setIconRes(iconRes: Int?) {
        this.iconRes = iconRes
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(26)
        requestRebind()
    }

    override fun executeBindings() {
        val flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val icon = iconRes
        // Bit 1: partner theme flow, bit 4: icon resource, bit 8: full rebind
        val themeChanged = flags and 0xdL
        // Stays null when partner colors or icons are missing, and the drawable is then shown
        // untinted. The text color falls back to 0 through safeUnbox.
        var iconTint: Number? = null
        var textColor = 0
        if (themeChanged != 0L) {
            val themeFlow = ThemeStore.currentPrineNo
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow)
            val partnerColors = (themeFlow.value as PrineNo?)?.partnerColors
            val icons = partnerColors?.icons
            iconTint = icons?.whiteDynamic
            // The text color is read only for bit 1 or 8. For example, setIconRes alone gives
            // flags 4, and 4 and 9 is 0, so the text color is skipped.
            if ((flags and 9L) != 0L) {
                val text = partnerColors?.text
                textColor = ViewDataBinding.safeUnbox(text?.whiteDynamic)
            }
        }
        // Bit 2: theme colors flow, bit 8: full rebind
        val themeColorsChanged = flags and 0xaL
        var mutedColor = 0
        if (themeColorsChanged != 0L) {
            val themeColorsFlow = ThemeStore.themeFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, themeColorsFlow)
            val themeColors = themeColorsFlow?.value as ThemeColors?
            val inputColors = themeColors?.inputColors
            if (inputColors != null) {
                mutedColor = inputColors.muted
            }
        }
        // Uses the same 9L mask as the read, so a pass caused only by the icon never writes the 0
        // default to the button.
        if ((flags and 9L) != 0L) {
            button.setTextColor(textColor)
        }
        if (themeColorsChanged != 0L) {
            ViewBindingAdapters.setTint(button, null, mutedColor)
        }
        if (themeChanged != 0L) {
            if (icon != null) {
                // mutate() gives this drawable its own state, so the color filter does not tint
                // other users of the same resource.
                val drawable = iconView.context.getDrawable(icon)
                if (drawable != null) {
                    if (iconTint != null) {
                        drawable.mutate().setColorFilter(iconTint.toInt(), PorterDuff.Mode.SRC_IN)
                    }
                    iconView.setImageDrawable(drawable)
                }
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        var boolVar = false
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                boolVar = true
            }
        }
        return boolVar
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 8 is the full-rebind bit and sits inside 0xd, 0xa and 9, so the next pass writes
            // every part.
            this.dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Field 0 sets bit 1 and field 1 sets bit 2, only for fieldId 0. Returning true lets the
     * caller schedule the rebind, while any other case returns false and marks nothing.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 1L
                        return true
                    }
                }
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 2L
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Only variable id 26 is accepted, and its value must be an Int or null or the cast throws.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (26 == variableId) {
            this.setIconRes(value as Int?)
            return true
        }
        return false
    }
}
