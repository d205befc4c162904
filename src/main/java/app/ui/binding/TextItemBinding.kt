/*
 * Binds a list row to a HighlightedItemView and to the theme StateFlow from ThemeStore. The row
 * has a close button, an icon and title text. The title shows the item's short address, with spans
 * marking where the model's text occurs, and the two click actions come from the model. setModel
 * and onFieldChange set one of two dirty bits, and executeBindings recomputes only the colour part
 * or the model part whose bits are set.
 */
package app.ui.binding

import android.text.SpannableString
import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.automation.model.ViewBindingAdapters
import app.session2.ButtonColors
import app.session2.ComponentColors
import app.session2.SurfaceColors
import app.session2.ThemeColors
import app.session2.ThemeStore
import app.ui.span.ClickAction
import app.ui.span.HighlightedItemView
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.bravara.ev.R
import androidx.databinding.adapters.TextViewBindingAdapter
import kotlinx.coroutines.flow.StateFlow
import views.ViewUtils

/**
 * Indices 1 to 3 of bindings go to the parent; index 0 is the root, and index 4 is the text
 * container placed through viewIds.
 */
class TextItemBinding private constructor(view: View?, bindings: Array<Any>) :
        ListItemBaseBinding(null, view, (bindings[2] as AppCompatImageView?), (bindings[1] as AppCompatImageView?), (bindings[3] as TextView?)) {
    // Dirty bits: 0x1 theme colors, 0x2 model, 0x4 full rebind.
    var mDirtyFlags: Long = -1
    val mboundView0: RelativeLayout
    /**
     * The model is registered under local id 1 before it is stored, so its own change
     * notifications set 0x2 through onChangeModel.
     */
    override fun setModel(model: HighlightedItemView?) {
        updateRegistration(1, model)
        this.model = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    // Applies the pending changes to the views.
    override fun executeBindings() {
        var spannableString: SpannableString? = null
        var colorMuted = 0
        var modelFirstAction: ClickAction? = null
        var colorBackground = 0
        var modelSecondAction: ClickAction? = null
        var colorSurface = 0
        var dirtyFlags: Long
        // The flags are read and cleared under the lock, so a bit set during the pass schedules
        // another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val model: HighlightedItemView? = model
        // 5 is 0x1 | 0x4, a theme change or a full rebind.
        val flagsColor: Long = dirtyFlags and 5
        if (flagsColor != 0L) {
            val themeFlow: StateFlow<*>? = ThemeStore.themeFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow)
            val themeColors: ThemeColors? = themeFlow?.value as ThemeColors?
            val inputColors: SurfaceColors? = themeColors?.inputColors
            val cardColors: ComponentColors? = themeColors?.cardColors
            val buttonColors: ButtonColors? = themeColors?.buttonColors
            // A missing colour group leaves its value at 0, and that 0 is still applied below.
            if (inputColors != null) {
                colorMuted = inputColors.muted
            }
            if (cardColors != null) {
                colorBackground = cardColors.background
            }
            if (buttonColors != null) {
                colorSurface = buttonColors.surface
            }
        }
        // 6 is 0x2 | 0x4, a model change or a full rebind. With a null model every output stays
        // null, which clears the text and both listeners.
        val flagsModel: Long = dirtyFlags and 6
        if (flagsModel != 0L) {
            if (model != null) {
                val modelItemView = model.item
                val value: String? = model.text

                // Null or blank text marks the whole address with secondarySpan only.
                if (value != null && !value.isBlank()) {

                    val short: String =
                            modelItemView.shortAddress.lowercase()

                    // Example: shortAddress "Main St 5" and text "main" give start 0 and end 4, so
                    // the whole 9 characters get primarySpan and characters 0 to 3 get
                    // secondarySpan. Text "oak" gives start -1 and takes the no-match branch.
                    val start: Int = short.indexOf(value)
                    val end: Int = start + value.length

                    // With no match, the whole address is styled with secondarySpan, the same as
                    // for blank text.
                    if (start < 0) {
                        spannableString = SpannableString(modelItemView.shortAddress)
                        spannableString.setSpan(
                                model.secondarySpan,
                                0,
                                model.item.shortAddress.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        spannableString = SpannableString(modelItemView.shortAddress)
                        spannableString.setSpan(
                                model.primarySpan,
                                0,
                                modelItemView.shortAddress.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // secondarySpan is laid over primarySpan, so the matched range carries
                        // both spans.
                        spannableString.setSpan(
                                model.secondarySpan,
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    spannableString = SpannableString(modelItemView.shortAddress)
                    spannableString.setSpan(
                            model.secondarySpan,
                            0,
                            model.item.shortAddress.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                modelFirstAction = model.firstAction
                modelSecondAction = model.secondAction
            }
        }
        // The muted colour drives the ripple on both the close button and the whole row; the icon
        // and close button share the card background tint.
        if (flagsColor != 0L) {
            ViewBindingAdapters.setRippleColor(closeButton, colorMuted)
            ViewUtils.setTintColor(closeButton, colorBackground)
            ViewUtils.setTintColor(iconImage, colorBackground)
            ViewBindingAdapters.setRippleColor(mboundView0, colorMuted)
            titleText.setTextColor(colorSurface)
        }
        // closeButton fires firstAction, and a tap elsewhere on the row fires secondAction.
        if (flagsModel != 0L) {
            closeButton.setOnClickListener(modelFirstAction)
            mboundView0.setOnClickListener(modelSecondAction)
            TextViewBindingAdapter.setText(titleText, spannableString)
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
     * Local id 0 is the theme flow and id 1 is the model; each handler reacts only to field id 0.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeModelPresenterPresentationModel(`object` as StateFlow<*>?, fieldId)
            1 -> return onChangeModel(`object` as HighlightedItemView?, fieldId)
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

    private fun onChangeModel(Model: HighlightedItemView?, fieldId: Int): Boolean {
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
            setModel(variable as HighlightedItemView?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Maps the text container's id to binding slot 4, so mapBindings stores that view in the
     * array.
     */
    companion object {
        @JvmField
        val viewIds: SparseIntArray = SparseIntArray()

        init {
            viewIds.put(R.id.text_container, 4)
        }
    }

    init {
        // -1 sets every bit. invalidateAll() below then narrows the flags to the full-rebind bit.
        this.mDirtyFlags = -1
        val textContainer: LinearLayout? = bindings[4] as LinearLayout?
        mboundView0 = bindings[0] as RelativeLayout
        mboundView0.setTag(null)
        this.closeButton.setTag(null)
        this.iconImage.setTag(null)
        this.titleText.setTag(null)
        setRootTag( view)
        invalidateAll()
    }
    /**
     * mapBindings fills 5 slots and uses viewIds to place the text container.
     */
    constructor(view: View?): this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIds))
}
