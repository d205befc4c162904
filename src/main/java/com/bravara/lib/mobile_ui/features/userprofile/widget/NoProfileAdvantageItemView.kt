/*
 * Card-style row view that inflates one advantage-item layout and lets callers set its text, text
 * colour, icon and background colour. Every setter ignores null, so a missing value leaves what is
 * already shown.
 */
package com.bravara.lib.mobile_ui.features.userprofile.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravara.lib.mobile_ui.R
import databinding.ViewNoProfileAdvantageItemBinding

internal class NoProfileAdvantageItemView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    private var binding: ViewNoProfileAdvantageItemBinding? = null

    init {
        // The layout editor gets a plain inflation without a binding, so binding stays null there
        // and every setter does nothing.
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_no_profile_advantage_item, this)
        } else {
            binding = ViewNoProfileAdvantageItemBinding.inflate(
                /* inflater = */ LayoutInflater.from(context),
                /* parent = */ this,
                /* attachToParent = */ true,
            )
        }
    }

    fun setItemText(text: String?) {
        if (text != null) {
            binding?.setText(text)
        }
    }

     fun setItemTextColor(color: Int?) {
        if (color != null) {
            binding?.setTextColor(color)
        }
    }

     fun setItemIcon(icon: Drawable?) {
        if (icon != null) {
            binding?.setIcon(icon)
        }
    }

    /**
     * Colours the card root of the binding rather than this FrameLayout itself.
     */
    fun setItemColor(color: Int?) {
        if (color != null) {
            binding?.rootContainer?.setCardBackgroundColor(color)
        }
    }
}
