/*
 * Binds a feedback form layout to a FeedbackViewModel and to theme state through Android data
 * binding's dirty-flag scheme. Setting the view model, or a change in one of its observed
 * observables or in a theme StateFlow, sets one bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those flags under the lock, then recomputes only the view
 * groups whose mask bits are set. Bits 0x1 through 0x80 track local slots 0 to 7, 0x100 tracks the
 * view model itself and 0x200 a full invalidation; every mask includes 0x200, so invalidateAll
 * refreshes all groups. An authentication-type selection dialog model is cached per view model and
 * handed to the selection field.
 */
package app.ui.binding

import android.graphics.drawable.ColorDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.automation.model.ViewBindingAdapters
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.SelectionFieldView
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.feedback.send.ClickHandler
import app.feedback.send.FeedbackViewModel
import app.feedback.send.StringSetter
import app.feedback.send.TextChangeWatcher
import kotlinx.coroutines.flow.StateFlow
import partner.PrineNo
import androidx.databinding.adapters.TextViewBindingAdapter
import app.selection.SelectionDialogViewModel
import selection.SelectionItem
import app.base.LoadState
import app.session2.ThemeColors
import app.session2.ThemeStore
import views.ViewUtils

/**
 * Views come from the array filled by mapBindings, indexed by binding slot. Each cast must match
 * the view type at that index and the parameter order FormFieldBinding expects, or construction
 * fails with a ClassCastException.
 */
class FeedbackComposerBinding private constructor(view: View, bindings: Array<Any?>) : FormFieldBinding(
    null,
    view,
    bindings[12] as AppCompatCheckBox,
    bindings[16] as AppCompatEditText,
    bindings[13] as AppCompatEditText,
    bindings[3] as AppCompatEditText,
    bindings[6] as RelativeLayout,
    bindings[10] as RelativeLayout,
    bindings[1] as RelativeLayout,
    bindings[7] as SelectionFieldView,
    bindings[5] as TextView,
    bindings[2] as TextView,
    bindings[9] as View
) {

    /**
     * mapBindings walks the inflated view into an array of 18 slots, using viewIdToIndex for views
     * found by id; the private constructor then picks the views out of that array.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 18, null, viewIdToIndex))

    /**
     * Pending-work bits, read and written only inside synchronized(this). The -1L start value is
     * overwritten by invalidateAll in init, so a fresh binding begins with only 0x200 set.
     */
    var dirtyFlags: Long = -1L
    /**
     * These views are held by this class itself rather than passed up to FormFieldBinding, and
     * each of them is themed in executeBindings.
     */
    val rootLayout: RelativeLayout
    val titleText: AppCompatTextView
    val divider2: View
    val subtitleText: TextView
    val separator: View
    val iconImage: AppCompatImageView
    /**
     * The FeedbackViewModel that authDialog was built for. It is compared by identity, so a new
     * view model gets a fresh dialog model while rebinds for the same one reuse it.
     */
    private var authDialogOwner: FeedbackViewModel? = null
    private var authDialog: SelectionDialogViewModel? = null
    /**
     * The watchers currently attached to each input, kept so the next rebind can remove them
     * before adding their replacements.
     */
    private var boundMessageWatcher: TextChangeWatcher? = null
    private var boundSecondInputWatcher: TextChangeWatcher? = null
    private var boundThirdInputWatcher: TextChangeWatcher? = null
    private var boundSelectionWatcher: TextChangeWatcher? = null

    /**
     * Mapping is finished by the time this runs, so the views' tags are cleared; invalidateAll
     * then schedules the first full pass.
     */
    init {
        checkbox.tag = null
        firstInput.tag = null
        secondInput.tag = null
        thirdInput.tag = null
        this.rootLayout = bindings[0] as RelativeLayout
        this.rootLayout.tag = null
        this.titleText = bindings[11] as AppCompatTextView
        this.titleText.tag = null
        this.divider2 = bindings[14] as View
        this.divider2.tag = null
        this.subtitleText = bindings[15] as TextView
        this.subtitleText.tag = null
        this.separator = bindings[4] as View
        this.separator.tag = null
        this.iconImage = bindings[8] as AppCompatImageView
        this.iconImage.tag = null
        firstContainer.tag = null
        secondContainer.tag = null
        thirdContainer.tag = null
        selectionField.tag = null
        labelView.tag = null
        hintView.tag = null
        divider.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Registers the view model itself as slot 8, stores it, marks 0x100 and requests a rebind. The
     * theme masks 0x208 and 0x210 lack 0x100, so swapping the view model does not reread theme
     * colors.
     */
    override fun setViewModel(viewModel: FeedbackViewModel?) {
        updateRegistration(8, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 256L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    /**
     * True while any bit is still waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces all bits with 0x200 instead of OR-ing, which is enough because every group mask in
     * executeBindings contains 0x200.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 512
        }
        requestRebind()
    }

    /**
     * Called when a registered observable in slot localFieldId reports a change. It routes to that
     * slot's handler, whose result tells the framework whether a rebind is needed; slots outside 0
     * to 8 return false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelStationErrorVisibility(
                    obj as ObservableInt?,
                    fieldId
                )
            }
            1 -> {
                return onChangeViewModelLoadingState(obj as ObservableBoolean?, fieldId)
            }
            2 -> {
                return onChangeViewModelSectionErrorVisibility(
                    obj as ObservableInt?,
                    fieldId
                )
            }
            3 -> {
                return onChangeViewModelCurrentSkin(obj as StateFlow<*>?, fieldId)
            }

            4 -> {
                return onChangeViewModelInputColors(obj as StateFlow<*>?, fieldId)
            }

            5 -> {
                return onChangeViewModelAuthSelectionDialogViewModel(
                    obj as SelectionDialogViewModel?,
                    fieldId
                )
            }

            6 -> {
                return onChangeViewModelDescriptionVisibility(
                    obj as ObservableInt?,
                    fieldId
                )
            }

            7 -> {
                return onChangeViewModelAuthTypesVisibility(
                    obj as ObservableInt?,
                    fieldId
                )
            }

            8 -> {
                return onChangeViewModel(obj as FeedbackViewModel?, fieldId)
            }

        }
        return false
    }

    /**
     * Each handler marks only its own bit, and only for fieldId 0, a change of the whole object; a
     * property-specific fieldId returns false and schedules nothing. Slot 0 maps to bit 0x1, the
     * station error group.
     */
    private fun onChangeViewModelStationErrorVisibility(
        observable: ObservableInt?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 1 maps to bit 0x2; the loading state is later copied into the checkbox.
     */
    private fun onChangeViewModelLoadingState(
        observable: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 2 maps to bit 0x4, the section error group.
     */
    private fun onChangeViewModelSectionErrorVisibility(
        observable: ObservableInt?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 3 maps to bit 0x8, the skin StateFlow that supplies the brand tints.
     */
    private fun onChangeViewModelCurrentSkin(flow: StateFlow<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 4 maps to bit 0x10, the theme colors flow.
     */
    private fun onChangeViewModelInputColors(flow: StateFlow<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 16L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 5 maps to bit 0x20, which rebuilds the dialog items and rebinds the selection field.
     */
    private fun onChangeViewModelAuthSelectionDialogViewModel(
        viewModel: SelectionDialogViewModel?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 32L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 6 maps to bit 0x40, which drives thirdContainer visibility.
     */
    private fun onChangeViewModelDescriptionVisibility(
        observable: ObservableInt?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 64L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 7 maps to bit 0x80, which drives secondInput visibility.
     */
    private fun onChangeViewModelAuthTypesVisibility(
        observable: ObservableInt?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 128L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 8 maps to bit 0x100, the same bit setViewModel sets.
     */
    private fun onChangeViewModel(viewModel: FeedbackViewModel?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 256L
                }
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 64, the id setViewModel announces, is accepted; other ids return false,
     * telling the caller this binding has no such variable.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (64 == variableId) {
            setViewModel(value as FeedbackViewModel?)
            return true
        }
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Flags are read and cleared under the lock, so a change that arrives while views are
        // being updated sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel: FeedbackViewModel? = this.viewModel

        // Example: after setViewModel alone the flags are 0x100, which shares no bit with 0x208,
        // so the skin is not reread; after invalidateAll, 0x200 matches.
        val skinChanged = (dirtyFlags and 0x208L) != 0L
        var brandPrimary: Int? = null
        var brandSecondary: Int? = null
        if (skinChanged) {
            val skinFlow = ThemeStore.prineNoFlow()
            // Re-registering slot 3 on each pass keeps the binding subscribed to the current flow,
            // and its emissions return through onFieldChange as bit 0x8.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, skinFlow)
            val skin = skinFlow.value as PrineNo?
            val partnerColors = skin?.partnerColors
            val icons = partnerColors?.icons
            val surface = partnerColors?.surface
            // A missing link anywhere in the chain leaves the color null, and that null is passed
            // on to the tint helpers unchanged.
            brandPrimary = icons?.brandPrimary
            brandSecondary = surface?.brandSecondarySolid
        }

        val colorsChanged = (dirtyFlags and 0x210L) != 0L
        var surfaceColor = 0
        var dividerColor = 0
        var textColor = 0
        var hintColor = 0
        var borderColor = 0
        if (colorsChanged) {
            val colorsFlow = ThemeStore.colorsFlow
            // Same re-registration as for the skin, here for slot 4 and bit 0x10.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, colorsFlow)
            val colors = colorsFlow?.value as ThemeColors?
            val surfaceColors = colors?.surfaceColors()
            val palette = colors?.palette()
            val buttonColors = colors?.buttons()
            val dividerColors = colors?.dividerColors()
            // Missing parts fall back to 0, which as an Android color int is fully transparent;
            // text and hint colors also stay 0 when button colors are absent.
            borderColor = surfaceColors?.border ?: 0
            surfaceColor = palette?.surface ?: 0
            if (buttonColors != null) {
                hintColor = buttonColors.muted()
                textColor = buttonColors.text()
            }
            dividerColor = dividerColors?.d() ?: 0
        }

        var authSelectionDialog: SelectionDialogViewModel? = null
        var descriptionVisibility = 0
        var authTypesVisibility = 0
        var stationErrorText: String? = null
        var sectionErrorText: String? = null
        var selectionWatcher: TextChangeWatcher? = null
        var secondInputWatcher: TextChangeWatcher? = null
        var messageWatcher: TextChangeWatcher? = null
        var thirdInputWatcher: TextChangeWatcher? = null
        var isLoading = false
        var title: String? = null
        var secondInputHint: String? = null
        var messageHint: String? = null
        var selectionHint: String? = null
        var containerClickListener: ClickHandler? = null
        var sectionErrorVisibilityValue = 0
        var stationErrorVisibilityValue = 0
        // 0x3e7 is every bit except the two theme flows, 0x8 and 0x10, so this block covers the
        // values backed by the view model.
        if ((dirtyFlags and 0x3e7L) != 0L) {
            // Strings, the click handler and fresh watchers are built only when the model itself
            // changed or everything was invalidated, and only for a non-null model; otherwise they
            // stay null. The StringSetter indexes pair up as 3 for firstInput, 2 for secondInput,
            // 0 for thirdInput and 1 for the selection field.
            if ((dirtyFlags and 0x300L) != 0L && viewModel != null) {
                secondInputHint = viewModel.stationErrorPlaceholder
                messageHint = viewModel.context.getString(R.string.feedback_composer_message_placeholder)
                selectionHint = viewModel.authTypesPlaceholder
                stationErrorText = viewModel.stationErrorTitle
                sectionErrorText = viewModel.sectionErrorTitle
                selectionWatcher = TextChangeWatcher(StringSetter(viewModel, 1), 0)
                containerClickListener = ClickHandler(viewModel, 0)
                title = viewModel.authTypesTitle
                messageWatcher = TextChangeWatcher(StringSetter(viewModel, 3), 0)
                thirdInputWatcher = TextChangeWatcher(StringSetter(viewModel, 0), 0)
                secondInputWatcher = TextChangeWatcher(StringSetter(viewModel, 2), 0)
            }

            // Each observable block re-registers its slot against the current model, which also
            // drops the observable of a replaced model. A null model unregisters the slot and
            // yields 0, which is View.VISIBLE.
            if ((dirtyFlags and 0x301L) != 0L) {
                val stationErrorVisibility = viewModel?.stationErrorVisibility
                updateRegistration(0, stationErrorVisibility)
                stationErrorVisibilityValue = stationErrorVisibility?.get() ?: 0
            }

            if ((dirtyFlags and 0x302L) != 0L) {
                val loadingState = viewModel?.loadingState
                updateRegistration(1, loadingState)
                // With no model or no state the value reads as false, which leaves the checkbox
                // unchecked.
                isLoading = loadingState?.get() ?: false
            }

            if ((dirtyFlags and 0x304L) != 0L) {
                val sectionErrorVisibility = viewModel?.sectionErrorVisibility
                updateRegistration(2, sectionErrorVisibility)
                sectionErrorVisibilityValue = sectionErrorVisibility?.get() ?: 0
            }

            // The dialog view model is built once per feedback view model and reused on later
            // passes of this bit, so its current choice is kept.
            if ((dirtyFlags and 0x320L) != 0L) {
                if (viewModel != null) {
                    val context = viewModel.context
                    val dialogTitle =
                        context.getString(R.string.feedback_composer_message_authentication_type_title)
                    val dialog = authDialog.takeIf { authDialogOwner === viewModel }
                        ?: SelectionDialogViewModel(context, dialogTitle)
                    authDialog = dialog
                    authDialogOwner = viewModel
                    authSelectionDialog = dialog
                    // Four fixed labels, in this order, become the dialog items; the list is
                    // rebuilt on every pass of this bit.
                    val authTypes = arrayOfNulls<String>(4)
                    val itemContext = viewModel.context
                    authTypes[0] = itemContext.getString(R.string.charge_map_details_start_charging_feedback_composer_authentication_types_mobility_plus_app)
                    authTypes[1] = itemContext.getString(R.string.charge_map_details_start_charging_feedback_composer_authentication_types_charge_card)
                    authTypes[2] = itemContext.getString(R.string.charge_map_details_start_charging_feedback_composer_authentication_types_charge_ticket)
                    authTypes[3] = itemContext.getString(R.string.charge_map_details_start_charging_feedback_composer_authentication_types_electronic_cash)
                    @Suppress("UNCHECKED_CAST")
                    val authTypeNames = authTypes.asList() as Iterable<String>
                    // authTypeNames is a list, so the capacity comes out as exactly 4.
                    val items = ArrayList<SelectionItem>(if (authTypeNames is Collection<*>) authTypeNames.size else 10)
                    for (name in authTypeNames) {
                        items.add(SelectionItem(name))
                    }
                    val adapter = dialog.adapter
                    // With loadState fixed to COMPLETED, the when below shows the content and the
                    // close header and hides loading and retry; 0 and 8 are View.VISIBLE and
                    // View.GONE.
                    val loadState = LoadState.COMPLETED
                    val headerVisibility = dialog.closeVisibility
                    val loadingVisibility = dialog.loadingVisibility
                    val errorVisibility = dialog.retryVisibility
                    val contentVisibility = dialog.contentVisibility
                    // Show the list straight away, the items are static
                    when (loadState) {
                        LoadState.FAILED -> {
                            contentVisibility.set(8)
                            errorVisibility.set(0)
                            loadingVisibility.set(8)
                            headerVisibility.set(0)
                        }
                        LoadState.COMPLETED -> {
                            contentVisibility.set(0)
                            errorVisibility.set(8)
                            loadingVisibility.set(8)
                            headerVisibility.set(0)
                        }
                        LoadState.LOADING -> {
                            contentVisibility.set(8)
                            errorVisibility.set(8)
                            loadingVisibility.set(0)
                            headerVisibility.set(8)
                        }
                    }
                    // The adapter contents are replaced in place and selectedText is then selected
                    // again, so a choice made before the rebuild stays marked if its text is still
                    // among the items.
                    val adapterItems = adapter.items
                    adapterItems.clear()
                    adapterItems.addAll(items)
                    adapter.notifyDataSetChanged()
                    val selectedValue = dialog.selectedText
                    if (selectedValue != null) {
                        adapter.selectItem(selectedValue)
                    }
                }
                // With no model, authSelectionDialog is null and slot 5 is unregistered, while
                // authDialog and authDialogOwner keep their earlier values.
                updateRegistration(5, authSelectionDialog)
            }

            if ((dirtyFlags and 0x340L) != 0L) {
                val descriptionVisibilityObservable = viewModel?.descriptionVisibility
                updateRegistration(6, descriptionVisibilityObservable)
                descriptionVisibility = descriptionVisibilityObservable?.get() ?: 0
            }

            if ((dirtyFlags and 0x380L) != 0L) {
                val authTypesVisibilityObservable = viewModel?.authTypesVisibility
                updateRegistration(7, authTypesVisibilityObservable)
                authTypesVisibility = authTypesVisibilityObservable?.get() ?: 0
            }
        }

        // Views are written only for groups whose bits were set, so a pass caused by one
        // observable leaves the other groups as they are.
        if (skinChanged) {
            ViewUtils.setButtonTint(this.checkbox, brandPrimary)
            ViewBindingAdapters.setAccentColor(firstInput, brandSecondary)
            ViewBindingAdapters.setAccentColor(secondInput, brandSecondary)
            ViewBindingAdapters.setAccentColor(thirdInput, brandSecondary)
            ViewUtils.setImageTint(iconImage, brandSecondary)
        }
        if ((dirtyFlags and 0x302L) != 0L) {
            val checkbox: CompoundButton = this.checkbox
            // The value is compared first, so an unchanged loading state causes no write to the
            // checkbox.
            if (checkbox.isChecked != isLoading) {
                checkbox.isChecked = isLoading
            }
        }
        if (colorsChanged) {
            // Each pass installs new ColorDrawables, replacing whatever backgrounds the inputs and
            // the root had.
            firstInput.background = ColorDrawable(surfaceColor)
            firstInput.setTextColor(textColor)
            firstInput.setHintTextColor(hintColor)
            secondInput.background = ColorDrawable(surfaceColor)
            secondInput.setTextColor(textColor)
            secondInput.setHintTextColor(hintColor)
            thirdInput.background = ColorDrawable(surfaceColor)
            thirdInput.setTextColor(textColor)
            thirdInput.setHintTextColor(hintColor)
            rootLayout.background = ColorDrawable(surfaceColor)
            titleText.setTextColor(hintColor)
            ViewUtils.applyColor(dividerColor, divider2)
            subtitleText.setTextColor(textColor)
            ViewUtils.applyColor(dividerColor, separator)
            ViewBindingAdapters.setBorderColor(secondContainer, borderColor)
            selectionField.setHintTextColor(hintColor)
            selectionField.setTextColor(textColor)
            ViewBindingAdapters.setBorderColor(selectionField, borderColor)
            labelView.setTextColor(textColor)
            hintView.setTextColor(textColor)
            ViewUtils.applyColor(dividerColor, divider)
        }
        if ((dirtyFlags and 0x300L) != 0L) {
            firstInput.hint = messageHint
            // Each old watcher is removed before its replacement is added. Without this, every
            // view model change would stack another watcher, and edits would also reach earlier
            // models.
            boundMessageWatcher?.let { firstInput.removeTextChangedListener(it) }
            boundMessageWatcher = messageWatcher
            firstInput.addTextChangedListener(messageWatcher)
            secondInput.hint = secondInputHint
            boundSecondInputWatcher?.let { secondInput.removeTextChangedListener(it) }
            boundSecondInputWatcher = secondInputWatcher
            secondInput.addTextChangedListener(secondInputWatcher)
            boundThirdInputWatcher?.let { thirdInput.removeTextChangedListener(it) }
            boundThirdInputWatcher = thirdInputWatcher
            thirdInput.addTextChangedListener(thirdInputWatcher)
            TextViewBindingAdapter.setText(titleText, title)
            TextViewBindingAdapter.setText(subtitleText, sectionErrorText)
            secondContainer.setOnClickListener(containerClickListener)
            selectionField.setHint(selectionHint)
            boundSelectionWatcher?.let { selectionField.removeTextChangedListener(it) }
            boundSelectionWatcher = selectionWatcher
            selectionField.addTextChangedListener(selectionWatcher)
            TextViewBindingAdapter.setText(labelView, stationErrorText)
        }
        if ((dirtyFlags and 0x380L) != 0L) {
            secondInput.visibility = authTypesVisibility
        }
        // The section error value drives divider2, subtitleText and secondContainer together, just
        // as the station error value below drives firstContainer, labelView and divider.
        if ((dirtyFlags and 0x304L) != 0L) {
            divider2.visibility = sectionErrorVisibilityValue
            subtitleText.visibility = sectionErrorVisibilityValue
            secondContainer.visibility = sectionErrorVisibilityValue
        }
        if ((dirtyFlags and 0x301L) != 0L) {
            firstContainer.visibility = stationErrorVisibilityValue
            labelView.visibility = stationErrorVisibilityValue
            divider.visibility = stationErrorVisibilityValue
        }
        if ((dirtyFlags and 0x340L) != 0L) {
            thirdContainer.visibility = descriptionVisibility
        }
        // This runs after the dialog model has been rebuilt and its selection restored above.
        if ((dirtyFlags and 0x320L) != 0L) {
            selectionField.setViewModel(authSelectionDialog)
        }
    }

    /**
     * Maps view ids to slots for mapBindings; only linear_content is listed, at slot 17, the last
     * of the 18.
     */
    companion object {
        @JvmField
        val viewIdToIndex = SparseIntArray()

        init {
            viewIdToIndex.put(R.id.linear_content, 17)
        }
    }

}
