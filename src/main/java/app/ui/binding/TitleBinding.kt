/*
 * Binds a title row's single TextView to a ContextBoundView and colours it from the theme
 * StateFlow in ThemeStore. The text is a string resource looked up through the item's context.
 * setItem and onFieldChange set dirty bits. executeBindings snapshots and clears the bits, then
 * updates the text, the colour, or both, as the bits require.
 */
package app.ui.binding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.session2.ButtonColors
import app.session2.ThemeColors
import app.session2.ThemeStore
import app.ui.view.ContextBoundView
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import kotlinx.coroutines.flow.StateFlow

/**
 * 2 is the number of local observable ids given to the base class, matching ids 0 and 1 used
 * below.
 */
class TitleBinding private constructor(view: View?, bindings: Array<Any>) :
        ViewDataBinding(null, view, 2) {
    // Dirty bits: 0x1 theme colors, 0x2 item, 0x4 full rebind.
    var mDirtyFlags: Long = -1
    var mItem: ContextBoundView? = null
    val mboundView1: TextView
    /**
     * The item is registered under id 1 before it is stored, so its later notifications set 0x2.
     * notifyPropertyChanged uses the id that setVariable accepts.
     */
    fun setItem(item: ContextBoundView?) {
        updateRegistration(1, item)
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    // Applies the pending changes to the views.
    override fun executeBindings() {
        var colorMuted = 0
        var titleString: String? = null
        val flagsItem: Long
        synchronized(this) {
            flagsItem = mDirtyFlags
            mDirtyFlags = 0
        }
        val item: ContextBoundView? = mItem
        // 5 is 0x1 | 0x4 (a theme change or a full rebind); 6 below is 0x2 | 0x4. For example,
        // flags 0x2 give 0 and 2, so only the text is rebound.
        val flagsColor: Long = flagsItem and 5
        if (flagsColor != 0L) {
            val themeFlow: StateFlow<*>? = ThemeStore.themeFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow)
            val themeColors: ThemeColors? = themeFlow?.value as ThemeColors?
            val safetyIconColors: ButtonColors? = themeColors?.buttonColors
            // Without button colours the text colour is set to 0.
            if (safetyIconColors != null) {
                colorMuted = safetyIconColors.muted
            }
        }
        val flagsItem1: Long = flagsItem and 6
        if (flagsItem1 != 0L) {
            if (item != null) {
                // onEvent.stopCount is passed to getString as a resource id. A null item leaves
                // titleString null, which clears the text.
                titleString=item.context.getString(item.onEvent.stopCount)
            }
        }
        if (flagsItem1 != 0L) {
            TextViewBindingAdapter.setText(mboundView1, titleString)
        }
        if (flagsColor != 0L) {
            mboundView1.setTextColor(colorMuted)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    // Marks everything dirty and schedules a rebind.
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4
        }
        requestRebind()
    }

    /**
     * Ids 0 and 1 are the theme flow and the item; the handlers react only to field id 0 and then
     * set 0x1 or 0x2.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeModelPresenterPresentationModel(`object` as StateFlow<*>?, fieldId)
            1 -> return onChangeItem(`object` as ContextBoundView?, fieldId)
        }
        return false
    }

    private fun onChangeModelPresenterPresentationModel(ModelPresenterPresentationModel: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    private fun onChangeItem(Item: ContextBoundView?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (64 == variableId) {
            setItem(variable as ContextBoundView?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    init {
        // Every bit set until invalidateAll() narrows it to 0x4 for the first bind.
        this.mDirtyFlags = -1
        (bindings[0] as RelativeLayout).setTag(null)
        // Slot 0 is the root layout, which only has its tag cleared; slot 1 is the title text.
        mboundView1 = bindings[1] as TextView
        mboundView1.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * mapBindings collects the 2 views from the inflated root.
     */
    constructor(view: View?): this(view, ViewDataBinding.mapBindings(null, view, 2, null, null))
}
