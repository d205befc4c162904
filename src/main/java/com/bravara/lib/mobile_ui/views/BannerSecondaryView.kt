/*
 * Wraps layout_mob_banner_secondary in a FrameLayout and forwards title, subtitle, icon and icon
 * tint to its data binding. In the layout editor the layout is inflated without a binding, so
 * every setter does nothing there.
 */
package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravara.ev.R
import androidx.databinding.DataBindingUtil
import app.ui.binding.CardItemBinding3 as LayoutMobBannerSecondaryBinding

class BannerSecondaryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * Stays null in edit mode; each setter checks its type before casting, which also skips the
     * null case.
     */
    private var binding: LayoutMobBannerSecondaryBinding? = null

    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.layout_mob_banner_secondary, this)
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_mob_banner_secondary, this, true)
        }
    }

    fun setHintTitle(title: String) {
        when (binding) {
            is LayoutMobBannerSecondaryBinding -> (binding as LayoutMobBannerSecondaryBinding).setTitle(title)
        }
    }

    fun setHintSubtitle(subtitle: String) {
        when (binding) {
            is LayoutMobBannerSecondaryBinding -> (binding as LayoutMobBannerSecondaryBinding).setSubtitle(subtitle)
        }
    }

    /**
     * Null icons and tints are ignored rather than cleared, so an earlier value stays in place.
     */
    fun setHintIcon(icon: Drawable?) {
        icon?.let {
            when (binding) {
                is LayoutMobBannerSecondaryBinding -> (binding as LayoutMobBannerSecondaryBinding).setIcon(icon)
            }
        }

    }

    fun setIconTint(iconTint: Int?) {
        iconTint?.let { tint ->
            when (binding) {
                is LayoutMobBannerSecondaryBinding -> (binding as LayoutMobBannerSecondaryBinding).setIconTint(tint)
            }
        }
    }
}
