/*
 * Binds the finder screen's map overlay layout to a FinderViewModel and a RoutePlanningViewModel,
 * wires seven click handlers and recolors controls from ThemeStore flows. Setters and observer
 * callbacks only OR bits into mDirtyFlags under a lock and then request a rebind. executeBindings
 * later snapshots and clears those bits and reads only the observables whose bits are set. It
 * registers those observables for further change notices, then pushes values into views and the
 * four included child bindings. Clicks return through _internalCallbackOnClick, which reads the
 * current finderViewModel at click time, and invalidateAll marks everything dirty so the first
 * pass sets listeners and every value.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import views.ViewUtils
import app.base.LoadState
import app.base.isConnected
import app.finder.FavoritesClicked
import app.finder.MapLegendClicked
import app.finder.MapStateChangedEvent
import app.finder.RecommendClicked
import app.finder.SearchThisAreaClicked
import app.finder.StartRoutePlanning
import app.invoice.ui3.ButtonVariant
import app.ui6.FollowState
import app.session2.ThemeStore
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.finder.FinderViewModel
import com.bravara.lib.mobile_ui.finder.routeplanning.RoutePlanningViewModel
import com.bravara.lib.mobile_ui.views.MobButton
import com.bravara.lib.mobile_ui.views.MobHorizontalProgress
import com.bravara.lib.mobile_ui.views.MobPresetFiltersButton
import com.bravara.lib.mobile_ui.views.MobSidebar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The private constructor takes the view array from mapBindings, where each slot index is fixed by
 * sIncludes and the layout. For example, slot 10 is the included CardImageBinding and slot 9, read
 * in init, is the route distance badge.
 */
class FinderFragmentBinding private constructor(
    view: View,
    os: Array<Any?>,
) : FinderPanelBinding(
    null,
    view,
    os[10] as CardImageBinding?,
    os[6] as MobButton?,
    os[5] as FloatingActionButton?,
    os[1] as MaterialCardView?,
    os[3] as MobPresetFiltersButton?,
    os[4] as MobSidebar?,
    os[7] as FinderToolbarBinding?,
    os[8] as RoutePlanningBinding?,
    os[2] as MobHorizontalProgress?
), OnClickListener.Listener {
    /**
     * Set of pending work. Bits 0x1 to 0x1000 are per-observable change bits equal to 1 shl the
     * local id used in onFieldChange. 0x2000 marks the route planning view model, 0x4000 the
     * finder view model and 0x8000 a full invalidation. It starts at -1 (all bits), but
     * invalidateAll in init replaces that with 0x8000.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Included badge binding taken from slot 9 of the mapped views; unlike the other includes, it
     * is held here rather than passed to the superclass.
     */
    val layoutRouteDistanceBadge: RoutePlanningCardBinding
    /**
     * Each callback forwards to _internalCallbackOnClick with the id given in init; the id, not
     * the field name, decides which action runs.
     */
    val mapLegendCallback: OnClickListener
    val userLocationCallback: OnClickListener
    val closeCallback: OnClickListener
    val searchAreaCallback: OnClickListener
    val presetFiltersCallback: OnClickListener
    val favoritesCallback: OnClickListener
    val recommendCallback: OnClickListener

    /**
     * Public entry point: maps 11 views from the inflated root using sIncludes, then hands the
     * array to the private constructor.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 11, sIncludes, null))

    init {
        // Registers the included card binding as a child of this binding, the same step that is
        // repeated below for the badge, toolbar and panel bindings.
        setContainedBinding(innerBinding)
        // Tags were used by mapBindings to locate these views and are cleared once the views are
        // held in fields.
        searchButton.tag = null
        fabButton.tag = null
        cardView.tag = null
        (os[0] as ConstraintLayout?)?.tag = null
        // Slot 9 must hold a RoutePlanningCardBinding; the non-null cast throws if the layout
        // lacks that include.
        layoutRouteDistanceBadge = os[9] as RoutePlanningCardBinding
        setContainedBinding(layoutRouteDistanceBadge)
        presetFiltersButton.tag = null
        sidebar.tag = null
        setContainedBinding(toolbarBinding)
        setContainedBinding(panelBinding)
        horizontalProgress.tag = null
        // Stores this binding on the root view so it can be looked up again from the view.
        setRootTag(view)
        // listeners
        mapLegendCallback = OnClickListener(this, 4)
        userLocationCallback = OnClickListener(this, 5)
        // closeCallback carries id 1, which the click switch maps to SearchThisAreaClicked;
        // executeBindings attaches it to the inner card's root.
        closeCallback = OnClickListener(this, 1)
        searchAreaCallback = OnClickListener(this, 6)
        presetFiltersCallback = OnClickListener(this, 2)
        favoritesCallback = OnClickListener(this, 3)
        recommendCallback = OnClickListener(this, 7)
        // Must run after the callbacks exist: it sets the 0x8000 bit and schedules the first
        // executeBindings, which attaches them to views.
        invalidateAll()
    }

    /**
     * Bit 0x2000 is part of every route-planning mask in executeBindings (0xa010, 0xa100, 0xa400,
     * 0xa800, 0xa000), so a new or null model re-reads all of its observables; setVariable routes
     * id 49 here.
     */
    override fun setRoutePlanningViewModel(viewModel: RoutePlanningViewModel?) {
        this.routePlanningViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2000L
        }
        notifyPropertyChanged(49)
        requestRebind()
    }

    /**
     * Bit 0x4000 is part of 0xc002, 0xc004, 0xc008, 0xc080 and 0xc000, so all finder reads rerun
     * and the child bindings receive the new model; setVariable routes id 64 here.
     */
    override fun setFinderViewModel(viewModel: FinderViewModel?) {
        this.finderViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    /**
     * Receives every click with the id set in init. Each branch reads finderViewModel at click
     * time and does nothing when it is null, so the listeners never need rebinding when the view
     * model changes.
     */
    override fun _internalCallbackOnClick(id: Int, v: View?) {
        when(id) {
            1 -> {
                val vm = finderViewModel
                if (vm != null) {
                    // Hides the refresh button before the search event is dispatched.
                    vm.refreshButtonVisibility.value = false
                    vm.dispatchEvent(SearchThisAreaClicked)
                }
            }
            2 -> {
                val vm = finderViewModel
                if (vm != null) {
                    // Advances the stored filter to its next preset and saves it back through the
                    // same filter manager.
                    val f = vm.applyFilterUseCase.filterManager
                    val filter = f.getFilter()
                    filter.selectNextPreset()
                    f.saveFilter(filter)
                }
            }
            3 -> {
                val vm = finderViewModel
                if (vm != null) {
                    vm.dispatchEvent(FavoritesClicked)
                }
            }
            4 -> {
                val vm = finderViewModel
                if (vm != null) {
                    vm.dispatchEvent(MapLegendClicked)
                }
            }
            5 -> {
                val vm = finderViewModel
                if (vm != null) {
                    val drawerState = vm.followState
                    // While charging stations are still loading, the refresh button is shown
                    // again.
                    if (vm.chargingStationsService.loading.value) {
                        vm.refreshButtonVisibility.value = true
                    }
                    // Offline always falls back to DEFAULT_STATE. Online, null or DEFAULT goes to
                    // FOLLOW, FOLLOW goes to TILTED_FOLLOW, and TILTED_FOLLOW goes back to FOLLOW.
                    // Repeated presses starting from DEFAULT therefore give FOLLOW, TILTED,
                    // FOLLOW, TILTED.
                    val newState = if (!vm.applicationContext.isConnected()) {
                        FollowState.DEFAULT_STATE
                    } else {
                        when (drawerState.get()) {
                            null -> FollowState.FOLLOW_STATE
                            FollowState.DEFAULT_STATE -> FollowState.FOLLOW_STATE
                            FollowState.FOLLOW_STATE -> FollowState.TILTED_FOLLOW_STATE
                            FollowState.TILTED_FOLLOW_STATE -> FollowState.FOLLOW_STATE
                        }
                    }
                    // Setting followState also fires observer slot 7, which sets bit 0x80, so the
                    // sidebar button state is rebound on the next pass.
                    drawerState.set(newState)
                    vm.dispatchEvent(MapStateChangedEvent(newState, true))
                }
            }
            6 -> {
                val vm = finderViewModel
                if (vm != null) {
                    // Starts route planning with null as the first argument and the current search
                    // box text, which may itself be null.
                    vm.dispatchEvent(StartRoutePlanning(null, vm.searchBoxInputField.get()))
                }
            }
            7 -> {
                val vm = finderViewModel
                if (vm != null) {
                    vm.dispatchEvent(RecommendClicked)
                }
            }
        }
    }

    /**
     * Snapshots and clears the dirty bits under the lock, then handles each group only when its
     * mask overlaps the snapshot. Each mask combines an observable's bit, its owning model's bit
     * and 0x8000; for example, 0xa010 = 0x8000 | 0x2000 | optionsVisible 0x10. Reads go into
     * locals first, view writes follow, and child bindings run last.
     */
    override fun executeBindings() {
        val dirtyFlags: Long
        var viewModelGetPendingRequestRequest: LoadState? = null
        var viewModelGetSecondaryMetricValueBoolean = false
        var viewModelIsMapLoadedValueBoolean = false
        var androidXDatabindingViewDataBindingSafeUnboxIntFilterIconB = 0
        var androidXDatabindingViewDataBindingSafeUnboxIntLocationButtonVisibilityB = 0
        var viewModelDrawerStateB: FollowState? = null
        var partnerColorsIconsWhiteDynamic: Int? = null
        var partnerColorsSurfaceBrandSecondarySolid: Int? = null
        var partnerColorsButtonsDefaultColor: Int? = null
        var partnerColorsButtonsPrimaryForeground: Int? = null
        var safeUnboxPartnerColorsIconsWhiteDynamic = 0
        var themeColorsAccent = 0
        var themeColorsBorder = 0
        var themeColorsDivider = 0
        var themeColorsText = 0
        var themeColorsBackground = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Clearing before reading means a change arriving mid-pass sets a fresh bit and
            // triggers another pass instead of being lost.
            mDirtyFlags = 0
        }
        val viewModel = routePlanningViewModel
        val viewModel1 = finderViewModel
        var optionsVisibleB = false
        var optionsVisibleB1 = false
        // 0xad10 is the union of the four route-planning masks below, so their reads are skipped
        // together when none of them applies.
        if ((dirtyFlags and 0xad10L) != 0L) {
                if ((dirtyFlags and 0xa010L) != 0L) {

                        // read viewModel.optionsVisible
                        val optionsVisible = viewModel?.optionsVisible
                    // Re-registers slot 4 on every pass so the binding follows whichever
                    // ObservableBoolean the current model holds; with a null model the
                    // registration is dropped and the value defaults to false.
                    updateRegistration(4, optionsVisible)

                        optionsVisibleB = optionsVisible?.get() ?: false
                }
                if ((dirtyFlags and 0xa100L) != 0L) {

                        // read viewModel.isLoading
                        val viewModelIsLoading = viewModel?.isLoading
                    updateRegistration(8, viewModelIsLoading)

                        optionsVisibleB1 = viewModelIsLoading?.get() ?: false
                }
                if ((dirtyFlags and 0xa400L) != 0L) {

                        // read viewModel.routeState
                        val viewModelGetSecondaryMetric = viewModel?.routeState
                    // StateFlows use the Ktx registration; a null flow or null value unboxes to
                    // false.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 10, viewModelGetSecondaryMetric)

                        viewModelGetSecondaryMetricValueBoolean = safeUnbox(viewModelGetSecondaryMetric?.value)
                }
                if ((dirtyFlags and 0xa800L) != 0L) {

                        // read viewModel.loadingState
                        val viewModelGetPendingRequest = viewModel?.loadingState
                    updateRegistration(11, viewModelGetPendingRequest)

                        // Stays null when there is no view model, and the progress bar branch
                        // below then hides the bar.
                        viewModelGetPendingRequestRequest = viewModelGetPendingRequest?.get()
                }
        }
        // ThemeStore flows are global, so only their own bits (0x20, 0x200) or a full invalidation
        // trigger these reads, never a change of view model.
        if ((dirtyFlags and 0x8020L) != 0L) {

                // read ThemeStore.prineNoFlow
                val prineNoPrineNoFlow = ThemeStore.prineNoFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 5, prineNoPrineNoFlow)

                // Every step is null-safe: a missing flow value leaves the four partner colors
                // null and the unboxed icon color 0.
                val prineNoPrineNoFlowValue = prineNoPrineNoFlow.value
                val partnerColors = prineNoPrineNoFlowValue?.partnerColors
                val partnerColorsIcons = partnerColors?.icons
                val partnerColorsSurface = partnerColors?.surface
                val partnerColorsButtons = partnerColors?.buttons
                partnerColorsIconsWhiteDynamic = partnerColorsIcons?.whiteDynamic
                partnerColorsSurfaceBrandSecondarySolid = partnerColorsSurface?.brandSecondarySolid
                partnerColorsButtonsDefaultColor = partnerColorsButtons?.defaultt
                partnerColorsButtonsPrimaryForeground = partnerColorsButtons?.primaryForeground
                safeUnboxPartnerColorsIconsWhiteDynamic = safeUnbox(partnerColorsIconsWhiteDynamic)
        }
        if ((dirtyFlags and 0x8200L) != 0L) {

                // read ThemeStore.themeFlow
                val themeStoreThemeFlow = ThemeStore.themeFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 9, themeStoreThemeFlow)

                val themeStoreThemeFlowValue = themeStoreThemeFlow?.value
                val sheetColors = themeStoreThemeFlowValue?.sheetColors
                val paletteColors = themeStoreThemeFlowValue?.paletteColors
                val buttonColors = themeStoreThemeFlowValue?.buttonColors
                // A missing color group leaves 0 in its locals, and those zeros are still passed
                // to the views below.
                if (sheetColors != null) {
                    themeColorsAccent = sheetColors.stopCount
                    themeColorsBorder = sheetColors.stopCount
                }
                if (paletteColors != null) {
                    themeColorsDivider = paletteColors.divider
                }
                if (buttonColors != null) {
                    themeColorsText = buttonColors.text
                    themeColorsBackground = buttonColors.background
                }
        }
        // 0xc08e is the union of the four finder masks, with bits 0x2, 0x4, 0x8 and 0x80 alongside
        // 0x4000 and 0x8000.
        if ((dirtyFlags and 0xc08eL) != 0L) {
                if ((dirtyFlags and 0xc002L) != 0L) {

                        // read viewModel1.filterIcon
                        val viewModelGetFilterIcon = viewModel1?.filterIcon
                    updateRegistration(1, viewModelGetFilterIcon)

                        // A null model or field yields 0, which is later applied as a background
                        // color.
                        androidXDatabindingViewDataBindingSafeUnboxIntFilterIconB = viewModelGetFilterIcon?.get() ?: 0
                }
                if ((dirtyFlags and 0xc004L) != 0L) {

                        // read viewModel1.isMapLoaded
                        val viewModelIsMapLoaded = viewModel1?.showRefreshButton
                    // This reads showRefreshButton; its value decides whether the inner card's
                    // root is visible.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelIsMapLoaded)

                        viewModelIsMapLoadedValueBoolean = safeUnbox(viewModelIsMapLoaded?.value)
                }
                if ((dirtyFlags and 0xc008L) != 0L) {

                        // read viewModel1.locationButtonVisibility
                        val viewModelGetLocationButtonVisibility = viewModel1?.locationButtonVisibility
                    updateRegistration(3, viewModelGetLocationButtonVisibility)

                        androidXDatabindingViewDataBindingSafeUnboxIntLocationButtonVisibilityB = viewModelGetLocationButtonVisibility?.get() ?: 0
                }
                if ((dirtyFlags and 0xc080L) != 0L) {

                        // read viewModel1.drawerState
                        val viewModelGetDrawerState = viewModel1?.followState
                    updateRegistration(7, viewModelGetDrawerState)

                        // Null when unset; the sidebar write below substitutes DEFAULT_STATE.
                        viewModelDrawerStateB = viewModelGetDrawerState?.get()
                }
        }
        // Listeners, button type and test id are set only on a full invalidation; the callbacks
        // are fixed objects, so later passes need not touch them.
        if ((dirtyFlags and 0x8000L) != 0L) {
            innerBinding.root.setOnClickListener(closeCallback)
            searchButton.setOnClickListener(recommendCallback)
            searchButton.setButtonType(ButtonVariant.PRIMARY)
            ViewUtils.setTestId(searchButton, "charge_map.recommendation.recommend_button")
            fabButton.setOnClickListener(searchAreaCallback)
            presetFiltersButton.setPresetFiltersButtonClickListener(presetFiltersCallback)
            sidebar.setFavoritesListButtonClickListener(favoritesCallback)
            sidebar.setMapLegendButtonClickListener(mapLegendCallback)
            sidebar.setUserLocationButtonClickListener(userLocationCallback)
        }
        if ((dirtyFlags and 0xc004L) != 0L) {
            ViewUtils.visibleIf(innerBinding.root, viewModelIsMapLoadedValueBoolean)
        }
        if ((dirtyFlags and 0xa400L) != 0L) {
            // A single flag drives all three views: it hides the search button and toolbar and
            // shows the planning panel.
            ViewUtils.goneIf(searchButton, viewModelGetSecondaryMetricValueBoolean)
            ViewUtils.goneIf(toolbarBinding.root, viewModelGetSecondaryMetricValueBoolean)
            ViewUtils.visibleIf(panelBinding.root, viewModelGetSecondaryMetricValueBoolean)
        }
        if ((dirtyFlags and 0x8020L) != 0L) {
            val fabButton: FloatingActionButton = this.fabButton
            // FAB tints are applied only when the partner color exists; otherwise the FAB keeps
            // its current tint.
            if (partnerColorsButtonsDefaultColor != null) {
                fabButton.setBackgroundTintList(ColorStateList.valueOf(partnerColorsButtonsDefaultColor))
            }
            val fabButton1: ImageView = this.fabButton
            if (partnerColorsButtonsPrimaryForeground != null) {
                fabButton1.setImageTintList(ColorStateList.valueOf(partnerColorsButtonsPrimaryForeground))
            }

            // Unlike the FAB tints, these setters always run and receive 0 or null when partner
            // colors are missing.
            presetFiltersButton.setColorSelected(safeUnboxPartnerColorsIconsWhiteDynamic)
            sidebar.setIconsTintColor(partnerColorsIconsWhiteDynamic)
            horizontalProgress.setProgressBarColor(partnerColorsSurfaceBrandSecondarySolid)
        }
        if ((dirtyFlags and 0xa010L) != 0L) {
            ViewUtils.visibleIf(fabButton, optionsVisibleB)
        }
        if ((dirtyFlags and 0x8200L) != 0L) {
            // All three ripple colors come from themeColorsAccent, while the sidebar icons use
            // themeColorsBorder.
            fabButton.setRippleColor(themeColorsAccent)
            presetFiltersButton.setRippleColor(themeColorsAccent)

            presetFiltersButton.setTextColorActive(themeColorsText)
            presetFiltersButton.setTextColorInactive(themeColorsBackground)


            sidebar.setDividersColor(themeColorsDivider)
            sidebar.setIconsColor(themeColorsBorder)
            sidebar.setRippleColor(themeColorsAccent)
        }
        if ((dirtyFlags and 0xc002L) != 0L) {
            // The one filterIcon int serves as the card background, the unselected preset color
            // and the sidebar button background.
            cardView.setCardBackgroundColor(androidXDatabindingViewDataBindingSafeUnboxIntFilterIconB)
            presetFiltersButton.setColorUnselected(androidXDatabindingViewDataBindingSafeUnboxIntFilterIconB)
            sidebar.setButtonsBackgroundColor(androidXDatabindingViewDataBindingSafeUnboxIntFilterIconB)
        }
        if ((dirtyFlags and 0xa100L) != 0L) {
            ViewUtils.visibleIf(this.layoutRouteDistanceBadge.root, optionsVisibleB1)
        }
        if ((dirtyFlags and 0xa000L) != 0L) {
            // Only the view model bit or a full invalidation passes the model down; changes inside
            // the model are handled by the children's own observers.
            this.layoutRouteDistanceBadge.setRoutePlanningViewModel(viewModel)
            this.panelBinding.setRoutePlanningViewModel(viewModel)
        }
        if ((dirtyFlags and 0xc008L) != 0L) {
            // Passes the locationButtonVisibility value as the selected preset position, or 0 when
            // it is absent.
            presetFiltersButton.setPresetFiltersPositionSelected(androidXDatabindingViewDataBindingSafeUnboxIntLocationButtonVisibilityB)
        }
        if ((dirtyFlags and 0xc080L) != 0L) {
            sidebar.setChangeButtonState(viewModelDrawerStateB ?: FollowState.DEFAULT_STATE)
        }
        if ((dirtyFlags and 0xc000L) != 0L) {
            this.toolbarBinding.setFinderViewModel(viewModel1)
            this.panelBinding.setFinderViewModel(viewModel1)
        }
        // Draws a bar anchored at its left edge. LOADING shows it and grows it from 0 to a quarter
        // width. COMPLETED, if the bar is visible, grows it by a further full width (0.25 to 1.25)
        // and then hides it while keeping its space. FAILED removes it and stops the animation,
        // and null or any other state just removes it.
        if ((dirtyFlags and 0xa800L) != 0L) {
            val horizontalProgress: MobHorizontalProgress = this.horizontalProgress
            val binding = horizontalProgress.binding
            // show, grow or hide the progress bar depending on the request state
            when (viewModelGetPendingRequestRequest) {
                LoadState.FAILED -> {
                    horizontalProgress.visibility = View.GONE
                    horizontalProgress.binding.spinnerView.animate().cancel()
                }
                LoadState.LOADING -> {
                    horizontalProgress.visibility = View.VISIBLE
                    binding.spinnerView.pivotX = 0F
                    binding.spinnerView.scaleX = 0F
                    binding.spinnerView.animate().scaleXBy(0.25F)
                }
                LoadState.COMPLETED -> {
                    // Skipped when the bar is not visible, for example when COMPLETED follows a
                    // FAILED that already removed it.
                    if (horizontalProgress.visibility == View.VISIBLE) {
                        binding.spinnerView.pivotX = 0F
                        binding.spinnerView.animate().scaleXBy(1F).withEndAction { horizontalProgress.visibility = View.INVISIBLE }
                    }
                }
                else ->
                    horizontalProgress.visibility = View.GONE
            }
        }
        // Children bind after this binding has handed them their view models, so they use the
        // current models in the same pass.
        executeBindingsOn(this.toolbarBinding)
        executeBindingsOn(this.panelBinding)
        executeBindingsOn(this.layoutRouteDistanceBadge)
        executeBindingsOn(this.innerBinding)
    }

    /**
     * True if this binding or any of its four child bindings has unapplied changes; the lock
     * guards only this object's flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true
        }
        if (this.panelBinding.hasPendingBindings()) {
            return true
        }
        if (this.layoutRouteDistanceBadge.hasPendingBindings()) {
            return true
        }
        if (this.innerBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x8000, which every mask in executeBindings includes, so the
            // next pass re-reads everything and re-attaches the listeners.
            mDirtyFlags = 0x8000L
        }
        this.toolbarBinding.invalidateAll()
        this.panelBinding.invalidateAll()
        this.layoutRouteDistanceBadge.invalidateAll()
        this.innerBinding.invalidateAll()
        requestRebind()
    }

    // fieldId 0 means that all properties of the observed object changed
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        // Local ids match the registration slots used in executeBindings, and each handler sets
        // bit 1 shl id; for example, slot 7 (followState) sets 0x80.
        when (localFieldId) {
            0 -> {
                return onChangeInnerBinding(`object` as CardImageBinding?, fieldId)
            }
            1 -> {
                return onChangeViewModelFilterIcon(`object` as ObservableInt?, fieldId)
            }
            2 -> {
                return onChangeViewModelIsMapLoaded(`object` as StateFlow<*>?, fieldId)
            }
            3 -> {
                return onChangeViewModelLocationButtonVisibility(`object` as ObservableInt?, fieldId)
            }
            4 -> {
                return onChangeViewModelOptionsVisible(`object` as ObservableBoolean?, fieldId)
            }
            5 -> {
                return onChangeViewModelPrineNoFlow(`object` as StateFlow<*>?, fieldId)
            }
            6 -> {
                return onChangeToolbarBinding(`object` as FinderToolbarBinding?, fieldId)
            }
            7 -> {
                return onChangeViewModelDrawerState(`object` as ObservableField<*>?, fieldId)
            }
            8 -> {
                return onChangeViewModelIsLoading(`object` as ObservableBoolean?, fieldId)
            }
            9 -> {
                return onChangeViewModelThemeFlow(`object` as StateFlow<*>?, fieldId)
            }
            10 -> {
                return onChangeViewModelSecondaryMetric(`object` as MutableStateFlow<*>?, fieldId)
            }
            11 -> {
                return onChangeViewModelPendingRequest(`object` as ObservableField<*>?, fieldId)
            }
            12 -> {
                return onChangePanelBinding(`object` as RoutePlanningBinding?, fieldId)
            }
        }
        return false
    }

    private fun onChangeInnerBinding(
        InnerBinding: CardImageBinding?,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0, a change of the whole object, counts as dirty; any other field id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelFilterIcon(
        ViewModelFilterIcon: ObservableInt?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsMapLoaded(
        ViewModelIsMapLoaded: StateFlow<*>?,
        fieldId: Int
    ): Boolean {
        // Bit 0x4 makes mask 0xc004 match, which reruns the showRefreshButton read and the inner
        // card visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelLocationButtonVisibility(
        ViewModelLocationButtonVisibility: ObservableInt?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelOptionsVisible(
        ViewModelOptionsVisible: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPrineNoFlow(
        ViewModelPrineNoFlow: StateFlow<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeToolbarBinding(
        ToolbarBinding: FinderToolbarBinding?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelDrawerState(
        ViewModelDrawerState: ObservableField<*>?,
        fieldId: Int
    ): Boolean {
        // Bit 0x80 reruns the followState read and the sidebar button state through mask 0xc080.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsLoading(
        ViewModelIsLoading: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelThemeFlow(
        ViewModelThemeFlow: StateFlow<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSecondaryMetric(
        ViewModelSecondaryMetric: MutableStateFlow<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPendingRequest(
        ViewModelPendingRequest: ObservableField<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x800 drives the progress bar branch through mask 0xa800.
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    private fun onChangePanelBinding(
        PanelBinding: RoutePlanningBinding?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    /**
     * Passes the owner to all four children so their own StateFlow registrations can collect the
     * same way this binding's do.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner)
        this.panelBinding.setLifecycleOwner(lifecycleOwner)
        this.layoutRouteDistanceBadge.setLifecycleOwner(lifecycleOwner)
        this.innerBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Returns false for unknown ids so a caller can tell that the variable does not belong to this
     * layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (49 == variableId) {
            setRoutePlanningViewModel(variable as RoutePlanningViewModel?)
        } else if (64 == variableId) {
            setFinderViewModel(variable as FinderViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        /**
         * Records which views contain includes so that mapBindings can create the child bindings
         * in the right slots.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts
        init {
            sIncludes = ViewDataBinding.IncludedLayouts(11)
            // View 0 holds the badge and search-this-area includes at slots 9 and 10; view 1 holds
            // the two searchbar includes at slots 7 and 8.
            sIncludes.setIncludes(0,
                arrayOf<String>("layout_route_distance_badge", "layout_finder_search_this_area_button"),
                intArrayOf(9, 10), intArrayOf(R.layout.layout_route_distance_badge, R.layout.layout_finder_search_this_area_button))
            sIncludes.setIncludes(1,
                arrayOf<String>("layout_charging_station_searchbar_destination", "layout_charging_station_searchbar_planning"),
                intArrayOf(7, 8), intArrayOf(R.layout.layout_charging_station_searchbar_destination, R.layout.layout_charging_station_searchbar_planning))
        }
    }
}
