/*
 * Binds a profile overview to a ProfileViewModel and to theme colours from ThemeStore: a banner
 * whose text and visibility follow the model, plus a title and an action button. Field changes and
 * setViewModel set bits in mDirtyFlags under the object lock, and executeBindings swaps the mask
 * for zero and updates only the flagged views. Tapping the root hides the banner and reloads login
 * state in the model's scope, while tapping the button dispatches ProfileSaved. Both click paths
 * do nothing until setViewModel supplies a model.
 */
package app.ui.binding

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.invoice.ui3.ButtonVariant
import app.session2.ThemeStore
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel
import com.bravara.lib.mobile_ui.views.MobButton
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import profile.ProfileDataLoader
import profile.ProfileSaved
import androidx.databinding.adapters.TextViewBindingAdapter
import views.ViewUtils

/**
 * Declares three observable slots: 0 banner text, 1 banner visibility and 2 theme flow.
 */
class ProfileOverviewBinding private constructor(
    view: android.view.View?,
    objs: Array<Any?>
) : ViewDataBinding(null, view, 3), OnClickListener.Listener {

    /**
     * Bits: 1 banner text, 2 banner visibility, 4 theme flow, 8 view model replaced, 16 full pass.
     */
    var mDirtyFlags = -1L

    // View field
    val rootLayout: RelativeLayout = objs[2] as RelativeLayout

    // DataBinding field
    var viewModel: ProfileViewModel? = null
        private set

    /**
     * Each index refers to the six-slot array from mapBindings, and each cast throws if a
     * different view type sits there.
     */
    val actionButton: MobButton = objs[5] as MobButton
    val titleText: TextView = objs[4] as TextView
    val bannerLayout: ConstraintLayout = objs[0] as ConstraintLayout
    val bannerText: TextView = objs[1] as TextView
    val bannerIcon: AppCompatImageView = objs[3] as AppCompatImageView

    // Click listeners
    val rootClickListener = OnClickListener(this, 1)
    /**
     * Ids 1 and 2 are the clickId values that _internalCallbackOnClick branches on.
     */
    val buttonClickListener = OnClickListener(this, 2)

    // The layout's views are collected by index before the superclass is built.
    constructor(view: android.view.View) : this(view, ViewDataBinding.mapBindings(null, view, 6, null, null))

    /**
     * Clears the lookup tags, ties the root view to this binding and queues a full pass.
     */
    init {
        rootLayout.tag = null
        actionButton.tag = null
        titleText.tag = null
        bannerLayout.tag = null
        bannerText.tag = null
        bannerIcon.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Field id 0 sets bit 1, id 1 sets bit 2 and id 2 sets bit 4, and other ids return false.
     */
    override fun onFieldChange(fieldId: Int, observable: Any?, status: Int): Boolean =
        when (fieldId) {
            0 -> onChangeVmBannerText(observable as ObservableField<*>?, status)
            1 -> onChangeVmIsBannerVisible(
                observable as ObservableBoolean?,
                status
            )

            2 -> onChangeTheme(
                observable as StateFlow<*>?,
                status
            )

            else -> false
        }

    /**
     * Status values other than 0 are ignored and request no rebind, and the handlers below follow
     * the same rule.
     */
    private fun onChangeVmBannerText(text: ObservableField<*>?, status: Int): Boolean {
        if (status != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        return true
    }

    private fun onChangeVmIsBannerVisible(data: ObservableBoolean?, status: Int): Boolean {
        if (status != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        return true
    }

    private fun onChangeTheme(theme: StateFlow<*>?, status: Int): Boolean {
        if (status != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        return true
    }

    /**
     * Only id 64 is handled, and the cast throws when the value is neither a ProfileViewModel nor
     * null.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return when (variableId) {
            64 -> {
                setViewModel(value as ProfileViewModel?)
                true
            }
            else -> false
        }
    }

    /**
     * The model's observables are not registered here. Bit 8 makes executeBindings do that,
     * because both 0x19 and 0x1a include it.
     */
    fun setViewModel(vm: ProfileViewModel?) {
        viewModel = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    /**
     * viewModel is read once so that both branches use the same instance. Hiding the banner first
     * marks bit 2 once that field is registered, and the loader then runs as a coroutine in the
     * model's scope.
     */
    override fun _internalCallbackOnClick(clickId: Int, view: android.view.View?) {
        val vm = viewModel
        if (clickId == 1) {
            if (vm != null) {
                vm.isBannerVisible.set(false)
                vm.viewModelScope.launch { ProfileDataLoader(vm).loadLoginState() }
            }
        } else if (clickId == 2) {
            if (vm != null) {
                vm.dispatchEvent(ProfileSaved())
            }
        }
    }

    /**
     * The mask is swapped for zero under the lock, so changes made during the pass wait for the
     * next one.
     */
    override fun executeBindings() {
        val flags = synchronized(this) {
            val dirty = mDirtyFlags
            mDirtyFlags = 0L
            dirty
        }

        val vm = viewModel
        // 0x14 is bit 4 or 16, meaning a theme emission or a full pass.
        val themeDirty = flags and 0x14L != 0L
        var bannerMessage: String? = null
        var bannerVisible = false
        var textColor = 0
        var iconTint = 0
        var bannerBackground = 0

        if (themeDirty) {
            val themeFlow = ThemeStore.themeFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, themeFlow)
            val theme = themeFlow?.value
            val buttonColors = theme?.buttonColors
            val componentColors = theme?.componentColors
            val paletteColors = theme?.paletteColors
            textColor = buttonColors?.primaryText ?: 0
            iconTint = componentColors?.iconTint ?: 0
            bannerBackground = paletteColors?.bannerBackground ?: 0
        }

        // 0x1b covers bits 1, 2, 8 and 16. The inner masks 0x19 and 0x1a keep the text work and
        // the visibility work apart.
        if (flags and 0x1bL != 0L) {
            if (flags and 0x19L != 0L) {
                val vmText = vm?.bannerText
                // Follows the current model's field, and a null model registers null, which clears
                // slot 0.
                updateRegistration(0, vmText)
                val textValue = vmText?.get()
                // The field value fills the resource's format string, and a null value is still
                // passed as the argument.
                bannerMessage = String.format(
                    bannerText.resources.getString(R.string.profile_overview_bsp_switch_banner_title),
                    textValue
                )
            }

            if (flags and 0x1aL != 0L) {
                val visibility = vm?.isBannerVisible
                updateRegistration(1, visibility)
                // Without a model or a field, the banner stays hidden.
                if (visibility != null) {
                    bannerVisible = visibility.get()
                }
            }
        }

        // Listeners and the PRIMARY button style are applied only on a full pass.
        if (flags and 0x10L != 0L) {
            this.rootLayout.setOnClickListener(rootClickListener)
            this.actionButton.setOnClickListener(buttonClickListener)
            this.actionButton.setButtonType(ButtonVariant.PRIMARY)
        }

        // The title and banner text share buttonColors.primaryText.
        if (themeDirty) {
            titleText.setTextColor(textColor)
            ViewUtils.setBackgroundColor(this.bannerLayout, bannerBackground)
            ViewUtils.setTint(this.bannerIcon, iconTint)
            bannerText.setTextColor(textColor)
        }

        if (flags and 0x1aL != 0L) {
            ViewUtils.setVisible(this.bannerLayout, bannerVisible)
        }

        if (flags and 0x19L != 0L) {
            TextViewBindingAdapter.setText(this.bannerText, bannerMessage)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Bit 16 alone triggers every block, because each mask in executeBindings includes 0x10.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }
}
