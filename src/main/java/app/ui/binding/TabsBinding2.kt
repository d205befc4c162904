/*
 * Binds a tab header layout (button, tab strip, label and divider) to an ItemView state and to the
 * ThemeStore theme and partner-color flows. onFieldChange and setState set bits in mDirtyFlags: 1
 * for the theme flow, 2 for the partner flow and 4 for the state, while invalidateAll sets 8 for a
 * full refresh. executeBindings clears the bits under the lock and updates only the views tied to
 * the bits that were set. On a theme or state pass it also paints a dot background on each tab and
 * swaps in a TabTintListener holding the current colors.
 */
package app.ui.binding

import android.graphics.drawable.ColorDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.bravara.ev.R
import com.google.android.material.tabs.TabLayout
import ui.tabs.TabTintListener
import app.session2.ThemeColors
import app.session2.ThemeStore
import app.storage.BuilderUtils
import partner.PrineNo
import kotlinx.coroutines.flow.StateFlow
import app.automation.model.ViewBindingAdapters
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener
import views.ViewUtils
import listitems.ItemView

class TabsBinding2 private constructor(
    root: View,
    os: Array<Any?>
) : TabsBinding(null, root, os[4] as AppCompatButton, os[2] as TabLayout, os[1] as TextView, os[3] as View, os[5] as ViewPager2), OnClickListener.Listener {
    /**
     * Starts at -1, and invalidateAll in init sets it to 8. Every mask in executeBindings includes
     * 8, so the first pass runs every block.
     */
    var mDirtyFlags: Long = -1L
    val mboundView0: ConstraintLayout
    val clickListener: OnClickListener
    /**
     * The listener added to tabLayout on the last theme or state pass. It is kept so it can be
     * removed before the next one is added.
     */
    private var tabTintListener: TabTintListener? = null

    init {
        button.setTag(null)
        mboundView0 = os[0] as ConstraintLayout
        mboundView0.setTag(null)
        tabLayout.setTag(null)
        label.setTag(null)
        divider.setTag(null)
        setRootTag(root)
        clickListener = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Registers the state as field 2. Bit 4 makes the state-dependent blocks (masks 0xd and 0xc)
     * run again.
     */
    public override fun setState(state: ItemView?) {
        updateRegistration(2, state)
        this.state = state
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    /**
     * Every click id leads to the same action. With no state bound, the click is ignored.
     */
    public override fun _internalCallbackOnClick(uiEvent: Int, view: View?) {
        val state = this.state
        if (state != null) {
            state.model.invoke()
        }
    }

    public override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val state = this.state
        // 0xd is bits 1, 4 and 8: a theme flow change, a state change or a full refresh. The state
        // bit is included because the tab dots depend on state.minCount as well as on the colors.
        val themeFlags = flags and 0xdL
        var tabCount = 0
        var tintColor = 0
        var selectedColor = 0
        var surfaceColor = 0
        var enabled = false
        var count = 0
        var buttonLabel: String? = null
        var maxCount = 0
        var selected = false
        var tabColor = 0
        var textColor = 0
        if (themeFlags != 0L) {
            val themeFlow = ThemeStore.themeFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow)
            // Registers the state again as field 2, the same id that setState uses.
            updateRegistration(2, state)
            val themeColors = if (themeFlow != null) themeFlow.value as ThemeColors? else null
            tabCount = if (state != null) state.minCount else 0
            val inputColors = themeColors?.inputColors
            val tabColors = themeColors?.tabColors
            // 9 is the theme flow bit plus the full refresh bit. A state-only pass (flags = 4)
            // leaves tintColor, textColor and surfaceColor at 0, but their writes below also
            // require 9 and are skipped.
            val paletteFlags = flags and 9L
            tintColor = if (paletteFlags != 0L && inputColors != null) inputColors.surface else 0
            if (inputColors != null) {
                selectedColor = inputColors.muted
            }
            tabColor = if (tabColors != null) tabColors.d() else 0
            if (paletteFlags != 0L) {
                val buttonColors = themeColors?.buttonColors
                val paletteColors = themeColors?.paletteColors
                textColor = if (buttonColors != null) buttonColors.surface else 0
                if (paletteColors != null) {
                    surfaceColor = paletteColors.surface
                }
            }
            if ((flags and 0xcL) != 0L && state != null) {
                enabled = state.enabled
                count = state.count
                buttonLabel = state.label
                maxCount = state.maxCount
                selected = state.selected
            }
        }
        // 0xa is bit 2 (partner flow) plus 8. safeUnbox gives 0 when there is no primary brand
        // color.
        val prineNoFlags = flags and 0xaL
        var resolveColor = 0
        if (prineNoFlags != 0L) {
            val prineNoFlow = ThemeStore.currentPrineNo
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, prineNoFlow)
            val theme = prineNoFlow.value as PrineNo?
            val partnerColors = theme?.partnerColors
            val brandColors = partnerColors?.icons
            resolveColor = ViewDataBinding.safeUnbox(brandColors?.brandPrimary)
        }
        // The click listener never changes, so it is attached only on a full refresh.
        if ((flags and 8L) != 0L) {
            button.setOnClickListener(clickListener)
        }
        if ((flags and 0xcL) != 0L) {
            button.setText(maxCount)
            ViewUtils.setTextValue(button, buttonLabel)
            ViewUtils.setSelectedState(tabLayout, enabled)
            label.setText(count)
            ViewUtils.setSelectedState(label, selected)
        }
        if (prineNoFlags != 0L) {
            button.setTextColor(resolveColor)
        }
        if ((flags and 9L) != 0L) {
            ViewBindingAdapters.setTintColor(button, tintColor)
            mboundView0.setBackground(ColorDrawable(surfaceColor))
            tabLayout.setBackground(ColorDrawable(surfaceColor))
            label.setTextColor(textColor)
            BuilderUtils.setBackgroundColor(tabColor, divider)
        }
        if (themeFlags != 0L) {
            // tabCount comes from state.minCount, or 0 without a state. Indexes beyond the strip's
            // real tab count get null from getTabAt and are skipped.
            val tabs: TabLayout = tabLayout
            val context = tabs.context
            // Each tab gets a dot tinted by whether it is the selected one
            for (index in 0 until tabCount) {
                val drawable = context.getDrawable(R.drawable.item_tab_layout_dot)
                // If the resource lookup returns null, no tint is applied and setBackground(null)
                // clears that tab's background.
                if (drawable != null) {
                    androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, if (index == tabs.selectedTabPosition) selectedColor else tabColor)
                }
                val tab = tabs.getTabAt(index)
                if (tab != null) {
                    val tabView = tab.view
                    if (tabView != null) {
                        tabView.setBackground(drawable)
                    }
                }
            }
            // Removing the previous listener before adding the new one leaves a single
            // TabTintListener from this binding on the strip, holding the latest colors.
            tabTintListener?.let { tabs.removeOnTabSelectedListener(it) }
            val tintListener = TabTintListener(selectedColor, tabColor)
            tabs.addOnTabSelectedListener(tintListener)
            tabTintListener = tintListener
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return false
    }

    /**
     * Sets only bit 8, which every mask in executeBindings contains.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Field 0 sets 1, field 1 sets 2 and field 2 sets 4 (1 shl fieldId). A non-zero change flag or
     * any other id returns false without marking anything.
     */
    public override fun onFieldChange(fieldId: Int, obj: Any?, changeFlag: Int): Boolean {
        when (fieldId) {
            0 -> {
                obj as StateFlow<*>?
                if (changeFlag != 0) return false
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
            }
            1 -> {
                obj as StateFlow<*>?
                if (changeFlag != 0) return false
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                }
            }
            2 -> {
                obj as ItemView?
                if (changeFlag != 0) return false
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4L
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * Only id 64 binds the state; any other id returns false.
     */
    override fun setVariable(fieldId: Int, vm: Any?): Boolean {
        when (fieldId) {
            64 -> {
                setState(vm as ItemView?)
                return true
            }
            else -> return false
        }
    }

    /**
     * Only the pager needs an id lookup, into slot 5 of the 6-slot array.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.view_pager, 5)
        }
    }

    /**
     * mapBindings gathers the layout's views into the slot array that the private constructor
     * splits.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds))
}
