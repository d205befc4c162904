/*
 * Binds the feedback screen's tabbed layout to a FeedbackViewModel and to two theme StateFlows
 * from ThemeStore. The layout holds an app bar, hinter text, a tab strip, an auth-required panel
 * and a pager. Each source owns one bit in mDirtyFlags. setModel and the onChange handlers set
 * bits under a lock, and requestRebind schedules a pass. executeBindings then snapshots and clears
 * the flags and touches only the views whose masks meet the snapshot. The observable fields and
 * flows are registered inside executeBindings, so later changes come back through onFieldChange by
 * local id only after a first pass has run.
 */
package app.ui.binding

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import app.base.TabSelectionListener
import app.session2.ButtonColors
import app.session2.SurfaceColors
import app.session2.ThemeColors
import app.session2.ThemeStore
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.HinterView
import com.bravara.lib.mobile_ui.views.appbar.AppBarView
import com.bravara.lib.mobile_ui.views.authrequired.AuthRequiredView
import com.google.android.material.tabs.TabLayout
import feedback2.FeedbackAction
import feedback2.FeedbackInvokeHandler
import feedback2.FeedbackViewModel
import kotlinx.coroutines.flow.StateFlow
import partner.PrineNo

/**
 * bindings holds the views collected by mapBindings: index 0 is the root RelativeLayout, and
 * indices 1 to 5 are handed to the parent constructor.
 */
class FeedbackBinding private constructor(view: View?, bindings: Array<Any>) :
        TabbedAppBarBinding(null, view, (bindings[1] as AppBarView?), (bindings[5] as HinterView?), (bindings[3] as TabLayout?), (bindings[4] as AuthRequiredView?), (bindings[2] as ViewPager?)) {
    // Dirty bits: 0x1 second button visibility, 0x2 content visibility, 0x4 first button visibility,
    // 0x8 theme colors, 0x10 auth required visibility, 0x20 partner theme, 0x40 model, 0x80 full rebind.
    var mDirtyFlags: Long = -1
    /**
     * Root layout; it receives the theme background colour in executeBindings.
     */
    val mboundView0: RelativeLayout
    /**
     * Only stores the model and sets bit 0x40; its observable fields are registered later, when
     * executeBindings reads them. notifyPropertyChanged uses the same id 64 that setVariable
     * accepts.
     */
    override fun setModel(model: FeedbackViewModel?) {
        this.model = model
        // Every read and write of mDirtyFlags happens under this lock, so a bit OR-ed in at the
        // same time is not lost.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    // Applies the pending changes to the views.
    override fun executeBindings() {
        // These defaults are what the views receive when the theme, partner or model is null: 0
        // for colours and visibilities, null for actions.
        var colorMuted = 0
        var tabTextColor = 0
        var partnerColorIconsBrandPrimary: Int? = null
        var hinterTextColor = 0
        var backgroundColor = 0
        var dirtyFlags: Long
        // The flags are read and cleared in one locked step, so a change that arrives during the
        // pass sets a fresh bit and causes another rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val model: FeedbackViewModel? = this.model
        // 0xa8 is full rebind, theme colors and partner theme. For example, a partner change alone
        // gives 0x20 and 0x20 & 0xa8 = 0x20: the flows are re-read, but the 0x88-only colours
        // below stay 0 and are not applied.
        val flagsColor: Long = dirtyFlags and 0xa8
        if (flagsColor != 0L) {
            val themeFlow: StateFlow<*>? = ThemeStore.themeColors
            val prineNoFlow: StateFlow<*> = ThemeStore.prineNo()
            // Registering on every colour pass keeps local ids 3 and 5 attached to the current
            // flows; onFieldChange maps those ids back to bits 0x8 and 0x20.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, themeFlow)
            ViewDataBindingKtx.updateStateFlowRegistration(this, 5, prineNoFlow)
            val themeColors: ThemeColors? = themeFlow?.value as ThemeColors?
            val prineNo: PrineNo? = prineNoFlow.value as PrineNo?
            val safetyIconColors: SurfaceColors? = themeColors?.inputColors
            val partnerColors = prineNo?.partnerColors
            val flagsTheme: Long = dirtyFlags and 0x88
            // muted is read only when theme bits are set. tabTextColor on the next line is read on
            // any colour pass because the tab strip is also recoloured on partner-only changes.
            colorMuted = if (flagsTheme != 0L && safetyIconColors != null) safetyIconColors.muted else 0
            tabTextColor = if (safetyIconColors != null) safetyIconColors.text() else 0
            val icons = partnerColors?.icons
            partnerColorIconsBrandPrimary = icons?.brandPrimary
            if (flagsTheme != 0L) {
                val buttonColors: ButtonColors? = themeColors?.buttonColors
                val backgroundColors = themeColors?.backgroundColors
                hinterTextColor = if (buttonColors != null) buttonColors.text else 0
                backgroundColor = if (backgroundColors != null) backgroundColors.primary else 0
            }
        }
        var modelSecondButtonActionAppBarView: FeedbackAction? = null
        var modelTabDefaultTabSelectionListener: TabSelectionListener? = null
        var modelSecondButtonVisibilityChecked = false
        var modelContentVisibilityIntValue = 0
        var modelCvAuthCvAuthRequiredIntValue = 0
        var modelFirstButtonVisibilityChecked = false
        var modelFirstButtonActionAppBarView: FeedbackInvokeHandler? = null
        var modelClose: (() -> Unit)? = null
        // 0xd7 is the union of the full-rebind bit, the model bit and the four observable bits, so
        // any model-side change enters this block.
        if ((dirtyFlags and 0xd7) != 0L) {
            // The close action, button actions and tab listener change only when the model object
            // is replaced or on a full rebind. With a null model they stay null, and the listeners
            // are cleared below.
            if ((dirtyFlags and 0xc0) != 0L && model != null) {
                modelClose = model.close
                modelSecondButtonActionAppBarView = model.secondButtonAction
                modelTabDefaultTabSelectionListener = model.tabSelectionListener
                modelFirstButtonActionAppBarView = model.firstButtonAction
            }
            if ((dirtyFlags and 0xc1) != 0L) {
                val secondButtonVisibility = model?.secondButtonVisibility
                // updateRegistration under id 0 attaches to the new observable and detaches the
                // previous one; when the model is null it receives null and the subscription is
                // dropped.
                updateRegistration(0, secondButtonVisibility)
                if (secondButtonVisibility != null) {
                    modelSecondButtonVisibilityChecked = secondButtonVisibility.get()
                }
            }
            if ((dirtyFlags and 0xc2) != 0L) {
                val contentVisibility = model?.contentVisibility
                updateRegistration(1, contentVisibility)
                if (contentVisibility != null) {
                    modelContentVisibilityIntValue = contentVisibility.get()
                }
            }
            if ((dirtyFlags and 0xc4) != 0L) {
                val firstButtonVisibility = model?.firstButtonVisibility
                updateRegistration(2, firstButtonVisibility)
                if (firstButtonVisibility != null) {
                    modelFirstButtonVisibilityChecked = firstButtonVisibility.get()
                }
            }
            if ((dirtyFlags and 0xd0) != 0L) {
                val authRequiredVisibility = model?.authRequiredVisibility
                updateRegistration(4, authRequiredVisibility)
                if (authRequiredVisibility != null) {
                    modelCvAuthCvAuthRequiredIntValue = authRequiredVisibility.get()
                }
            }
        }
        if ((dirtyFlags and 0xc0) != 0L) {
            appBar.setOnCloseClick(modelClose)
            appBar.setOnFirstButtonClickView(modelFirstButtonActionAppBarView)
            appBar.setOnSecondButtonClick(modelSecondButtonActionAppBarView)
            tabLayout.setOnTabSelectedListener(modelTabDefaultTabSelectionListener)
        }
        // A partner-only change (0x20) skips this block, so the ripple, hinter and background
        // colours are redrawn only on theme or full rebinds.
        if ((dirtyFlags and 0x88) != 0L) {
            appBar.setRippleColor(colorMuted)
            hinterView.setTextColor(hinterTextColor)
            mboundView0.setBackground(ColorDrawable(backgroundColor))
        }
        // The title and icons are static resources, so they are set only on a full rebind (0x80),
        // never on model or theme changes.
        if ((dirtyFlags and 0x80) != 0L) {
            appBar.setTextTitle(appBar.resources.getString(R.string.feedback_title_bar_title))
            appBar.setFirstButtonIcon(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(appBar.context, R.drawable.ic24_checkmark))
            appBar.setSecondButtonIcon(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(appBar.context, R.drawable.ic24_refresh))
            appBar.setOptionButtonInSamePlace(true)
        }
        // Runs on a partner change or a full rebind; a null brand colour is passed through
        // unchanged.
        if ((dirtyFlags and 0xa0) != 0L) {
            appBar.setFirstButtonColorIcon(partnerColorIconsBrandPrimary)
        }
        if ((dirtyFlags and 0xc4) != 0L) {
            appBar.setFirstButtonVisibility(modelFirstButtonVisibilityChecked)
        }
        if ((dirtyFlags and 0xc1) != 0L) {
            appBar.setSecondButtonVisibility(modelSecondButtonVisibilityChecked)
        }
        if (flagsColor != 0L) {
            // Tab colours are applied only when the partner defines a brand colour; otherwise the
            // tab strip keeps the colours it already had.
            if (partnerColorIconsBrandPrimary != null) {
                tabLayout.setSelectedTabIndicatorColor(partnerColorIconsBrandPrimary)
                tabLayout.setTabTextColors(tabTextColor, partnerColorIconsBrandPrimary)
            }
        }
        if ((dirtyFlags and 0xd0) != 0L) {
            authRequiredView.setVisibility(modelCvAuthCvAuthRequiredIntValue)
        }
        if ((dirtyFlags and 0xc2) != 0L) {
            viewPager.setVisibility(modelContentVisibilityIntValue)
        }
    }

    /**
     * True while any dirty bit is set, including right after construction, because invalidateAll
     * leaves 0x80.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    // Marks everything dirty and schedules a rebind.
    override fun invalidateAll() {
        // Only 0x80 is set, and every mask tested in executeBindings contains 0x80, so a full pass
        // updates every bound view.
        synchronized(this) {
            mDirtyFlags = 0x80
        }
        requestRebind()
    }

    /**
     * Routes a change from a registered observable by the local id used when it was registered;
     * returning true makes the base class schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeModelSecondButtonVisibility(`object` as ObservableBoolean?, fieldId)
            1 -> return onChangeModelContentVisibility(`object` as ObservableInt?, fieldId)
            2 -> return onChangeModelFirstButtonVisibility(`object` as ObservableBoolean?, fieldId)
            3 -> return onChangeThemeColors(`object` as StateFlow<*>?, fieldId)
            4 -> return onChangeModelAuthRequiredVisibility(`object` as ObservableInt?, fieldId)
            5 -> return onChangePrineNo(`object` as StateFlow<*>?, fieldId)
            6 -> return onChangeModel(`object` as FeedbackViewModel?, fieldId)
        }
        return false
    }

    /**
     * Observable fields report a new value with field id 0. Any other id is ignored and sets no
     * bit. The handlers below follow the same pattern, each with its own bit.
     */
    private fun onChangeModelSecondButtonVisibility(secondButtonVisibility: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    private fun onChangeModelContentVisibility(contentVisibility: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    private fun onChangeModelFirstButtonVisibility(firstButtonVisibility: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    private fun onChangeThemeColors(themeColors: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8
            }
            return true
        }
        return false
    }

    private fun onChangeModelAuthRequiredVisibility(authRequiredVisibility: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10
            }
            return true
        }
        return false
    }

    private fun onChangePrineNo(prineNo: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20
            }
            return true
        }
        return false
    }

    private fun onChangeModel(Model: FeedbackViewModel?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40
            }
            return true
        }
        return false
    }

    /**
     * Only id 64, the model, is accepted; any other id returns false, so the caller knows the
     * variable is not part of this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            64 -> setModel(variable as FeedbackViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }

    init {

        // Starts with every bit set. invalidateAll() at the end narrows it to 0x80 for the first bind.
        mDirtyFlags = -1
        // Clears the layout tags that mapBindings used to locate each view.
        appBar.setTag(null)
        hinterView.setTag(null)
        mboundView0 = bindings[0] as RelativeLayout
        mboundView0.setTag(null)
        tabLayout.setTag(null)
        authRequiredView.setTag(null)
        viewPager.setTag(null)
        setRootTag(view)
        // Schedules the first full pass; until setModel is called, the model-driven values bind as
        // null or 0.
        invalidateAll()
    }

    /**
     * mapBindings collects 6 views from the inflated root into the array given to the private
     * constructor; no view-id map is passed.
     */
    constructor(view: View?): this(view, ViewDataBinding.mapBindings(null, view, 6, null, null))
}
