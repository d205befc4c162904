/*
 * A card-style hint whose setters forward text, colour, line spacing and link handling to one
 * inflated layout's title text and card. In edit mode the layout is inflated without data binding,
 * so binding stays null and every setter does nothing. Setters taking a nullable colour, resource
 * id or multiplier ignore null and keep the previous value.
 */
package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.text.SpannableString
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import com.bravara.ev.R
import app.ui.binding.HintBaseBinding

class HintView : FrameLayout {

    private var binding: HintBaseBinding? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.layout_hint_view, this)
        } else {
            binding = DataBindingUtil.inflate<HintBaseBinding>(
                LayoutInflater.from(context),
                R.layout.layout_hint_view,
                this,
                true,
                null
            )
        }
    }

    fun setHintBackgroundColor(@ColorInt cardBackgroundColor: Int?) {
        cardBackgroundColor?.let { binding?.cardView?.setCardBackgroundColor(cardBackgroundColor) }
    }

    fun setHintInfoText(textId: Int?) {
        textId?.let {
            // Resolves the id through the view's own context, so the string follows that context's
            // configuration.
            binding?.titleText?.text = context.resources.getString(textId)
        }
    }

    fun setHintInfoText(text: String?) {
        // Unlike the resource-id overload, null is passed straight through here and clears the
        // text.
        binding?.titleText?.text = text
    }

    fun setHintInfoText(text: SpannableString?) {
        binding?.titleText?.text = text
    }

    fun setHintInfoTextColor(@ColorInt arrowColor: Int?) {
        arrowColor?.let { binding?.titleText?.setTextColor(arrowColor) }

    }

    fun setHintLineSpacingMultiplier(lineSpacingMultiplier: Float?) {
        // Extra spacing stays at zero, so only the multiplier scales the line height.
        lineSpacingMultiplier?.let { binding?.titleText?.setLineSpacing(0f, lineSpacingMultiplier) }
    }

    fun setMovementMethod(movementMethod: MovementMethod?) {
        binding?.titleText?.movementMethod = movementMethod
    }

}
