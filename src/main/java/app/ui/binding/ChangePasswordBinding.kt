/*
 * Binds an AccountStateViewModel and the shared theme to a card layout with two buttons, an icon,
 * a label, a title and an animation. The views come from mapBindings by slot index and are cast
 * into the superclass fields. Changes are tracked as bits in dirtyFlags: 1 for the item's
 * spannableText flow, 2 for the theme flow, 4 for the item itself and 8 for a full invalidation.
 * setItem and onFieldChange set bits and request a rebind, and executeBindings takes and clears
 * the bits under the lock, then refreshes only the groups of views whose bits are set. Clicks
 * carry callback ids 1 to 3 and are routed to the item's actions.
 */
package app.ui.binding

import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import app.accessmanagement.AccountStateViewModel
import app.invoice.ui3.ButtonVariant
import app.session2.ThemeColors
import app.session2.ThemeStore
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener
import com.airbnb.lottie.LottieAnimationView
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.MobButton
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import views.ViewUtils

class ChangePasswordBinding private constructor(
    root: View,
    bindings: Array<out Any?>
) : PromoCardBinding(
    null,
    root,
    bindings[6] as MobButton,
    bindings[1] as AppCompatImageView,
    bindings[5] as MobButton,
    bindings[4] as TextView,
    bindings[2] as LottieAnimationView,
    bindings[0] as RelativeLayout
), OnClickListener.Listener {
    /**
     * Starts with every bit set, but invalidateAll in the init block replaces it with 8 before the
     * first bind.
     */
    var dirtyFlags: Long = -1
    val titleView: TextView
    val cancelListener: OnClickListener
    val closeListener: OnClickListener
    val resetListener: OnClickListener

    init {
        // the bottom container has no field of its own, only its type is checked
        bindings[7] as LinearLayout
        // Each bound view's tag is cleared and the root tag is set before the listeners are
        // created.
        primaryButton.tag = null
        icon.tag = null
        secondaryButton.tag = null
        label.tag = null
        animation.tag = null
        titleView = bindings[3] as TextView
        titleView.tag = null
        container.tag = null
        setRootTag(root)
        // The ids 3, 1 and 2 are the values that _internalCallbackOnClick receives for cancel,
        // close and reset.
        cancelListener = OnClickListener(this, 3)
        closeListener = OnClickListener(this, 1)
        resetListener = OnClickListener(this, 2)
        // Setting the flags to 8 makes the first executeBindings run every block, because 8 is
        // part of each mask (8, 10 and 13).
        invalidateAll()
    }

    /**
     * Maps 8 slots from the root, and viewIdIndexes places containerBottom in slot 7, which the
     * init block casts.
     */
    constructor(root: View) : this(
        root,
        ViewDataBinding.mapBindings(null, root, 8, null, viewIdIndexes)
    )

    override fun setItem(item: AccountStateViewModel?) {
        // Registration slot 2 is what onFieldChange sees as localFieldId 2, which marks bit 4.
        updateRegistration(2, item)
        this.mItem = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        // Uses the same variable id 64 that setVariable accepts.
        notifyPropertyChanged(64)
        requestRebind()
    }

    /**
     * Close (1) and cancel (3) both run the close action, while reset (2) launches the reset. With no
     * item set, every click is ignored.
     */
    override fun _internalCallbackOnClick(view: Int, viewById: View?) {
        if (view != 1) {
            if (view != 2) {
                if (view == 3) {
                    val accountStateViewModel = item
                    if (accountStateViewModel != null) {
                        accountStateViewModel.closeAction.invoke()
                        return
                    }
                }
                return
            }
            val accountStateViewModel2 = item
            if (accountStateViewModel2 != null) {
                // The reset runs as a coroutine in the item's scope, so the click handler returns
                // at once.
                accountStateViewModel2.scope.launch { PasswordResetAction(accountStateViewModel2).run() }
                return
            }
            return
        }
        val accountStateViewModel3 = item
        if (accountStateViewModel3 != null) {
            accountStateViewModel3.closeAction.invoke()
        }
    }

    /**
     * Maps local field 0 (spannableText flow) to bit 1, field 1 (theme flow) to bit 2 and field 2
     * (item) to bit 4. Only fieldId 0 is acted on, and returning true requests a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    obj as AccountStateViewModel?
                    if (fieldId == 0) {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 4L
                            return true
                        }
                    }
                }
                return false
            }
            obj as StateFlow<*>?
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                    return true
                }
            }
            return false
        }
        obj as StateFlow<*>?
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                return true
            }
        }
        return false
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (64 == variableId) {
            setItem(value as AccountStateViewModel?)
            return true
        }
        return false
    }

    override fun executeBindings() {
        val j: Long
        // Reading and clearing the flags in one locked step means any change made during binding
        // sets its bit again for the next pass.
        synchronized(this) {
            val j2 = this.dirtyFlags
            this.dirtyFlags = 0
            j = j2
        }
        val accountStateViewModel = this.item
        // Read only on a full invalidation, because the animation color is applied only in the
        // bit-8 block below.
        val i = if ((j and 8) != 0L) ThemeStore.currentTheme()?.iconColors?.primary else 0
        var inputMutedColor = 0
        var cardBackgroundColor = 0
        var buttonSurfaceColor = 0
        var buttonMutedColor = 0
        var paletteSurfaceColor = 0
        // Mask 10 is bit 8 or bit 2. Registering slot 1 on the theme flow makes later emissions
        // come back as localFieldId 1. Any missing color group leaves its colors at 0.
        if ((j and 10) != 0L) {
            val stateFlow = ThemeStore.themeFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stateFlow)
            val themeColors = stateFlow?.value as ThemeColors?
            val inputColors = themeColors?.inputColors
            val cardColors = themeColors?.cardColors
            val buttonColors = themeColors?.buttonColors
            val paletteColors = themeColors?.paletteColors
            inputMutedColor = inputColors?.muted ?: 0
            cardBackgroundColor = cardColors?.background ?: 0
            if (buttonColors != null) {
                buttonSurfaceColor = buttonColors.surface
                buttonMutedColor = buttonColors.muted
            }
            paletteSurfaceColor = paletteColors?.surface ?: 0
        }
        var spannableString: SpannableString? = null
        // Mask 13 covers a full rebind, a new item, or new spannable text. Registering slot 0 on
        // the current item's flow moves the subscription when the item is replaced. With no item,
        // the label text becomes null.
        if ((j and 13) != 0L) {
            val stateFlow1 = accountStateViewModel?.spannableText
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow1)
            if (stateFlow1 != null) {
                spannableString = stateFlow1.value as SpannableString?
            }
        }
        // One-time setup: the primary button is styled as secondary and wired to cancel, the icon
        // closes, and the secondary button resets.
        if ((j and 8) != 0L) {
            this.primaryButton.setButtonType(ButtonVariant.SECONDARY)
            this.primaryButton.setClickListener(this.cancelListener)
            ViewUtils.setButtonAutomationId(this.primaryButton, "change_password.button.cancel")
            this.icon.setOnClickListener(this.closeListener)
            ViewUtils.setAutomationId(this.icon, "change_password.button.close")
            this.secondaryButton.setButtonType(ButtonVariant.PRIMARY)
            this.secondaryButton.setClickListener(this.resetListener)
            ViewUtils.setButtonAutomationId(this.secondaryButton, "change_password.button.reset_password")
            ViewUtils.setAnimationColor(i, this.animation)
        }
        // The label takes the button muted color and the title takes the button surface color.
        if ((j and 10) != 0L) {
            ViewUtils.setIconBackgroundColor(this.icon, cardBackgroundColor)
            ViewUtils.setTintColor(this.icon, inputMutedColor)
            this.label.setTextColor(buttonMutedColor)
            this.titleView.setTextColor(buttonSurfaceColor)
            this.container.background = ColorDrawable(paletteSurfaceColor)
        }
        if ((j and 13) != 0L) {
            TextViewBindingAdapter.setText(this.label, spannableString)
        }
    }

    companion object {
        /**
         * Only containerBottom needs an explicit slot, and it has no field of its own.
         */
        val viewIdIndexes = SparseIntArray().apply {
            put(R.id.containerBottom, 7)
        }
    }
}
