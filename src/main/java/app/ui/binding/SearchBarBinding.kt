/*
 * Binds a search panel layout to a FinderSearchViewModel and to two theme StateFlows from
 * ThemeStore, and pushes their values into the panel's views. Each observed source owns one bit of
 * mDirtyFlags. onFieldChange and bindViewModel set these bits, invalidateAll sets bit 1024 to
 * force a full refresh, and requestRebind schedules executeBindings. executeBindings takes and
 * clears the flags under the lock, reads only the values whose bits are set, then writes only the
 * views that depend on those bits. Clicks on the title and the back button come back through
 * _internalCallbackOnClick with ids 2 and 1.
 */
package app.ui.binding

import android.graphics.drawable.ColorDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.feedback.send.ClickHandler
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.BlankView
import com.bravara.lib.mobile_ui.views.HinterView
import com.bravara.lib.mobile_ui.views.RetryView
import com.google.android.gms.maps.model.LatLng
import app.session2.ThemeColors
import app.session2.ThemeStore
import app.storage.BuilderUtils
import partner.PrineNo
import kotlinx.coroutines.flow.StateFlow
import app.automation.model.ViewBindingAdapters
import app.reference.SearchResultsAdapter
import app.reference.FinderSearchViewModel
import places.SelectedPlace
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener
import app.base.TextChangeListener
import views.ViewUtils

/**
 * The os array from mapBindings holds the layout's views by slot. The slots named here are handed
 * to SearchPanelBinding, and slots 1, 8 and 10 are kept as this class's own fields in init.
 */
class SearchBarBinding private constructor(
    root: View,
    os: Array<Any?>
) : SearchPanelBinding(null, root, os[7] as AppCompatTextView, os[4] as AppCompatEditText, os[12] as HinterView, os[2] as AppCompatImageView, os[5] as AppCompatImageView, os[14] as LinearLayout, os[13] as LinearLayout, os[6] as ProgressBar, os[9] as RecyclerView, os[11] as RetryView, os[0] as RelativeLayout, os[3] as View), OnClickListener.Listener {
    /**
     * Bit set of pending updates. Bits 1 through 256 follow field ids 0 through 8, and 512 follows
     * field 9 (the bit is 1 shl fieldId). Bit 1024 means a full refresh. The -1 start value is
     * replaced by invalidateAll at the end of init.
     */
    var mDirtyFlags: Long = -1L
    val searchBarContainer: RelativeLayout
    val blankView: BlankView
    val divider3: View
    /**
     * Both listeners forward clicks to _internalCallbackOnClick with their id. executeBindings
     * attaches the id-1 listener to backButton and the id-2 listener to titleView.
     */
    val clickListenerEdit: OnClickListener
    val clickListenerLocation: OnClickListener
    /**
     * The text watcher currently attached to searchInput. It is kept so executeBindings can detach
     * it before attaching a new one; without it, each view model change would stack another
     * watcher on the input.
     */
    private var mTextListener: TextChangeListener? = null

    init {
        // Clears the tags the layout put on the views. The block then ends with invalidateAll, so
        // the first executeBindings pass writes every view.
        titleView.setTag(null)
        searchInput.setTag(null)
        hinter.setTag(null)
        backButton.setTag(null)
        clearButton.setTag(null)
        searchBarContainer = os[1] as RelativeLayout
        searchBarContainer.setTag(null)
        blankView = os[10] as BlankView
        blankView.setTag(null)
        divider3 = os[8] as View
        divider3.setTag(null)
        progressBar.setTag(null)
        recyclerView.setTag(null)
        retryView.setTag(null)
        rootLayout.setTag(null)
        divider.setTag(null)
        setRootTag(root)
        clickListenerEdit = OnClickListener(this, 1)
        clickListenerLocation = OnClickListener(this, 2)
        invalidateAll()
    }

    /**
     * Registers the view model as observed field 9. Bit 512 makes every view-model-dependent value
     * be read again, because each of those masks (0x601, 0x602, 0x608, 0x620, 0x640, 0x680, 0x700)
     * contains 512.
     */
    public override fun bindViewModel(vm: FinderSearchViewModel?) {
        updateRegistration(9, vm)
        viewModel = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 512L
        }
        // Uses the same variable id, 64, that setVariable accepts.
        notifyPropertyChanged(64)
        requestRebind()
    }

    // 1: back, 2: use the current location as the selected place
    public override fun _internalCallbackOnClick(uiEvent: Int, view: View?) {
        // Ids other than 1 and 2 do nothing. Id 2 needs both a view model and a known location; if
        // either is null, the click is dropped without effect.
        if (uiEvent != 1) {
            if (uiEvent == 2) {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val context = viewModel.context
                    val location = viewModel.location
                    if (location != null) {
                        val latLng = LatLng(location.latitude, location.longitude)
                        // The my-location placeholder string fills both name fields of the place,
                        // and the last argument is left null.
                        val place = SelectedPlace(
                            context.getString(R.string.charge_map_station_along_route_search_bar_my_location_placeholder),
                            context.getString(R.string.charge_map_station_along_route_search_bar_my_location_placeholder),
                            latLng,
                            null
                        )
                        // The view model's current searchIntention is handed to onPlaceSelected
                        // together with the place.
                        viewModel.onPlaceSelected.invoke(place, viewModel.searchIntention)
                        return
                    }
                }
            }
        } else {
            val viewModel = this.viewModel
            if (viewModel != null) {
                // onBackPressed may be null, and then the back click does nothing.
                val onBackPressed = viewModel.onBackPressed
                if (onBackPressed != null) {
                    onBackPressed.invoke()
                }
            }
        }
    }

    /**
     * The flags are copied and cleared inside the lock. Changes that arrive during this pass set
     * fresh bits, which are kept for the next pass instead of being lost.
     */
    public override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        // 0x404 is bit 4 (currentPrineNo, field 2) plus 1024. Example: flags = 4 gives 4, so the
        // partner colors are read again. flags = 2 gives 0, so both colors keep their defaults,
        // and no view uses them because the write below checks the same mask.
        val prineNoFlags = flags and 0x404L
        val accentColor: Int?
        val resolveColor: Int
        if (prineNoFlags != 0L) {
            val prineNoFlow = ThemeStore.currentPrineNo
            // Registers the flow as field 2, so its emissions come back through onFieldChange and
            // set bit 4.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, prineNoFlow)
            val prineNo = prineNoFlow.value as PrineNo?
            val partnerColors = prineNo?.partnerColors
            val brandColors = partnerColors?.icons
            val accentColors = partnerColors?.icons
            val primaryColor = brandColors?.brandPrimary
            accentColor = accentColors?.brandSecondary
            // safeUnbox turns a missing primary color into 0, while accentColor stays nullable.
            resolveColor = ViewDataBinding.safeUnbox(primaryColor)
        } else {
            accentColor = null
            resolveColor = 0
        }
        // 0x610 is bit 16 (themeFlow, field 4), plus 512 and 1024. The narrower 0x410 below leaves
        // out 512. So a new view model alone makes the code read only the palette colors and
        // maxLines for the rounded background, not the input, button and tab colors.
        val themeColorFlags = flags and 0x610L
        var rippleColor = 0
        var iconColor = 0
        var primaryTextColor = 0
        var hintColor = 0
        var secondaryTextColor = 0
        var tabColor = 0
        var paletteSurface = 0
        var paletteDivider = 0
        if (themeColorFlags != 0L) {
            val themeFlow = ThemeStore.themeFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, themeFlow)
            // A null flow or a null theme leaves every color below at 0.
            val themeColors = if (themeFlow != null) themeFlow.value as ThemeColors? else null
            if ((flags and 0x410L) != 0L) {
                val inputColors = themeColors?.inputColors
                val buttonColors = themeColors?.buttonColors
                val tabColors = themeColors?.tabColors
                if (inputColors != null) {
                    rippleColor = inputColors.surface
                    iconColor = inputColors.muted
                }
                if (buttonColors != null) {
                    secondaryTextColor = buttonColors.onBrand
                    hintColor = buttonColors.muted
                    primaryTextColor = buttonColors.surface
                }
                if (tabColors != null) {
                    tabColor = tabColors.d()
                }
            }
            val paletteColors = themeColors?.paletteColors
            if (paletteColors != null) {
                paletteDivider = paletteColors.divider
                paletteSurface = paletteColors.surface
            }
        }
        var loadingVisibility = 0
        var listener: TextChangeListener? = null
        var adapter: SearchResultsAdapter? = null
        var clearClickListener: ClickHandler? = null
        var searchText: String? = null
        var errorVisibility = 0
        var placeholderVisibility = 0
        var changeIntention = false
        var resultsVisibility = 0
        var historyVisibility = 0
        var maxLines = 0
        // 0x7fb covers every bit except 4, so a change in currentPrineNo alone skips all view
        // model reads.
        if ((flags and 0x7fbL) != 0L) {
            if ((flags and 0x601L) != 0L) {
                // Each observable is registered under its field id before it is read, so a later
                // change to it reaches onFieldChange. With a null view model, null is registered
                // and the value keeps its 0, false or null default.
                val loadingVisibilityField = viewModel?.loadingVisibility
                updateRegistration(0, loadingVisibilityField)
                if (loadingVisibilityField != null) {
                    loadingVisibility = loadingVisibilityField.get()
                }
            }
            // Read only on a view model change or a full refresh. The clear handler, text listener
            // and adapter are plain properties and are not observed, so replacing them inside the
            // view model takes effect only on such a pass.
            if ((flags and 0x600L) != 0L && viewModel != null) {
                clearClickListener = ClickHandler(viewModel, 20)
                listener = viewModel.searchTextState
                adapter = viewModel.resultsAdapter
            }
            if ((flags and 0x602L) != 0L) {
                val searchTextField = viewModel?.searchText
                updateRegistration(1, searchTextField)
                if (searchTextField != null) {
                    searchText = searchTextField.get() as String?
                }
            }
            if ((flags and 0x608L) != 0L) {
                val errorVisibilityField = viewModel?.errorVisibility
                updateRegistration(3, errorVisibilityField)
                if (errorVisibilityField != null) {
                    errorVisibility = errorVisibilityField.get()
                }
            }
            if ((flags and 0x620L) != 0L) {
                val placeholderVisibilityField = viewModel?.placeholderVisibility
                updateRegistration(5, placeholderVisibilityField)
                if (placeholderVisibilityField != null) {
                    placeholderVisibility = placeholderVisibilityField.get()
                }
            }
            if ((flags and 0x640L) != 0L) {
                val toggleState = viewModel?.changeIntention
                updateRegistration(6, toggleState)
                if (toggleState != null) {
                    changeIntention = toggleState.get()
                }
            }
            if ((flags and 0x680L) != 0L) {
                val resultsVisibilityField = viewModel?.resultsVisibility
                updateRegistration(7, resultsVisibilityField)
                if (resultsVisibilityField != null) {
                    resultsVisibility = resultsVisibilityField.get()
                }
            }
            if ((flags and 0x700L) != 0L) {
                val historyVisibilityField = viewModel?.historyVisibility
                updateRegistration(8, historyVisibilityField)
                if (historyVisibilityField != null) {
                    historyVisibility = historyVisibilityField.get()
                }
            }
            // maxLines is read under the theme mask because the rounded background below is
            // redrawn on that same mask. It is not observed.
            if (themeColorFlags != 0L && viewModel != null) {
                maxLines = viewModel.maxLines
            }
        }
        // The click listeners never change and read the view model only when clicked, so they are
        // attached only on a full refresh.
        if ((flags and 0x400L) != 0L) {
            titleView.setOnClickListener(clickListenerLocation)
            backButton.setOnClickListener(clickListenerEdit)
        }
        if (prineNoFlags != 0L) {
            titleView.setTextColor(resolveColor)
            ViewBindingAdapters.setIconTint(titleView, resolveColor)
            // accentColor reaches these adapters as null when no partner color exists, whereas the
            // text and retry button colors receive 0.
            ViewBindingAdapters.setNullableTint(searchInput, accentColor)
            ViewBindingAdapters.setProgressTint(progressBar, accentColor)
            retryView.setButtonColors(resolveColor)
        }
        if ((flags and 0x640L) != 0L) {
            ViewUtils.setSelectedState(titleView, changeIntention)
        }
        // Writes the values computed under 0x410. For example, flags = 512 alone skips this block
        // and leaves these colors as they were.
        if ((flags and 0x410L) != 0L) {
            ViewBindingAdapters.setTintColor(titleView, rippleColor)
            searchInput.setTextColor(primaryTextColor)
            searchInput.setHintTextColor(hintColor)
            hinter.setTextColor(secondaryTextColor)
            ViewBindingAdapters.setTintColor(backButton, rippleColor)
            ViewUtils.setColorFilter(backButton, iconColor)
            ViewBindingAdapters.setTintColor(clearButton, rippleColor)
            ViewUtils.setColorFilter(clearButton, iconColor)
            blankView.setTextColor(hintColor)
            BuilderUtils.setBackgroundColor(tabColor, divider3)
            retryView.setRippleColor(rippleColor)
            rootLayout.setBackground(ColorDrawable(paletteSurface))
            BuilderUtils.setBackgroundColor(tabColor, divider)
        }
        // The old watcher is removed before the new one is added, and the new one is stored, so
        // searchInput never carries more than one watcher from this binding.
        if ((flags and 0x600L) != 0L) {
            val previousListener = mTextListener
            if (previousListener != null) {
                searchInput.removeTextChangedListener(previousListener)
            }
            if (listener != null) {
                searchInput.addTextChangedListener(listener)
            }
            mTextListener = listener
            clearButton.setOnClickListener(clearClickListener)
            recyclerView.setAdapter(adapter)
        }
        if ((flags and 0x602L) != 0L) {
            // A null text becomes empty, and the caret moves to the end: "abc" gives selection 3.
            val text: String = searchText ?: ""
            searchInput.setText(text)
            searchInput.setSelection(text.length)
        }
        if ((flags and 0x680L) != 0L) {
            // The clear button takes resultsVisibility (bit 128) as its own visibility.
            clearButton.setVisibility(resultsVisibility)
        }
        if (themeColorFlags != 0L) {
            // Redrawn from the palette surface, the palette divider and maxLines on a theme
            // change, a view model change or a full refresh.
            ViewUtils.setRoundedBackground(searchBarContainer, paletteSurface, paletteDivider, maxLines)
        }
        if ((flags and 0x620L) != 0L) {
            blankView.setVisibility(placeholderVisibility)
        }
        if ((flags and 0x601L) != 0L) {
            progressBar.setVisibility(loadingVisibility)
        }
        if ((flags and 0x700L) != 0L) {
            recyclerView.setVisibility(historyVisibility)
        }
        if ((flags and 0x608L) != 0L) {
            retryView.setVisibility(errorVisibility)
        }
    }

    /**
     * True while any update bit is waiting, including right after init.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return false
    }

    /**
     * Assigns rather than ORs, because bit 1024 is in every mask that executeBindings checks, so
     * other bits would add nothing.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1024L
        }
        requestRebind()
    }

    /**
     * Maps each observed source to its bit. For example, field 5 sets 32, which matches only 0x620
     * and so updates only blankView's visibility. Only changeFlag 0 is accepted; any other flag or
     * an unknown field id returns false and leaves the flags untouched.
     */
    public override fun onFieldChange(fieldId: Int, obj: Any?, changeFlag: Int): Boolean {
        when (fieldId) {
            0 -> {
                obj as ObservableInt?
                if (changeFlag != 0) return false
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
            }
            1 -> {
                obj as ObservableField<*>?
                if (changeFlag != 0) return false
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                }
            }
            2 -> {
                obj as StateFlow<*>?
                if (changeFlag != 0) return false
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4L
                }
            }
            3 -> {
                obj as ObservableInt?
                if (changeFlag != 0) return false
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 8L
                }
            }
            4 -> {
                obj as StateFlow<*>?
                if (changeFlag != 0) return false
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 16L
                }
            }
            5 -> {
                obj as ObservableInt?
                if (changeFlag != 0) return false
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 32L
                }
            }
            6 -> {
                obj as ObservableBoolean?
                if (changeFlag != 0) return false
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 64L
                }
            }
            7 -> {
                obj as ObservableInt?
                if (changeFlag != 0) return false
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 128L
                }
            }
            8 -> {
                obj as ObservableInt?
                if (changeFlag != 0) return false
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 256L
                }
            }
            9 -> {
                obj as FinderSearchViewModel?
                if (changeFlag != 0) return false
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 512L
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * Only variable id 64 is bound; any other id returns false. The cast throws for a non-null
     * value of another type.
     */
    override fun setVariable(fieldId: Int, vm: Any?): Boolean {
        if (64 != fieldId) {
            return false
        }
        bindViewModel(vm as FinderSearchViewModel?)
        return true
    }

    /**
     * Maps the two container view ids to slots 13 and 14 of the 15-slot array that mapBindings
     * fills.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.layout_search_bar_container, 13)
            put(R.id.layout_content_container, 14)
        }
    }

    /**
     * mapBindings collects the layout's views into the slot array that the private constructor
     * then splits.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 15, null, sViewsWithIds))
}
