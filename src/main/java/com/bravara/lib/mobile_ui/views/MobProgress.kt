/*
 * Progress view with an optional message. The message's visibility and text come from XML
 * attributes, and setters recolour the spinner, message and icon afterwards.
 */
package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ImageProgressBinding
import androidx.databinding.DataBindingUtil
import com.bravara.ev.R
import app.ui11.ComposeUiHelpers
import androidx.core.view.isVisible

class MobProgress : FrameLayout {
    private lateinit var binding: ImageProgressBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        // The layout editor gets a plain inflate with no binding, so the setters below must not be
        // called there.
        if (isInEditMode()) {
            inflate(getContext(), R.layout.layout_mobprogress, this)
        } else {

            binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.layout_mobprogress, this, true, null
            )

            val messageView = binding.messageView

            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.tabAttrs, 0, 0)

            // index 0: text visibility, index 1: text
            var showText = false
            if (typedArray.hasValue(0)) {
                showText = typedArray.getBoolean(0, false)
            }
            var text: String? = null
            if (typedArray.hasValue(1)) {
                text = typedArray.getString(1)
            }

            typedArray.recycle()

            // The message stays hidden unless the visibility attribute is present and true.
            messageView.isVisible = showText

            // Without a text attribute, the message keeps whatever text the layout defines.
            if (text != null) {
                messageView.text = text
            }
        }
    }
    fun setProgressBarColor(color: Int) {
        // The tint goes onto the spinner's indeterminate drawable directly.
        binding.progressBar.indeterminateDrawable.setTint(color)
    }

    fun setTextColor(color: Int) {
        binding.messageView.setTextColor(color)
    }

    fun setText(text: String) {
        binding.messageView.text = text
    }

    fun setImageColor(color: Int){
        with(binding.iconView){
            // An icon with no drawable is left unchanged.
            drawable?.let {
                ComposeUiHelpers.tintDrawable(it, color)
            }

        }
    }
}
