/*
 * App bar that inflates a data-binding layout into itself and exposes setters that push values
 * onto that binding or show, hide and re-margin its child views. In the layout editor it inflates
 * the plain layout with no binding, so every setter does nothing there. Most setters ignore a null
 * argument and leave the earlier value in place. The close button is shared: the back and close
 * handlers show it with their icon, while attaching either view model hides it, so the last of
 * these calls decides its state.
 */
package com.bravara.lib.ui.views.appbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import ff.DimenResources
import ff.DrawableResources
import ff.LayoutIds
import gf.AirshipBaseViewModel
import im.BindingAdapters
import kf.MobAirshipViewModel
import th.AppBarBinding

class AppBarView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttribute: Int = 0
) :
    FrameLayout(context, attributes, defStyleAttribute) {

    /**
     * Stays null in edit mode; every access below is null-safe.
     */
    private var binding: AppBarBinding? = null

    init {

        if (isInEditMode) {
            val inflater = LayoutInflater.from(context)
            inflater.inflate(LayoutIds.appBarLayout, this)
        } else {
            binding = AppBarBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * Both getters return null in edit mode.
     */
    val burgerMenuButton: View?
        get() = binding?.burgerMenuBinding?.menuButton

    val toolbarView: Toolbar?
        get() = binding?.toolbar


    /**
     * Overwrites any icon given earlier through setCloseIcon.
     */
    private fun setIconForCloseButton(@DrawableRes iconId: Int) {
        binding?.closeButton?.visibility = View.VISIBLE
        binding?.closeIcon = ContextCompat.getDrawable(context, iconId)
    }

    /**
     * A null view model changes nothing and does not hide the airship section again.
     */
    fun setAirshipBaseViewModel(vm: AirshipBaseViewModel?) {
        vm?.let {
            binding?.airshipBaseViewModel = it
            binding?.airshipBinding?.root?.visibility = View.VISIBLE
            binding?.closeButton?.visibility = GONE
        }
    }

    fun setCloseButtonAutomationId(id: String) {
        binding?.closeButtonAutomationId = id
    }

    /**
     * A later setOnBackClick or setOnCloseClick replaces this icon.
     */
    fun setCloseIcon(drawable: Drawable?) {
        drawable?.let {
            binding?.closeIcon = it
        }
    }

    fun setFirstButtonAutomationId(id: String) {
        binding?.firstButtonAutomationId = id
    }

    fun setFirstButtonColorIcon(color: Int?) {
        color?.let {
            binding?.firstButtonColor = it
        }
    }

    fun setFirstButtonDotVisibility(visible: Boolean?) {
        visible?.let {
            binding?.isFirstButtonDotVisible = it
        }
    }

    fun setFirstButtonIcon(drawable: Drawable?) {
        drawable?.let {
            binding?.firstButtonIcon = it
        }
    }

    /**
     * False uses GONE, so the button takes no space in the constraint layout.
     */
    fun setFirstButtonVisibility(visible: Boolean?) {
        visible?.let {
            binding?.firstButton?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        binding?.lifecycleOwner = lifecycleOwner
    }

    /**
     * Works like setAirshipBaseViewModel, but reveals the burger menu instead of the airship
     * section.
     */
    fun setMobAirshipViewModel(vm: MobAirshipViewModel?) {
        vm?.let {
            binding?.mobAirshipViewModel = it
            binding?.burgerMenuBinding?.root?.visibility = View.VISIBLE
            binding?.closeButton?.visibility = GONE
        }
    }

    /**
     * Back and close share one navigation handler, so whichever of the two is called last sets
     * both the handler and the icon.
     */
    fun setOnBackClick(onBackClick: (() -> Unit)?) {
        onBackClick?.let {
            binding?.setOnNavigationClick(it)
            setIconForCloseButton(DrawableResources.ic_back)
        }
    }

    fun setOnCloseClick(onCloseClick: (() -> Unit)?) {
        onCloseClick?.let {
            binding?.setOnNavigationClick(it)
            setIconForCloseButton(DrawableResources.ic_close)
        }
    }

    fun setOnFirstButtonClick(onFirstButtonClick: (() -> Unit)?) {
        // The wrapper is never null, so even a null callback installs a handler that does nothing
        // and replaces the previous one. setOnFirstButtonClickView, by contrast, ignores null.
        val block: (View) -> Unit = {
            onFirstButtonClick?.invoke()
        }
        setOnFirstButtonClickView(block)
    }

    fun setOnFirstButtonClickView(onFirstButtonClick: ((View) -> Unit)?) {
        onFirstButtonClick?.let {
            binding?.setOnFirstButtonClick(it)
        }
    }

    fun setOnSecondButtonClick(onSecondButtonClick: (() -> Unit)?) {
        // As with the first button, a null callback still installs a handler that does nothing.
        val block: (View) -> Unit = {
            onSecondButtonClick?.invoke()
        }
        setOnSecondButtonClickView(block)
    }

    fun setOnSecondButtonClickView(onSecondButtonClick: ((View) -> Unit)?) {
        onSecondButtonClick?.let {
            binding?.setOnSecondButtonClick(it)
            // With a handler set, the container gets the second_button_margin as its left margin,
            // and its other margins become 0. Reassigning the params makes the container lay out
            // again.
            val layoutParams = binding?.secondButtonContainer?.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.let {
                it.setMargins(resources.getDimensionPixelSize(DimenResources.second_button_margin), 0, 0, 0)
                binding?.secondButtonContainer?.layoutParams = layoutParams
            }
        }
    }

    fun setOptionButtonInSamePlace(shouldBeInSamePlace: Boolean) {
        // False does nothing; it does not undo an earlier true.
        if (shouldBeInSamePlace) {
            val firstLayoutParams = binding?.firstButton?.layoutParams as? ConstraintLayout.LayoutParams
            firstLayoutParams?.let {
                // Drop one constraint of the first button and attach the other to the parent
                it.u = -1
                it.v = 0
            }

            // Clears the margin that setOnSecondButtonClickView adds. Calling that method
            // afterwards puts the margin back.
            val secondLayoutParams = binding?.secondButtonContainer?.layoutParams as? ConstraintLayout.LayoutParams
            secondLayoutParams?.let {
                it.setMargins(0, 0, 0, 0)
                binding?.secondButtonContainer?.layoutParams = secondLayoutParams
            }
        }
    }

    fun setRippleColor(rippleColor: Int?) {
        rippleColor?.let {
            binding?.rippleColor = it
        }
    }

    fun setSecondButtonAutomationId(id: String) {
        binding?.secondButtonAutomationId = id
    }

    fun setSecondButtonColorIcon(color: Int?) {
        color?.let {
            binding?.secondButtonColor = it
        }
    }

    fun setSecondButtonIcon(drawable: Drawable?) {
        drawable?.let {
            binding?.secondButtonIcon = it
        }
    }

    fun setSecondButtonVisibility(visible: Boolean?) {
        visible?.let {
            binding?.secondButton?.let { button ->
                BindingAdapters.bindVisibility(button, it)
            }
        }
    }

    /**
     * A non-null title also makes the second button container visible.
     */
    fun setTextTitle(title: String?) {
        title?.let {
            binding?.textTitle = it
            binding?.secondButtonContainer?.visibility = View.VISIBLE
        }
    }
}
