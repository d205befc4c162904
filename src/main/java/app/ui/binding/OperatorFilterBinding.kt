/*
 * Binds the operator-filter screen's views to an OperatorFilterViewModel and to theme colors held
 * in ThemeStore. Each observable field, LiveData and StateFlow is registered under a local id 0–7.
 * A change routes through onFieldChange and sets one bit in dirtyFlags, then executeBindings takes
 * and clears the flags, re-reads only the sources whose bit is set and pushes the results to the
 * views. Binding a view model sets 0x100 and invalidateAll sets 0x200; each mask in
 * executeBindings includes 0x200, so a full invalidate refreshes every view. Clicks come back
 * through two numbered callback objects: apply classifies the selection and launches applyFilter,
 * and close sends a close event.
 */
package app.ui.binding

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.feedback.send.ClickHandler
import app.feedback.send.TextChangeWatcher
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import operatorfilter.OperatorFilter
import operatorfilter.OperatorFilterType
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterViewModel
import com.bravara.lib.mobile_ui.views.ContentLoaderView
import com.bravara.lib.mobile_ui.views.HinterView
import com.bravara.lib.mobile_ui.views.MobButton
import com.bravara.lib.mobile_ui.views.appbar.AppBarView
import app.session2.ThemeStore
import androidx.databinding.adapters.TextViewBindingAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.events.CloseActivityEvent
import app.invoice.ui3.ButtonVariant
import app.ui.color.ColorTools
import app.image2.CompositeAdapter
import views.ViewUtils
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener
import com.bravara.lib.mobile_ui.generated.callback.Function0
import androidx.appcompat.content.res.AppCompatResources

/**
 * Dirty bits: 0x1..0x80 observed fields, 0x100 view model, 0x200 initial bind.
 */
class OperatorFilterBinding private constructor(view: View, bindings: Array<Any?>) :
    ViewDataBinding(null, view, 8),
    OnClickListener.Listener,
    Function0.Listener {

    /**
     * Collects 11 views from the inflated hierarchy; init casts each one by its array index, so
     * those indices must match this mapping.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 11, null, null))

    val appBar: AppBarView
    val editText: AppCompatEditText
    val iconView: AppCompatImageView
    val contentLayout: ConstraintLayout
    val applyButton: MobButton
    val recyclerView: RecyclerView
    val divider: View
    val hinterView: HinterView
    /**
     * Passed with id 2 to the TextChangeWatcher attached to editText during the initial bind.
     */
    val textChangeHandler: CompositeAdapter
    /**
     * Pending-update bits; every read and write happens under synchronized(this), so a bit set by
     * an observer callback is not lost between the read and the reset.
     */
    var dirtyFlags: Long
    val backgroundLayout: ConstraintLayout
    val loaderView: ContentLoaderView
    val panelLayout: ConstraintLayout
    /**
     * Its id 2 comes back as i in _internalCallbackOnClick, which does not use it.
     */
    val applyClickListener: OnClickListener
    /**
     * Its id 1 reaches _internalCallbackInvoke, which ignores sourceId.
     */
    val closeClickListener: Function0

    var viewModel: OperatorFilterViewModel? = null
    /**
     * Created once in executeBindings with argument 1; later binds only reassign its viewModel.
     */
    var firstButtonListener: OperatorFilterAction? = null
    /**
     * Created once with argument 0 and wired to the loader's retry click; later binds only
     * reassign its viewModel.
     */
    var retryListener: OperatorFilterAction? = null
    /**
     * Remembers the view-model watcher attached to editText, so the next bind can remove it before
     * adding a replacement instead of stacking watchers.
     */
    private var boundSearchWatcher: TextWatcher? = null

    init {
        this.appBar = bindings[1] as AppBarView
        this.editText = bindings[5] as AppCompatEditText
        this.iconView = bindings[6] as AppCompatImageView
        this.contentLayout = bindings[4] as ConstraintLayout
        this.applyButton = bindings[9] as MobButton
        this.recyclerView = bindings[7] as RecyclerView
        this.divider = bindings[8] as View
        this.hinterView = bindings[10] as HinterView
        this.textChangeHandler = CompositeAdapter(this)
        this.dirtyFlags = -1L
        // Tags are cleared on every bound view, and setRootTag then associates the root view with
        // this binding.
        this.appBar.setTag(null)
        this.editText.setTag(null)
        this.iconView.setTag(null)
        this.contentLayout.setTag(null)
        this.backgroundLayout = bindings[0] as ConstraintLayout
        this.backgroundLayout.setTag(null)
        this.loaderView = bindings[2] as ContentLoaderView
        this.loaderView.setTag(null)
        this.panelLayout = bindings[3] as ConstraintLayout
        this.panelLayout.setTag(null)
        this.applyButton.setTag(null)
        this.recyclerView.setTag(null)
        this.divider.setTag(null)
        this.hinterView.setTag(null)
        setRootTag(view)
        this.applyClickListener = OnClickListener(this, 2)
        this.closeClickListener = Function0(this, 1)
        // Sets only the initial-bind bit and schedules the first executeBindings.
        invalidateAll()
    }

    /**
     * Close callback from the app bar; with no view model bound, the tap does nothing.
     */
    override fun _internalCallbackInvoke(sourceId: Int) {
        val viewModel = viewModel
        viewModel?.sendEvent(CloseActivityEvent(0))
    }

    /**
     * Apply-button handler. It does nothing without a view model, filter state or a non-empty
     * operator list. Otherwise it classifies the selection, stores the result in filterState,
     * builds an OperatorFilter and applies it asynchronously.
     */
    override fun _internalCallbackOnClick(i: Int, view: View) {
        val viewModel = viewModel
        val operators = viewModel?.filterState?.operators
        if (viewModel != null && operators != null && operators.isNotEmpty()) {
            val filterState = viewModel.filterState
            if (filterState != null) {
                // ALL is tested first, so a fully selected list is ALL even if it differs from the
                // preferred set. Example with (selected, preferred) pairs:
                // (true,true),(false,true) is not all selected, and the second pair differs,
                // giving CUSTOM; (true,true),(false,false) gives DEFAULT.
                val type = if (operators.all { it.selected }) {
                    OperatorFilterType.ALL
                } else if (operators.any { it.selected != it.preferred }) {
                    OperatorFilterType.CUSTOM
                } else {
                    OperatorFilterType.DEFAULT
                }
                // copy keeps the other state fields, and the re-read of filterState below picks up
                // this update.
                viewModel.filterState = filterState.copy(operatorFilterType = type)
            }
            val currentFilter = viewModel.filterState
            val currentType = currentFilter?.type
            // A null type also takes this branch and falls back to CUSTOM, so only DEFAULT or ALL
            // reach the else branch, where !! cannot fail. Custom filters carry the selected
            // operators, while DEFAULT and ALL carry null.
            val newFilter = if (currentType != OperatorFilterType.DEFAULT && currentType != OperatorFilterType.ALL) {
                val type = currentFilter?.type ?: OperatorFilterType.CUSTOM
                OperatorFilter(type, viewModel.selectedOperators)
            } else {
                OperatorFilter(currentType!!, null)
            }
            // Runs in the view model's coroutine scope, so the click returns at once and the work
            // is cancelled along with that scope.
            viewModel.viewModelScope.launch { viewModel.applyFilter(newFilter) }
        }
    }

    override fun executeBindings() {
        // Taking and resetting the flags in one locked step means a change arriving mid-bind sets
        // a fresh bit for the next pass instead of being wiped.
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val viewModel = viewModel

        // 0x210 is the theme-flow bit 0x10 plus the initial bit; each mask below likewise ORs its
        // source bit with 0x200, and view-model-backed ones also with 0x100.
        val brandChanged = (dirty and 0x210L) != 0L
        var brandColor: Int? = null
        if (brandChanged) {
            val themeFlow = ThemeStore.prineNoFlow
            // Registering under local id 4 routes later emissions to onChangeThemeFlow; brandColor
            // stays null if any link of the chain is null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, themeFlow)
            brandColor = themeFlow.value?.partnerColors?.os?.primaryDynamic
        }

        val colorsChanged = (dirty and 0x240L) != 0L
        // These stay 0 when the theme colors or one of their groups is absent, and that 0 is what
        // the views receive.
        var backgroundColor = 0
        var textColor = 0
        var fadeStartColor = 0
        var captionColor = 0
        var hintColor = 0
        var surfaceColor = 0
        var iconColor = 0
        var rippleColor = 0
        if (colorsChanged) {
            val colorsFlow = ThemeStore.themeColors
            ViewDataBindingKtx.updateStateFlowRegistration(this, 6, colorsFlow)
            // Registered as id 6, so emissions reach onChangeThemeColors.
            val colors = colorsFlow?.value
            val iconColors = colors?.icons()
            val backgroundColors = colors?.backgroundColors()
            val textColors = colors?.textColors()
            val surfaceColors = colors?.surfaceColors()
            if (iconColors != null) {
                rippleColor = iconColors.ripple()
                iconColor = iconColors.icon()
            }
            if (backgroundColors != null) {
                backgroundColor = backgroundColors.primary()
            }
            if (textColors != null) {
                captionColor = textColors.caption
                hintColor = textColors.hint()
                textColor = textColors.primary()
            }
            if (surfaceColors != null) {
                surfaceColor = surfaceColors.border
            }
            // Fully transparent variant of the background for the fading divider
            fadeStartColor = ColorTools.withAlpha(0.0, backgroundColor)
        }

        var saving = false
        if ((dirty and 0x301L) != 0L) {
            val state = viewModel?.isSaving
            // Re-registering on a view-model or initial change moves the listener to the new
            // object; with a null view model the registration is dropped and the value reads
            // false.
            updateRegistration(0, state)
            saving = state != null && state.get()
        }
        var expanded = false
        if ((dirty and 0x302L) != 0L) {
            val state = viewModel?.isExpanded
            updateRegistration(1, state)
            expanded = state != null && state.get()
        }
        var refreshing = false
        if ((dirty and 0x304L) != 0L) {
            val state = viewModel?.isRefreshing
            updateRegistration(2, state)
            refreshing = state != null && state.get()
        }
        var clearClickListener: ClickHandler? = null
        var firstButtonAction: OperatorFilterAction? = null
        var searchWatcher: TextWatcher? = null
        var operatorAdapter: RecyclerView.Adapter<*>? = null
        var retryAction: OperatorFilterAction? = null
        // Listeners, watcher and adapter are rebuilt only when a view model exists; otherwise they
        // stay null and the block at 255 clears them from the views.
        if ((dirty and 0x300L) != 0L && viewModel != null) {
            clearClickListener = ClickHandler(viewModel, 22)
            firstButtonAction = firstButtonListener ?: OperatorFilterAction(1).also { firstButtonListener = it }
            firstButtonAction.viewModel = viewModel
            searchWatcher = viewModel.searchTextListener
            operatorAdapter = viewModel.operatorAdapter
            retryAction = retryListener ?: OperatorFilterAction(0).also { retryListener = it }
            retryAction.viewModel = viewModel
        }
        var applyEnabled = false
        if ((dirty and 0x308L) != 0L) {
            val state = viewModel?.isFilterEnabled
            updateRegistration(3, state)
            applyEnabled = state != null && state.get()
        }
        // Each LiveData value is read under the same mask that later gates its view update, so the
        // null default never reaches a view by itself.
        val uiState = if ((dirty and 0x320L) != 0L) {
            val liveData = viewModel?.operatorsLiveData
            updateLiveDataRegistration(5, liveData)
            liveData?.value
        } else {
            null
        }
        val searchText = if ((dirty and 0x380L) != 0L) {
            val liveData = viewModel?.searchQuery
            updateLiveDataRegistration(7, liveData)
            liveData?.value
        } else {
            null
        }

        // One-time setup: static app-bar content, the edit-text watcher, and the apply button's
        // listener and style.
        if ((dirty and 0x200L) != 0L) {
            appBar.setFirstButtonIcon(AppCompatResources.getDrawable(appBar.context, R.drawable.ic24_more_hor))
            appBar.setFirstButtonVisibility(true)
            appBar.setOnCloseClick(closeClickListener)
            appBar.setTextTitle(appBar.resources.getString(R.string.operator_title_bar_title))
            // Swap the text watcher remembered in the view's tag for the new one
            val watcher = TextChangeWatcher(textChangeHandler, 2)
            // The previous watcher lives in the R.id.textWatcher tag, so a rebind replaces it
            // instead of adding a second one.
            val previous = editText.getTag(R.id.textWatcher)
            editText.setTag(R.id.textWatcher, watcher)
            val previousWatcher = previous as TextWatcher?
            if (previousWatcher != null) {
                editText.removeTextChangedListener(previousWatcher)
            }
            editText.addTextChangedListener(watcher)
            applyButton.setClickListener(applyClickListener)
            applyButton.setButtonType(ButtonVariant.PRIMARY)
        }
        if ((dirty and 0x300L) != 0L) {
            appBar.setOnFirstButtonClick(firstButtonAction)
            // Swaps the view-model watcher; with no view model the old one is removed and nothing
            // is added.
            boundSearchWatcher?.let { editText.removeTextChangedListener(it) }
            boundSearchWatcher = searchWatcher
            searchWatcher?.let { editText.addTextChangedListener(it) }
            iconView.setOnClickListener(clearClickListener)
            loaderView.setOnRetryClick(retryAction)
            recyclerView.adapter = operatorAdapter
        }
        // Colors are applied together because they are computed together; the divider fades top to
        // bottom from the transparent background variant into the background color.
        if (colorsChanged) {
            appBar.setRippleColor(rippleColor)
            editText.setTextColor(textColor)
            editText.setHintTextColor(hintColor)
            ViewUtils.setTint(iconView, iconColor)
            ViewUtils.setRipple(iconView, rippleColor)
            ViewUtils.setRoundedBackground(contentLayout, backgroundColor, surfaceColor, 1)
            backgroundLayout.background = ColorDrawable(backgroundColor)
            loaderView.setRippleColor(rippleColor)
            loaderView.setTextColor(hintColor)
            divider.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(fadeStartColor, backgroundColor)
            )
            hinterView.setTextColor(captionColor)
        }
        if ((dirty and 0x380L) != 0L) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // echoing typed text back does not reset the cursor.
            TextViewBindingAdapter.setText(editText, searchText)
        }
        if (brandChanged) {
            ViewUtils.setCursorColor(editText, brandColor)
            loaderView.setIconColor(brandColor)
        }
        if ((dirty and 0x304L) != 0L) {
            // The refreshing bit (0x4) controls iconView, saving (0x1) panelLayout, apply-enabled
            // (0x8) the button's enabled state, and expanded (0x2) its progress indicator.
            ViewUtils.setShown(iconView, refreshing)
        }
        if ((dirty and 0x320L) != 0L) {
            loaderView.setUiState(uiState)
        }
        if ((dirty and 0x301L) != 0L) {
            ViewUtils.setVisible(panelLayout, saving)
        }
        if ((dirty and 0x308L) != 0L) {
            applyButton.setButtonEnabled(applyEnabled)
        }
        if ((dirty and 0x302L) != 0L) {
            applyButton.setInProgress(expanded)
        }
    }

    /**
     * Stays true while any bit is set, including bits set after executeBindings took its snapshot.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Setting only 0x200 is enough because every mask in executeBindings includes it.
            dirtyFlags = 0x200L
        }
        requestRebind()
    }

    /**
     * All eight handlers share this shape: only fieldId 0 marks the source and returns true; other
     * ids return false. Local ids 0–7 map to bits 0x1 through 0x80.
     */
    private fun onChangeViewModelIsSaving(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeViewModelIsExpanded(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeViewModelIsRefreshing(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeViewModelIsApplyEnabled(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeThemeFlow(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        return true
    }

    private fun onChangeViewModelUiState(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        return true
    }

    private fun onChangeThemeColors(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        return true
    }

    private fun onChangeViewModelSearchText(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        return true
    }

    /**
     * localFieldId is the index given to the registration calls in executeBindings, and ids
     * outside 0–7 are ignored. Ids 4 and 6 come from ThemeStore, not from the view model.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelIsSaving(fieldId)
            1 -> onChangeViewModelIsExpanded(fieldId)
            2 -> onChangeViewModelIsRefreshing(fieldId)
            3 -> onChangeViewModelIsApplyEnabled(fieldId)
            4 -> onChangeThemeFlow(fieldId)
            5 -> onChangeViewModelUiState(fieldId)
            6 -> onChangeThemeColors(fieldId)
            7 -> onChangeViewModelSearchText(fieldId)
            else -> false
        }
    }

    /**
     * Only variable id 64 is handled. It stores the view model (null allowed), marks 0x100 so
     * every view-model-dependent block reruns, notifies property 64 and schedules a rebind.
     */
    override fun setVariable(i: Int, obj: Any?): Boolean {
        if (64 == i) {
            viewModel = obj as OperatorFilterViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            notifyPropertyChanged(64)
            requestRebind()
            return true
        }
        return false
    }
}
