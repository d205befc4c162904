/*
 * Wraps layout_default_content_view in a FrameLayout and passes texts, colors, image, Lottie
 * animation name, content descriptions and button actions through to its data binding. In edit
 * mode the layout is inflated without a binding, so every setter does nothing there. Most setters
 * ignore null, leaving the previous value in place.
 */
package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.bravara.ev.R
import androidx.databinding.DataBindingUtil
import app.ui.binding.ActionDialogBinding as LayoutMobDefaultContentViewBinding

class DefaultContentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Null in edit mode; setters test its type before casting, which skips that case.
     */
    private var binding: LayoutMobDefaultContentViewBinding? = null

    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.layout_default_content_view, this)
        } else {
            // Attaches the inflated layout to this view and keeps its binding for the setters.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_default_content_view, this, true)
        }
    }

    /**
     * The body text feeds the binding's title variable, while setTitleText feeds subtitle; the two
     * color setters map to subtitleColor and titleColor in the same crossed way.
     */
    fun setBodyText(bodyText: String?) {
        bodyText?.let { text ->
            when (binding) {
                is LayoutMobDefaultContentViewBinding -> (binding as LayoutMobDefaultContentViewBinding).setTitle(text)
            }
        }
    }

    fun setTextColor(@ColorInt textColor: Int?) {
        textColor?.let { color ->
            when (binding) {
                is LayoutMobDefaultContentViewBinding -> (binding as LayoutMobDefaultContentViewBinding).setSubtitleColor(color)
            }
        }
    }

    fun setBodyTextColor(@ColorInt bodyTextColor: Int?) {
        bodyTextColor?.let { color ->
            when (binding) {
                is LayoutMobDefaultContentViewBinding -> (binding as LayoutMobDefaultContentViewBinding).setTitleColor(color)
            }
        }
    }

    fun setImage(image: Drawable?) {
        image?.let {
            when (binding) {
                is LayoutMobDefaultContentViewBinding -> (binding as LayoutMobDefaultContentViewBinding).setImageDrawable(it)
            }
        }
    }

    fun setLottieFileName(lottieFileName: String?) {
        lottieFileName?.let { name ->
            when (binding) {
                is LayoutMobDefaultContentViewBinding -> (binding as LayoutMobDefaultContentViewBinding).setAnimationName(name)
            }
        }
    }

    fun setTitleText (titleText: String?) {
        titleText?.let {
            when (binding) {
                is LayoutMobDefaultContentViewBinding -> (binding as LayoutMobDefaultContentViewBinding).setSubtitle(it)
            }
        }
    }

    fun setRippleColor(@ColorInt rippleColor: Int?) {}

    fun setPrimaryButtonText(text: String?) {
        text?.let {
            when (binding) {
                is LayoutMobDefaultContentViewBinding -> (binding as LayoutMobDefaultContentViewBinding).setPrimaryButtonText(text)
            }
        }
    }

    /**
     * Null is forwarded to the binding instead of being ignored.
     */
    fun setPrimaryButtonAutomationId(automationId: String?) {
        when (binding) {
            is LayoutMobDefaultContentViewBinding -> (binding as LayoutMobDefaultContentViewBinding).setPrimaryContentDescription(automationId)
        }
    }

    /**
     * Besides setting the label, this makes the secondary button visible; nothing here hides it
     * again, so a null text leaves its visibility as it was.
     */
    fun setSecondaryButtonText(text: String?) {
        text?.let {
            when (binding) {
                is LayoutMobDefaultContentViewBinding -> {
                    (binding as LayoutMobDefaultContentViewBinding).setSecondaryButtonText(text)
                    (binding as LayoutMobDefaultContentViewBinding).secondaryButton?.visibility = View.VISIBLE
                }
            }
        }
    }

    fun setSecondaryButtonAutomationId(automationId: String?) {
        when (binding) {
            is LayoutMobDefaultContentViewBinding -> (binding as LayoutMobDefaultContentViewBinding).setSecondaryContentDescription(automationId)
        }
    }

    /**
     * Only a non-null handler is set, so passing null cannot clear an earlier one.
     */
    fun setPrimaryButtonClick(onPrimaryClick: (() -> Unit)?) {
        onPrimaryClick?.let {
            when (binding) {
                is LayoutMobDefaultContentViewBinding -> (binding as LayoutMobDefaultContentViewBinding).setPrimaryAction(onPrimaryClick)
            }
        }
    }

    fun setSecondaryButtonClick(onSecondaryClick: (() -> Unit)?) {
        onSecondaryClick?.let {
            when (binding) {
                is LayoutMobDefaultContentViewBinding -> (binding as LayoutMobDefaultContentViewBinding).setSecondaryAction(onSecondaryClick)
            }
        }
    }
}
