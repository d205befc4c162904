/*
 * Map sidebar with a location, a favourites and a legend button spread over two cards, plus colour
 * setters for the cards, divider, ripples and icons. The location icon depends on the stored
 * follow state, and its tint comes from one of two stored colours, so both colour setters re-run
 * setChangeButtonState whenever a state is known. Before any state is set, both colour setters
 * tint the location icon currently shown, so the one called last wins.
 */
package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.CardPairBinding
import androidx.databinding.DataBindingUtil
import com.bravara.ev.R
import app.ui11.ComposeUiHelpers
import app.ui6.FollowState

class MobSidebar : RelativeLayout {
    private val binding: CardPairBinding
    /**
     * This colour tints the location icon in the follow state and also filters the legend and
     * favourites icons.
     */
    private var iconsColor: Int? = null
    /**
     * This colour tints the location icon in the tilted and default states.
     */
    private var iconsTintColor: Int? = null
    /**
     * Stays null until setChangeButtonState is first called.
     */
    private var locationButtonState: FollowState? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.layout_mobsidebar,
            this,
            true,
            null
        )
    }

    fun setUserLocationButtonClickListener(listener: OnClickListener) {
        binding.userLocationButton.setOnClickListener(listener);
    }

    fun setFavoritesListButtonClickListener(listener: OnClickListener) {
        binding.favoritesListButton.setOnClickListener(listener)
    }

    fun setMapLegendButtonClickListener(listener: OnClickListener) {
        binding.mapLegendButton.setOnClickListener(listener)
    }

    /**
     * Both cards get the same background colour, and a null colour leaves them unchanged.
     */
    fun setButtonsBackgroundColor(color: Int?) {
        color?.let {
            binding.secondCard.setCardBackgroundColor(it)
            binding.firstCard.setCardBackgroundColor(it)
        }
    }

    fun setDividersColor(color: Int?) {
        color?.let {
            binding.divider.setBackgroundColor(it)
        }
    }

    fun setIconsTintColor(color: Int?) {
        iconsTintColor = color
        val tempLocationButtonState = locationButtonState
        // With a known state, this reloads the state's icon and tints it with the colour that
        // state uses.
        if (tempLocationButtonState != null) {
            setChangeButtonState(tempLocationButtonState)
        } else {
            color?.let {
                ComposeUiHelpers.tintDrawable(
                    binding.userLocationButton.drawable,
                    it
                )
            }
        }
    }

    fun setIconsColor(color: Int?) {
        iconsColor = color

        val tempLocationButtonState = locationButtonState
        if (tempLocationButtonState != null) {
            setChangeButtonState(tempLocationButtonState)
        } else {
            color?.let {
                ComposeUiHelpers.tintDrawable(
                    binding.userLocationButton.drawable,
                    it
                )
            }
        }

        // mutate() keeps the colour filter from changing other users of the same drawable
        // resource. SRC_IN repaints every opaque pixel in the given colour.
        color?.let {
            binding.mapLegendButton.drawable.mutate().setColorFilter(it, PorterDuff.Mode.SRC_IN)
            binding.favoritesListButton.drawable.mutate().setColorFilter(it, PorterDuff.Mode.SRC_IN)
        }
    }

    fun setChangeButtonState(locationButtonState: FollowState) {
        this.locationButtonState = locationButtonState
        // Each state loads a fresh drawable before tinting it, so an earlier tint is never left
        // behind. For example, switching from the follow state to the default state keeps the GPS
        // icon but changes its tint from iconsColor to iconsTintColor. If the chosen colour is
        // null, the new icon stays untinted.
        when (locationButtonState) {
            FollowState.FOLLOW_STATE -> {
                binding.userLocationButton.setImageDrawable(context.getDrawable(R.drawable.ic24_gps_fixed))
                iconsColor?.let {
                    ComposeUiHelpers.tintDrawable(
                        binding.userLocationButton.drawable,
                        it
                    )
                }
            }

            FollowState.TILTED_FOLLOW_STATE -> {
                binding.userLocationButton.setImageDrawable(context.getDrawable(R.drawable.ic_explore))
                iconsTintColor?.let {
                    ComposeUiHelpers.tintDrawable(
                        binding.userLocationButton.drawable,
                        it
                    )
                }
            }

            FollowState.DEFAULT_STATE -> {
                binding.userLocationButton.setImageDrawable(context.getDrawable(R.drawable.ic24_gps_fixed))
                iconsTintColor?.let {
                    ComposeUiHelpers.tintDrawable(
                        binding.userLocationButton.drawable,
                        it
                    )
                }
            }
        }
    }

    fun setRippleColor(color: Int?) {
        // The ripple colour goes to all three buttons, and a null colour leaves them unchanged.
        color?.let {
            ComposeUiHelpers.setRippleColor(it, binding.mapLegendButton)
            ComposeUiHelpers.setRippleColor(it, binding.userLocationButton)
            ComposeUiHelpers.setRippleColor(it, binding.favoritesListButton)
        }
    }
}

// The sidebar's buttons in layout_mobsidebar: the legend and location buttons share the top card,
// the favourites button has the bottom one.
private val CardPairBinding.mapLegendButton get() = secondIcon
/**
 * Each alias is a getter, so it returns the binding's current view without keeping a field of its
 * own.
 */
private val CardPairBinding.userLocationButton get() = trailingIcon
private val CardPairBinding.favoritesListButton get() = firstIcon
