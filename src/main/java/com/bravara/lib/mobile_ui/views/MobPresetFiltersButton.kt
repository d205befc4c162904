/*
 * Preset power-filter button that switches between a plain "kW" label and a level label plus a
 * value, depending on the selected position. The stored position and the two background colours
 * are kept together, so a colour setter repaints the card only when it matches the state currently
 * shown. Text colours are split the same way: the active colour goes to the views shown for a
 * chosen level, and the inactive colour to the plain label.
 */
package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.AbstractFilterItemBinding
import androidx.databinding.DataBindingUtil
import charging.ChargingPowerLevel
import com.bravara.ev.R
import app.ui11.ComposeUiHelpers

class MobPresetFiltersButton : FrameLayout {
    private val binding: AbstractFilterItemBinding
    private var colorSelected: Int = 0
    private var colorUnselected: Int = 0
    /**
     * null means no position has been given yet, 0 means no level is chosen, and a value above 0
     * selects a power level. Until the colour setters run, both colours are 0, which Android draws
     * as fully transparent.
     */
    private var positionSelected: Int? = null

    constructor(context: Context, attrs: AttributeSet): super(context, attrs, 0) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_mob_button_preset_filter,
            this,
            true,
            null
        )
    }

    fun setRippleColor(color: Int?){
        color?.let{
            ComposeUiHelpers.setRippleColor(it, binding.buttonPresetFilters)
        }
    }

    fun setTextColorActive(color: Int) {
        binding.textViewValue.setTextColor(color)
        binding.textViewMyFilterKw.setTextColor(color)
    }

    fun setTextColorInactive(color: Int) {
        binding.textViewKw.setTextColor(color)
    }

    fun setColorSelected(color: Int) {
        colorSelected = color
        // A negative position matches neither check here nor the one in setColorUnselected, so
        // neither colour repaints the card.
        if (positionSelected != null) {
            if (positionSelected!! > 0) {
                binding.viewButtonBackground.setCardBackgroundColor(color)
            }
        }
    }

    fun setColorUnselected(color: Int) {
        colorUnselected = color
        if (positionSelected != null) {
            if (positionSelected == 0) {
                binding.viewButtonBackground.setCardBackgroundColor(color)
            }
        }
    }

    fun setPresetFiltersButtonClickListener(listener: OnClickListener) {
        binding.buttonPresetFilters.setOnClickListener(listener)
    }

    fun setPresetFiltersPositionSelected(position: Int?) {
        // A null position keeps the stored position but still falls through to the unselected look
        // below.
        position?.let {
            positionSelected = position
        }

        if (position != null && position > 0) {
            // For position 2, the label is ChargingPowerLevel.levelFor(2).valueButtonPower
            // followed by "+".
            binding.textViewMyFilterKw.setText(
                "${
                    ChargingPowerLevel.levelFor(position).valueButtonPower
                }+"
            )
            binding.viewButtonBackground.setCardBackgroundColor(colorSelected)
            // INVISIBLE keeps each label's space in the layout, so switching states does not
            // change the button's size.
            binding.textViewKw.visibility = View.INVISIBLE
            binding.textViewMyFilterKw.visibility = View.VISIBLE
            binding.textViewValue.visibility = View.VISIBLE
        } else {
            binding.viewButtonBackground.setCardBackgroundColor(colorUnselected)
            binding.textViewKw.visibility = View.VISIBLE
            binding.textViewValue.visibility = View.INVISIBLE
            binding.textViewMyFilterKw.visibility = View.INVISIBLE
        }
    }
}
