/*
 * Horizontal progress view that inflates its bound layout and lets callers recolour the bar's
 * background. A null colour leaves the current colour in place.
 */
package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.ProgressItemBinding
import androidx.databinding.DataBindingUtil
import com.bravara.ev.R

class MobHorizontalProgress : RelativeLayout {
    val binding: ProgressItemBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.mob_horizontal_progress, this, true, null
        )
    }

    fun setProgressBarColor(color: Int?){
        color?.let {
            // The colour is set as the spinner view's background, not as a tint.
            binding.spinnerView.setBackgroundColor(it)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
