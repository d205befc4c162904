/*
 * Binds an EditProfileNameViewModel and the shared theme to an app bar, a name input field, a save
 * button, a label and a container. dirtyFlags bits are: 1 for hasError, 2 for isLoading, 4 for the
 * theme flow, 8 for isEnabled, 16 for the model and 32 for a full invalidation. setModel and
 * onFieldChange set bits, and executeBindings clears them and re-reads only the observables whose
 * masks match, registering each one so its later changes come back through onFieldChange. Tapping
 * the save button updates two model flags and launches ProfileNameSaveAction in the model's
 * coroutine scope.
 */
package app.ui.binding

import actions.ProfileNameSaveAction
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.invoice.ui3.ButtonVariant
import app.session2.ThemeColors
import app.session2.ThemeStore
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.InputFieldView
import com.bravara.lib.mobile_ui.views.MobButton
import com.bravara.lib.mobile_ui.views.appbar.AppBarView
import hilt.EditProfileNameViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import views.ViewUtils

class EditProfileNameBinding private constructor(
    root: View,
    bindings: Array<out Any?>
) : AppBarFormBinding(
    null,
    root,
    bindings[1] as AppBarView,
    bindings[4] as MobButton,
    bindings[3] as InputFieldView,
    bindings[0] as ConstraintLayout,
    bindings[2] as TextView
), OnClickListener.Listener {
    var dirtyFlags: Long = -1
    /**
     * Created with id 1. The click handler ignores the id, so any callback through it starts the
     * save.
     */
    val saveClickListener: OnClickListener

    init {
        appBar.tag = null
        button.tag = null
        inputField.tag = null
        container.tag = null
        label.tag = null
        setRootTag(root)
        saveClickListener = OnClickListener(this, 1)
        // The first pass runs with bit 32, which every mask in executeBindings includes.
        invalidateAll()
    }

    /**
     * Maps 5 slots without an id map, so every bound view carries its own binding tag.
     */
    constructor(root: View) : this(
        root,
        ViewDataBinding.mapBindings(null, root, 5, null, null)
    )

    override fun setModel(model: EditProfileNameViewModel?) {
        // Slot 4 corresponds to localFieldId 4 in onFieldChange, which marks bit 16.
        updateRegistration(4, model)
        this.mModel = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 16L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    override fun _internalCallbackOnClick(view: Int, viewById: View?) {
        val editProfileNameViewModel = model
        if (editProfileNameViewModel != null) {
            // These two flags are set before the profile and name checks, so they stay set even
            // when nothing is launched. For example, with a null profile the input field is
            // disabled and the button shows progress, but no save runs.
            editProfileNameViewModel.isEnabled.set(false)
            editProfileNameViewModel.hasError.set(true)
            val customerUserProfileDetailsData = editProfileNameViewModel.profile
            if (customerUserProfileDetailsData != null) {
                val l = customerUserProfileDetailsData.profileId
                if (l != null) {
                    // The profile id is converted to Long and passed as the second argument of the
                    // save action.
                    val lookupExpirationDate = l.toLong()
                    val name = editProfileNameViewModel.name
                    if (name != null) {
                        editProfileNameViewModel.coroutineScope.launch {
                            ProfileNameSaveAction(editProfileNameViewModel, lookupExpirationDate, name).run()
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps local field ids to bits: 0 (hasError) to 1, 1 (isLoading) to 2, 2 (theme flow) to 4, 3
     * (isEnabled) to 8 and 4 (model) to 16. Only fieldId 0 counts. Any other id returns false and
     * triggers no rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId == 4) {
                            obj as EditProfileNameViewModel?
                            if (fieldId == 0) {
                                synchronized(this) {
                                    dirtyFlags = dirtyFlags or 16L
                                    return true
                                }
                            }
                        }
                        return false
                    }
                    obj as ObservableBoolean?
                    if (fieldId == 0) {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 8L
                            return true
                        }
                    }
                    return false
                }
                obj as StateFlow<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4L
                        return true
                    }
                }
                return false
            }
            obj as ObservableBoolean?
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                    return true
                }
            }
            return false
        }
        obj as ObservableBoolean?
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
            dirtyFlags = 32L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (64 == variableId) {
            setModel(value as EditProfileNameViewModel?)
            return true
        }
        return false
    }

    override fun executeBindings() {
        val j: Long
        synchronized(this) {
            val j2 = this.dirtyFlags
            this.dirtyFlags = 0L
            j = j2
        }
        val editProfileNameViewModel = this.model
        // 0x24 is bit 4 or bit 32: a theme change or a full rebind.
        val j2 = j and 0x24
        var rippleColor = 0
        var labelColor = 0
        var backgroundColor = 0
        if (j2 != 0L) {
            val stateFlow = ThemeStore.themeFlow
            // Registration slot 2 ties theme emissions to localFieldId 2. Missing color groups
            // leave their colors at 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, stateFlow)
            val themeColors = stateFlow?.value as ThemeColors?
            val inputColors = themeColors?.inputColors
            val buttonColors = themeColors?.buttonColors
            val paletteColors = themeColors?.paletteColors
            rippleColor = inputColors?.muted ?: 0
            labelColor = buttonColors?.surface ?: 0
            backgroundColor = paletteColors?.surface ?: 0
        }
        var hasErrorValue = false
        var isLoadingValue = false
        var isEnabledValue = false
        // input field settings and close action are only read when bit 0x30 is dirty
        val onBackClicked = if ((j and 0x30) != 0L) editProfileNameViewModel?.onBackClicked else null
        val inputFieldView = if ((j and 0x30) != 0L) editProfileNameViewModel?.inputField else null
        // 0x3b is the union of the three masks below. 0x31, 0x32 and 0x38 each combine one
        // observable's bit with the model and full bits. Re-registering on the current model's
        // observables moves the listeners when the model is replaced, and a null model reads as
        // false.
        if ((j and 0x3b) != 0L) {
            if ((j and 0x31) != 0L) {
                val hasError = editProfileNameViewModel?.hasError
                updateRegistration(0, hasError)
                hasErrorValue = hasError?.get() ?: false
            }
            if ((j and 0x32) != 0L) {
                val isLoading = editProfileNameViewModel?.isLoading
                updateRegistration(1, isLoading)
                isLoadingValue = isLoading?.get() ?: false
            }
            if ((j and 0x38) != 0L) {
                val isEnabled = editProfileNameViewModel?.isEnabled
                updateRegistration(3, isEnabled)
                isEnabledValue = isEnabled?.get() ?: false
            }
        }
        // Runs when the model changes or on a full rebind. With a null model, each setter receives
        // null, and max length receives 0.
        if ((j and 0x30) != 0L) {
            this.appBar.setOnCloseClick(onBackClicked)
            this.inputField.setAnimatedTopHintText(inputFieldView?.title)
            this.inputField.setInputType(inputFieldView?.inputType)
            this.inputField.setStaticEditHintText(inputFieldView?.message)
            this.inputField.setValidator(inputFieldView?.hinterStyle)
            this.inputField.setMaxLength(inputFieldView?.iconResId ?: 0)
        }
        if (j2 != 0L) {
            this.appBar.setRippleColor(rippleColor)
            this.container.background = ColorDrawable(backgroundColor)
            this.label.setTextColor(labelColor)
        }
        // Static title, automation ids and save-button wiring are applied only on a full
        // invalidation.
        if ((j and 0x20) != 0L) {
            this.appBar.setTextTitle(this.appBar.resources.getString(R.string.profile_edit_profile_name_title_bar_title))
            this.appBar.setCloseButtonAutomationId("edit_profile_name.button.close")
            this.button.setButtonType(ButtonVariant.PRIMARY)
            this.button.setClickListener(this.saveClickListener)
            ViewUtils.setButtonAutomationId(this.button, "edit_profile_name.button.save")
            ViewUtils.setAutomationId(this.inputField, "edit_profile_name.input_field.name")
        }
        // The button's enabled state follows isLoading and its progress state follows hasError.
        // After a save tap sets hasError, bit 1 is marked and the next pass calls
        // setInProgress(true).
        if ((j and 0x32) != 0L) {
            this.button.setButtonEnabled(isLoadingValue)
        }
        if ((j and 0x31) != 0L) {
            this.button.setInProgress(hasErrorValue)
        }
        if ((j and 0x38) != 0L) {
            this.inputField.setEnabledState(isEnabledValue)
        }
    }
}
