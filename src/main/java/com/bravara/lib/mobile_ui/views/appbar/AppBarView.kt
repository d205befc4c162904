/*
 * A FrameLayout that inflates the app bar layout and forwards each setter to its data binding or
 * straight to child views. In the layout editor preview no binding is created, so every setter
 * falls through the safe calls and does nothing. Most setters ignore a null argument, which leaves
 * the earlier value in place. The close and back click setters share one navigation handler and
 * icon, so the later call wins. The second-button click setter and setOptionButtonInSamePlace each
 * overwrite the status view's start margin, so the one called last decides it.
 */
package com.bravara.lib.mobile_ui.views.appbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import util2.ComponentBase
import app.ui.binding.ToolbarBinding
import com.bravara.ev.R
import airship.widget.AirshipWidget
import views.ViewUtils

class AppBarView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    /**
     * Null only in edit mode. Every access goes through ?. so that the preview never touches the
     * binding.
     */
    private var binding: ToolbarBinding?

    init {
        // The preview uses a plain inflate with this view as parent, so the layout still shows
        // there but has no binding.
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.layout_app_bar_view, this)
            binding = null
        } else {
            binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.layout_app_bar_view,
                    this,
                    true,
                )
        }
    }

    /**
     * Used for both the close and the back icon. It shows backButton and passes the drawable,
     * resolved from the resource id, to the binding's navigation icon.
     */
    private fun setIconForCloseButton(iconDrawable: Int) {
        this.binding?.backButton?.visibility = View.VISIBLE
        this.binding?.setNavigationIcon(context.getDrawable(iconDrawable))
    }

    fun setTextTitle(title: String?) {
        // A non-null title goes to the binding's content description and makes the status view
        // visible. A null title changes nothing, and a shown status view is never hidden here.
        title?.let {
            this.binding?.setContentDescription(it)
            this.binding?.status?.visibility = View.VISIBLE
        }
    }

    /**
     * Shares setOnNavigationClick with setOnBackClick, so whichever is called last sets both the
     * handler and the icon.
     */
    fun setOnCloseClick(onClick: (() -> Unit?)?) {
        onClick?.let {
            this.binding?.setOnNavigationClick(onClick)
            setIconForCloseButton(R.drawable.ic24_close)
        }
    }

    fun setOnBackClick(onClick: (() -> Unit?)?) {
        onClick?.let {
            this.binding?.setOnNavigationClick(onClick)
            setIconForCloseButton(R.drawable.ic24_arrow_left)
        }
    }

    /**
     * The color value is passed on to the binding's setBadgeCount.
     */
    fun setRippleColor(color: Int?) {
        color?.let {
            this.binding?.setBadgeCount(it)
        }
    }

    fun setFirstButtonColorIcon(firstColorIcon: Int?) {
        firstColorIcon?.let {
            this.binding?.setTitleColor(it)
        }
    }

    fun setSecondButtonColorIcon(secondColorIcon: Int?) {
        secondColorIcon?.let {
            this.binding?.setSubtitleColor(it)
        }
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.binding?.lifecycleOwner = lifecycleOwner
    }

    fun setFirstButtonDotVisibility(firstButtonDotVisibility: Boolean?) {
        firstButtonDotVisibility?.let {
            this.binding?.setShowBackButton(it)
        }
    }

    fun setFirstButtonIcon(firstButtonIcon: Drawable?) {
        firstButtonIcon?.let {
            this.binding?.setOverflowIcon(it)
        }
    }

    fun setSecondButtonIcon(secondButtonIcon: Drawable?) {
        secondButtonIcon?.let {
            this.binding?.setHomeIcon(it)
        }
    }

    fun setCloseIcon(closeIcon: Drawable?) {
        closeIcon?.let {
            this.binding?.setNavigationIcon(it)
        }
    }

    /**
     * Passing false does nothing, so earlier constraint changes are not undone.
     */
    fun setOptionButtonInSamePlace(status: Boolean) {
        if (status) {
            // Clear one constraint of the first button and attach the other one to the parent.
            (
                this.binding?.searchButton?.layoutParams
                    as? ConstraintLayout.LayoutParams
            )?.let {
                // endToStart must be cleared first; otherwise the end edge would keep two anchors.
                it.endToStart = ConstraintLayout.LayoutParams.UNSET
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            val layoutParams =
                (
                    this.binding?.status
                        ?.layoutParams as? ConstraintLayout.LayoutParams
                )
            layoutParams?.setMargins(0, 0, 0, 0)
            // Assigning the params back requests a new layout, so the zero margin takes effect.
            layoutParams?.let { binding?.status?.layoutParams = it }
        }
    }

    /**
     * Each automation id is written into a binding variable: first button to subtitle, second to
     * hint, close to title.
     */
    fun setFirstButtonAutomationId(id: String) {
        this.binding?.setSubtitle(id)
    }

    fun setSecondButtonAutomationId(id: String) {
        this.binding?.setHint(id)
    }

    fun setCloseButtonAutomationId(id: String) {
        this.binding?.setTitle(id)
    }

    fun setSecondButtonVisibility(showSecondButton: Boolean?) {
        showSecondButton?.let {
            this.binding?.searchButton?.let { button -> ViewUtils.setVisible(button, it) }
        }
    }

    fun setFirstButtonVisibility(showFirstButton: Boolean?) {
        showFirstButton?.let {
            val visibility = if (it) View.VISIBLE else View.GONE
            this.binding?.menuButton?.visibility = visibility
        }
    }

    /**
     * Shows the search bar and hides backButton. A later close or back setter makes backButton
     * visible again.
     */
    fun setMobAirshipViewModel(menuModel: AirshipWidget?) {
        menuModel?.let {
            this.binding?.setMenuModel(menuModel)
            this.binding?.searchBar?.root?.visibility = View.VISIBLE
            this.binding?.backButton?.visibility = View.GONE
        }
    }

    fun setOnFirstButtonClick(onFirstClick: (() -> Unit?)?) {
        // Always installs a handler, even for null input, because the wrapping lambda is non-null
        // and the click then does nothing.
        setOnFirstButtonClickView { onFirstClick?.invoke() }
    }

    fun setOnFirstButtonClickView(onClick: ((View) -> Unit)?) {
        onClick?.let { this.binding?.setOnMenuClick(onClick) }
    }

    fun setOnSecondButtonClick(onSecondClick: (() -> Unit?)?) {
        setOnSecondButtonClickView { onSecondClick?.invoke() }
    }

    fun setOnSecondButtonClickView(onSecondClick: ((View) -> Unit)?) {
        onSecondClick?.let {
            this.binding?.setOnSearchClick(onSecondClick)
            val layoutParams =
                (
                    this.binding?.status
                        ?.layoutParams as? ConstraintLayout.LayoutParams
                )
            // The status view gets a start margin one appbar_item_size wide; the other three
            // margins become zero.
            layoutParams?.setMargins(resources.getDimensionPixelSize(R.dimen.appbar_item_size), 0, 0, 0)
            layoutParams?.let { binding?.status?.layoutParams = it }
        }
    }

    /**
     * Returns the search bar's button, or null in edit mode.
     */
    fun getBurgerMenuButton(): View? = this.binding?.searchBar?.button

    fun getToolbarView(): Toolbar? = this.binding?.toolbar

    fun setAirshipBaseViewModel(airshipBaseViewModel: ComponentBase?) {
        // No-op.
    }

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }
}
