/*
 * Binds a finder list item to a FinderViewModel and to the ThemeStore theme flow, and routes two
 * clicks back into the view model. dirtyFlags uses 0x01 for refreshButtonState, 0x02 for the theme
 * flow, 0x04 for the view model and 0x08 for full invalidation. executeBindings takes and clears
 * these bits under the lock and updates only the affected views. A tap on the root clears
 * refreshButtonState and starts refresh in viewModelScope, which flags 0x01 and re-runs the
 * container visibility; a tap on the action button dispatches FinderActionEvent.
 */
package app.ui.binding

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.finder.FinderActionEvent
import app.invoice.ui3.ButtonVariant
import app.session2.ThemeStore
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener
import com.bravara.lib.mobile_ui.finder.FinderViewModel
import com.bravara.lib.mobile_ui.views.MobButton
import kotlinx.coroutines.launch
import views.ViewUtils

/**
 * There are two observed slots, 0 for refreshButtonState and 1 for the theme flow; the view model
 * itself is not registered, so it reaches the binding only through setViewModel.
 */
class FinderItemBinding private constructor(`view`: View, bindings: Array<Any?>) : ViewDataBinding(null, `view`, 2), OnClickListener.Listener {
    public val actionButton: MobButton

    public val container: ConstraintLayout

    public val firstClickListener: OnClickListener

    public val icon: AppCompatImageView

    public val rootLayout: RelativeLayout

    public val secondClickListener: OnClickListener

    public val subtitleText: TextView

    public val titleText: TextView

    public var dirtyFlags: Long

    @JvmField
    public var viewModel: FinderViewModel? = null

    public constructor(`view`: View) : this(`view`, ViewDataBinding.mapBindings(null, `view`, 6, null, null))

    init {
        rootLayout = bindings[2] as RelativeLayout
        actionButton = bindings[5] as MobButton
        titleText = bindings[4] as TextView
        subtitleText = bindings[1] as TextView
        dirtyFlags = -1L
        rootLayout.setTag(null)
        actionButton.setTag(null)
        titleText.setTag(null)
        container = bindings[0] as ConstraintLayout
        container.setTag(null)
        icon = bindings[3] as AppCompatImageView
        icon.setTag(null)
        subtitleText.setTag(null)
        setRootTag(`view`)
        // Listener ids 1 and 2 come back as the index in _internalCallbackOnClick; they are
        // created before invalidateAll so that the first pass can attach them.
        firstClickListener = OnClickListener(this, 1)
        secondClickListener = OnClickListener(this, 2)
        invalidateAll()
    }

    public fun setViewModel(viewModel: FinderViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    /**
     * Index 1 is the root layout and index 2 the action button, and both do nothing while
     * viewModel is null. Because refreshButtonState is set to false before refresh is launched,
     * the next pass re-evaluates the container visibility with false.
     */
    public override fun _internalCallbackOnClick(index: Int, viewSource: View) {
        if (index != 1) {
            if (index == 2) {
                val viewModel = viewModel
                if (viewModel != null) {
                    viewModel.dispatchEvent(FinderActionEvent)
                    return
                }
            }
        } else {
            val viewModel = viewModel
            if (viewModel != null) {
                viewModel.refreshButtonState.set(false)
                viewModel.viewModelScope.launch {
                    viewModel.refresh()
                }
            }
        }
    }

    public override fun executeBindings() {
        var flags: Long = 0L
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val feedRefreshButtonState: FinderViewModel? = viewModel

        // 0xA is the theme bit or a full invalidation.
        val themeChanged = (0xAL and flags) != 0L
        var textColor = 0
        var backgroundColor = 0
        var iconColor = 0
        if (themeChanged) {
            val themeFlow = ThemeStore.themeFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, themeFlow)
            val dataForState = themeFlow?.value
            val buttonColors = dataForState?.buttonColors
            val paletteColors = dataForState?.paletteColors
            val inputColors = dataForState?.inputColors
            textColor = buttonColors?.primaryText ?: 0
            backgroundColor = paletteColors?.containerBackground ?: 0
            iconColor = inputColors?.iconColor ?: 0
        }

        var bFlag = false
        // 0xD covers refreshButtonState, a replaced view model and a full invalidation; a null
        // view model or a null state leaves bFlag false.
        val refreshingChanged = (0xDL and flags) != 0L
        if (refreshingChanged) {
            val isRefreshing = feedRefreshButtonState?.refreshButtonState
            updateRegistration(0, isRefreshing)
            if (isRefreshing != null) {
                bFlag = isRefreshing.get()
            }
        }
        // The listeners and the PRIMARY button type are set only on full invalidation, since
        // nothing else changes them.
        if ((flags and 8L) != 0L) {
            rootLayout.setOnClickListener(firstClickListener)
            actionButton.setOnClickListener(secondClickListener)
            actionButton.setButtonType(ButtonVariant.PRIMARY)
        }
        if (themeChanged) {
            titleText.setTextColor(textColor)
            container.setBackground(ColorDrawable(backgroundColor))
            ViewUtils.setTint(icon, iconColor)
            subtitleText.setTextColor(textColor)
        }
        if (refreshingChanged) {
            ViewUtils.setVisibility(container, bFlag)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * 0x08 is in every mask, so this single bit makes the next pass set the listeners, colors and
     * visibility.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Returns true only for listener id 0 on slots 0 and 1, each setting its own bit; anything
     * else returns false and no rebind is asked for.
     */
    public override fun onFieldChange(index: Int, fieldType: Any?, changeListener: Int): Boolean {
        when (index) {
            0 -> if (changeListener == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                    return true
                }
            }

            1 -> if (changeListener == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                    return true
                }
            }
        }
        return false
    }

    public override fun setVariable(index: Int, variable: Any?): Boolean {
        if (64 == index) {
            setViewModel(variable as FinderViewModel?)
            return true
        }
        return false
    }
}
