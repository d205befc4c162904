/*
 * Binds an information dialog, whose views come from LottieButtonBinding, to an
 * AuthRequiredViewModel and to the app theme, redrawing only what changed. bindAnimation stores
 * the model and registers it as observable slot 5. executeBindings registers each model field it
 * reads in slots 0, 1, 2, 4 and 6, and the theme StateFlow in slot 3. When any of them changes,
 * onFieldChange sets bit 1 shl slot, and the next pass updates the matching views. Bit 0x80 from
 * invalidateAll() forces every update.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.airbnb.lottie.LottieAnimationView
import com.bravara.ev.R
import authmodel.AuthRequiredViewModel
import kotlinx.coroutines.flow.StateFlow
import views.ViewUtils
import androidx.databinding.adapters.TextViewBindingAdapter
import app.session2.ThemeStore

class DialogInfoBinding (
    component: androidx.databinding.DataBindingComponent?,
    view: View,
    button: androidx.appcompat.widget.AppCompatButton,
    animationView: com.airbnb.lottie.LottieAnimationView,
    descriptionView: android.widget.TextView,
    titleView: android.widget.TextView,
    contentView: android.view.View
) : LottieButtonBinding (
    component, view, button, animationView, descriptionView, titleView, contentView
) {
    /**
     * Bits: 0x1 title, 0x2 button visibility, 0x4 description, 0x8 theme, 0x10 animation name,
     * 0x20 view model, 0x40 button text, 0x80 full rebind. It starts at 0, so nothing is pending
     * until bindAnimation or invalidateAll() sets a bit.
     */
    @JvmField var dirtyFlags: Long = 0L

    /**
     * Registers the model in slot 5 before storing it in the field named description, so a
     * replaced model stops being observed. Property id 64 matches the only case in setVariable.
     */
    override fun bindAnimation (info: AuthRequiredViewModel?) {
        this.updateRegistration(5, info)
        this.description = info
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags or 0x20L
        }
        super.notifyPropertyChanged(64)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized (this) {
            // Snapshots and clears the mask under the lock, so a field that changes during the
            // pass dirties the next pass.
            dirtyFlags = this.dirtyFlags

            this.dirtyFlags = 0L
        }

        val info: AuthRequiredViewModel? = this.description

        // Theme colours are re-read when the theme flow has emitted (0x8) or on a full rebind
        // (0x80).
        val dirtyFlagsTheme : Boolean = (dirtyFlags and 0x88L) != 0L

        var buttonVisibility = 0
        var buttonTint = 0
        var titleColor = 0
        var buttonTextColor = 0
        var descriptionColor = 0

        // When there is no theme, every color stays 0.
        if (dirtyFlagsTheme) {
            val themeFlow = ThemeStore.themeFlow
            // Registering in slot 3 makes later theme emissions call onFieldChange with slot 3,
            // which sets 0x8.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, themeFlow)

            val theme = themeFlow?.value

            val buttonColors = theme?.buttons()
            val textColors = theme?.text()

            // A missing button colour set leaves the tint at 0.
            buttonTint = buttonColors?.getDefault() ?: 0

            if (textColors != null) {
                titleColor = textColors.title()
                buttonTextColor = textColors.buttonText()
                descriptionColor = textColors.description()
            }

        }

        var titleText: String? = null
        var descriptionText: String? = null
        var animationName: String? = null
        var buttonText: String? = null

        // 0xf7 is every bit except 0x8, so a pass caused only by a theme change skips all model
        // reads: mask 0x8 and 0xf7 is 0.
        if ((dirtyFlags and 0xf7L) != 0L) {
            // Each model field is read when its own bit, the model bit 0x20 or the full-rebind bit
            // 0x80 is set; here 0xa1 is 0x80 or 0x20 or 0x1. With no model, null is passed to
            // updateRegistration, which clears the slot and leaves the text null.
            if ((dirtyFlags and 0xa1L) != 0L) {
                val title = info?.title
                updateRegistration(0, title)
                titleText = title?.get()
            }

            if ((dirtyFlags and 0xa2L) != 0L) {
                val visibility = info?.buttonVisibility
                updateRegistration(1, visibility)
                // With no model or no visibility field the value stays 0, which is View.VISIBLE,
                // so the button is shown.
                if (visibility != null) {
                    buttonVisibility = visibility.get()
                }
            }

            if ((dirtyFlags and 0xa4L) != 0L) {
                val description = info?.description
                updateRegistration(2, description)
                descriptionText = description?.get()
            }

            if ((dirtyFlags and 0xb0L) != 0L) {
                val animation = info?.animationName
                updateRegistration(4, animation)
                animationName = animation?.get()
            }

            if ((dirtyFlags and 0xe0L) != 0L) {
                val button = info?.buttonText
                updateRegistration(6, button)
                buttonText = button?.get()
            }
        }

        // Views are written whenever their mask matches, even when the read gave null, so a
        // removed model clears the button text, title and description.
        if ((dirtyFlags and 0xe0L) != 0L)
        {
            TextViewBindingAdapter.setText(this.actionButton , buttonText)
        }

        if ((dirtyFlags and 0xa2L) != 0L)
        {
            this.actionButton.setVisibility (buttonVisibility)
        }

        if (dirtyFlagsTheme) {
            this.actionButton.setTextColor (buttonTextColor)

            ViewUtils.setTint(this.actionButton, buttonTint)

            this.descriptionView.setTextColor (descriptionColor)

            this.titleView.setTextColor (titleColor)

        }

        if ((dirtyFlags and 0xb0L) != 0L)
        {
            val lottieView: com.airbnb.lottie.LottieAnimationView = this.animationView

            lottieView.setAnimation (animationName)
            // Playback restarts whenever the name bit, the model bit or the full-rebind bit is
            // set.
            lottieView.playAnimation ()
        }

        if ((dirtyFlags and 0xa4L) != 0L)
        {
            TextViewBindingAdapter.setText(this.descriptionView , descriptionText)
        }

        if ((dirtyFlags and 0xa1L) != 0L)
        {
            TextViewBindingAdapter.setText(this.titleView, titleText)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Sets only 0x80, which every mask in executeBindings includes, so all views and registrations
     * are refreshed.
     */
    override fun invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L
        }
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Slot n sets bit 1 shl n, matching the registrations made in bindAnimation and
        // executeBindings. Only fieldId 0, a change of the whole object, is acted on; any other
        // field id or slot returns false.
        when (localFieldId) {
            0 -> {
                obj as androidx.databinding.ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 1L
                        return true
                    }
                }
            }
            1 -> {
                obj as androidx.databinding.ObservableInt?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 2L
                        return true
                    }
                }
            }
            2 -> {
                obj as androidx.databinding.ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 4L
                        return true
                    }
                }
            }
            3 -> {
                obj as StateFlow<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 8L
                        return true
                    }
                }
            }
            4 -> {
                obj as androidx.databinding.ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 16L
                        return true
                    }
                }
            }
            5 -> {
                obj as AuthRequiredViewModel?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 32L
                        return true
                    }
                }
            }
            6 -> {
                obj as androidx.databinding.ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 64L
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Accepts only property id 64; every other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var handled  = false

        when (variableId)
        {
            64 -> {
                bindAnimation (variable as AuthRequiredViewModel?)
                handled = true
            }
        }

        return handled
    }


    companion object {
        /**
         * Pairs R.id.dialogInfoScroll with index 6; nothing in this class reads it.
         */
        @JvmField
        val viewIds: SparseIntArray = android.util.SparseIntArray()

        init {
            viewIds.put (R.id.dialogInfoScroll, 6)
        }
    }
}
