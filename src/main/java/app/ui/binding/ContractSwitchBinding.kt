/*
 * Binds a contract switch row's views to theme colours held in ThemeStore, tracking what changed
 * in a bit mask so that each rebind touches only the affected views. Change callbacks and
 * setVariable OR bits into mDirtyFlags under the object lock, then requestRebind leads to
 * executeBindings. executeBindings swaps the mask for zero and applies colours, visibility, text
 * and listeners, one bit group at a time. invalidateAll sets bit 32, which every block in
 * executeBindings tests, so it forces a full pass. The two theme flows are registered again on
 * each theme-related pass, which lets their changes come back through onFieldChange.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.session2.ThemeStore
import views.ViewUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener
import app.ui.color.ColorTools
import com.bravara.lib.mobile_ui.views.HintView
import kotlinx.coroutines.flow.StateFlow
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Holds eight views, taken from indexes 0 to 7 of the mapped array, and declares five local
 * observable slots, ids 0 to 4 in onFieldChange.
 */
class ContractSwitchBinding private constructor(
    view: android.view.View?,
    objs: Array<Any?>
) : ViewDataBinding(null, view, 5), OnClickListener.Listener {

    /**
     * Bits: 1 prine-number flow, 2 the ObservableBoolean slot, 4 theme flow, 8 the ObservableField
     * slot, 16 variable 64, 32 full pass. The -1 start is replaced with 32 by invalidateAll in
     * init.
     */
    var mDirtyFlags = -1L

    // View field
    val rootLayout: ConstraintLayout = objs[0] as ConstraintLayout

    /**
     * Each index refers to the eight-slot array from mapBindings, and each cast throws if a
     * different view type sits at that index.
     */
    val titleText: AppCompatTextView = objs[3] as AppCompatTextView
    val valueText: AppCompatTextView = objs[1] as AppCompatTextView
    val statusRow: android.view.View = objs[7] as android.view.View
    val statusIcon: ImageView = objs[2] as ImageView
    val dividerView: android.view.View = objs[6] as android.view.View
    val toggleSwitch: SwitchCompat = objs[5] as SwitchCompat
    val hintView: HintView = objs[4] as HintView

    // Click listeners
    val switchClickListener = OnClickListener(this, 2)
    /**
     * Ids 2 and 1 come back as clickId in _internalCallbackOnClick, whose body is empty in this
     * class.
     */
    val rowClickListener = OnClickListener(this, 1)

    // The layout's views are collected by index before the superclass is built.
    constructor(view: android.view.View) : this(view, ViewDataBinding.mapBindings(null, view, 8, null, null))

    /**
     * Clearing the tags removes the markers mapBindings used to find the views, setRootTag ties
     * the root view to this binding, and invalidateAll queues the first full pass.
     */
    init {
        rootLayout.tag = null
        statusRow.tag = null
        statusIcon.tag = null
        dividerView.tag = null
        toggleSwitch.tag = null
        hintView.tag = null
        titleText.tag = null
        valueText.tag = null
        setRootTag(view)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * Maps local field ids to dirty bits: 0 to 1, 1 to 2, 2 to 4, 3 to 8 and 4 to 16. The Boolean
     * result tells the superclass whether a rebind is needed, and unknown ids give false.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, status: Int): Boolean =
        when (localFieldId) {
            0 -> onChangeParamName(
                observable as StateFlow<*>?,
                status
            )

            1 -> onChangeParamName(
                observable as ObservableBoolean?,
                status
            )

            2 -> onChangeThemeFlow(
                observable as StateFlow<*>?,
                status
            )

            3 -> onChangeViewModelContractDoorSwitchData(observable as ObservableField<*>?, status)
            4 -> onChangeViewModelHintText(observable as Nothing?, status)
            else -> false
        }

    /**
     * Only status 0 marks the field dirty; any other status leaves the mask alone and returns
     * false, so no rebind follows. The handlers below follow the same rule.
     */
    private fun onChangeParamName(flow: StateFlow<*>?, status: Int): Boolean {
        if (status != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        return true
    }

    private fun onChangeParamName(data: ObservableBoolean?, status: Int): Boolean {
        if (status != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        return true
    }

    private fun onChangeThemeFlow(flow: StateFlow<*>?, status: Int): Boolean {
        if (status != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        return true
    }

    private fun onChangeViewModelContractDoorSwitchData(data: ObservableField<*>?, status: Int): Boolean {
        if (status != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        return true
    }

    private fun onChangeViewModelHintText(text: Nothing?, status: Int): Boolean {
        if (status != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16L
        }
        return true
    }

    /**
     * Accepts only variable id 64: it registers the value on slot 4, sets bit 16, notifies
     * property 64 and queues a rebind. Any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return when (64) {
            variableId -> {
                // This variable only ever takes null; any other value fails the cast.
                val localVm = value as Nothing?
                updateRegistration(4, localVm as androidx.databinding.Observable?)
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 16L
                }
                notifyPropertyChanged(64)
                requestRebind()
                true
            }

            else -> false
        }
    }

    override fun _internalCallbackOnClick(clickId: Int, view: android.view.View?) {
    }

    /**
     * Reading and clearing the mask in one locked step means that changes arriving during this
     * pass set fresh bits for the next pass.
     */
    override fun executeBindings() {
        val flags = synchronized(this) {
            val dirty = mDirtyFlags
            mDirtyFlags = 0L
            dirty
        }
        // 0x25 covers bits 1, 4 and 32. For example, a theme emission sets 4, and 4 and 0x25 gives
        // 4, so the colours are recomputed.
        val themeDirty = flags and 0x25L != 0L

        // These are the defaults when a block is skipped or a source is null. Colour ints fall
        // back to 0, while brandPrimary and checkedTrackColor stay null, which later leaves the
        // switch tints untouched.
        var brandPrimary: Int? = null
        var checkedTrackColor: Int? = null
        var trackColor = 0
        var linkColor = 0
        var switchBackground = 0
        var hintBackground = 0
        var primaryText = 0
        var secondaryText = 0
        var dividerColor = 0
        var thumbColor = 0

        if (themeDirty) {
            val prineNoFlow = ThemeStore.currentPrineNo
            val themeFlow = ThemeStore.themeFlow
            // Ties slots 0 and 2 to the current flows, so that their changes can reach
            // onFieldChange as ids 0 and 2.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, prineNoFlow)
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, themeFlow)
            val prineNo = prineNoFlow.value
            val theme = themeFlow?.value
            val partnerColors = prineNo?.partnerColors
            val inputColors = theme?.inputColors
            val paletteColors = theme?.paletteColors
            val icons = partnerColors?.icons
            val borderColor = inputColors?.border ?: 0
            thumbColor = paletteColors?.neutral ?: 0
            brandPrimary = icons?.brandPrimary
            // The unchecked track colour comes from withAlpha(0.42) on the border colour. The
            // checked track colour comes from withAlpha(0.5) on brandPrimary, and stays null when
            // brandPrimary is null.
            trackColor = ColorTools.withAlpha(0.42, borderColor)
            if (brandPrimary != null) {
                checkedTrackColor = ColorTools.withAlpha(0.5, brandPrimary)
            }
            // 0x21 is bit 1 or 32, so a change of the theme flow alone leaves linkColor at 0. The
            // matching apply block uses the same mask, and safeUnbox turns a null colour into 0.
            if (flags and 0x21L != 0L) {
                linkColor = ViewDataBinding.safeUnbox(partnerColors?.surface?.brandSecondarySolid)
            }
            if (flags and 0x24L != 0L) {
                switchBackground = inputColors?.fill ?: 0
                hintBackground = paletteColors?.hintBackground ?: 0
                val buttonColors = theme?.buttonColors
                val dividerColors = theme?.dividerColors
                secondaryText = buttonColors?.secondaryText ?: 0
                primaryText = buttonColors?.primaryText ?: 0
                dividerColor = dividerColors?.d() ?: 0
            }
        }

        // 0x3a groups bits 2, 8, 16 and 32. Registering null on slots 1 and 3 drops any observable
        // held there before.
        if (flags and 0x3aL != 0L) {
            if (flags and 0x32L != 0L) {
                updateRegistration(1, null as androidx.databinding.Observable?)
            }
            if (flags and 0x38L != 0L) {
                updateRegistration(3, null as androidx.databinding.Observable?)
            }
        }

        // On bit 16 or 32 the row is reset: background cleared, views hidden, switch disabled and
        // not clickable, and both texts emptied.
        if (flags and 0x30L != 0L) {
            ViewUtils.applyBackground(rootLayout, null)
            ViewUtils.applyTint(rootLayout, 0)
            ViewUtils.setVisible(statusRow, false)
            ViewUtils.setVisible(statusIcon, false)
            ViewUtils.setVisible(dividerView, false)
            ViewUtils.setEnabled(toggleSwitch, false)
            toggleSwitch.setOnClickListener(switchClickListener)
            toggleSwitch.isClickable = false
            hintView.setHintInfoText(null as String?)
            ViewUtils.setVisible(hintView, false)
            ViewUtils.setVisible(titleText, false)
            TextViewBindingAdapter.setText(valueText, null)
            ViewUtils.setVisible(valueText, false)
            // The alpha setter needs SDK level 11 or higher, so the check runs against the level
            // that getBuildSdkInt reports.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                rootLayout.alpha = 0.0f
            }
        }

        // Only a full pass attaches the row listener, so it is set after invalidateAll and not on
        // every change.
        if (flags and 0x20L != 0L) {
            rootLayout.setOnClickListener(rowClickListener)
        }

        // Runs exactly when these colours were computed, because 0x24 lies inside the themeDirty
        // mask 0x25.
        if (flags and 0x24L != 0L) {
            ViewUtils.applyColor(dividerColor, statusRow)
            ViewUtils.applyColor(dividerColor, dividerView)
            ViewUtils.applyTint(toggleSwitch, switchBackground)
            hintView.setHintBackgroundColor(hintBackground)
            hintView.setHintInfoTextColor(primaryText)
            titleText.setTextColor(secondaryText)
            valueText.setTextColor(primaryText)
        }

        if (flags and 0x21L != 0L) {
            ViewUtils.setTint(statusIcon, brandPrimary)
            titleText.setLinkTextColor(linkColor)
        }

        // 0x32 is bit 2, 16 or 32. The setter is skipped when the switch is already unchecked.
        if (flags and 0x32L != 0L) {
            if (toggleSwitch.isChecked) {
                toggleSwitch.isChecked = false
            }
        }

        // In a ColorStateList the first matching state set wins, and the 0 entry matches any
        // state. For example, a switch that is disabled but checked gets thumbColor, not
        // brandPrimary.
        if (themeDirty) {
            // Disabled, checked and default states of the switch.
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(0)
            )
            // When brandPrimary is null, both tint lists keep their previous values.
            if (checkedTrackColor != null && brandPrimary != null) {
                toggleSwitch.thumbTintList = ColorStateList(states, intArrayOf(thumbColor, brandPrimary, thumbColor))
                toggleSwitch.trackTintList = ColorStateList(states, intArrayOf(trackColor, checkedTrackColor, trackColor))
            }
        }

        // 0x38 is bit 8, 16 or 32, and each of these clears the title text to null.
        if (flags and 0x38L != 0L) {
            TextViewBindingAdapter.setText(titleText, null)
        }
    }
}
