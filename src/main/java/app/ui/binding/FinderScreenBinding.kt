/*
 * Binds the finder screen layout by reading theme colors from ThemeStore's StateFlow and three
 * scroll-state observables from the FinderViewModel, and writing them to the hint text, root
 * background, content frame insets and two container visibilities. Setters and change callbacks
 * only OR bits into dirtyFlags under the lock and schedule a rebind. executeBindings takes and
 * clears those bits, reads only the sources whose bits are set and writes only the views they
 * cover. It then runs the pending bindings of the six included layouts, which also share this
 * binding's lifecycle owner and are invalidated together with it.
 */
package app.ui.binding

import android.graphics.drawable.ColorDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.session2.ButtonColors
import app.session2.ColorPalette
import app.session2.ThemeColors
import app.session2.ThemeStore
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.map.locationpreview.LocationPreviewViewModel
import com.bravara.lib.mobile_ui.finder.FinderViewModel
import com.bravara.lib.mobile_ui.finder.routeplanning.RoutePlanningViewModel
import com.bravara.lib.mobile_ui.views.HinterView
import com.github.pengrad.mapscaleview.MapScaleView
import kotlinx.coroutines.flow.StateFlow

// The views and included layouts are mapped once by index and handed to the base binding.
class FinderScreenBinding private constructor(view: View, bindings: Array<Any?>) : MainScreenBinding(
        null, view,
        bindings[14] as View?, bindings[6] as HinterView?, bindings[8] as FinderItemBinding?,
        bindings[9] as AbstractComposeContainerBinding?, bindings[12] as ListItemBinding2?, bindings[11] as TabPanelBinding?,
        bindings[7] as FinderPanelBinding?, bindings[10] as AbstractComposeContainerBinding?,
        bindings[1] as FrameLayout?, bindings[15] as MapScaleView?, bindings[16] as MapScaleView?,
        bindings[3] as CoordinatorLayout?, bindings[0] as FrameLayout?
) {
    
    /**
     * Bits: 0x1 legend visibility, 0x2 details sheet, 0x4 theme flow, 0x8 legend sheet, 0x10
     * second details sheet, 0x20 charging station buttons, 0x40 fits system windows, 0x80
     * bspSwitchBanner, 0x100 overview sheet, 0x200 details visibility, 0x400 route planning model,
     * 0x1000 finder model, 0x2000 full rebind. The flags start with every bit set, and invalidateAll() narrows
     * them to 0x2000. Every access holds the lock on this.
     */
    var dirtyFlags: Long = -1L
    /**
     * Filled from slot 4 of the mapped views in init, after the base constructor has taken the
     * other slots; its visibility follows scrollStateClDetailsVisible.
     */
    val detailsContainer: LinearLayout
    /**
     * Filled from slot 5 in init; its visibility follows scrollStateNotAvailableStationsVisible.
     */
    val legendContainer: LinearLayout

    /**
     * Scans the inflated view tree into a 17-slot array, using sIncludes for the included layouts
     * and sViewsWithIds for views found by id, then hands that array to the private constructor.
     */
    constructor(view: View) : this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 17, sIncludes, sViewsWithIds))
    
    /**
     * The model is stored but not registered for change callbacks, so only replacing it (bit
     * 0x400) reaches executeBindings, which passes it to the charging station buttons; property 49
     * is the id that setVariable also routes here.
     */
    override fun setRoutePlanningViewModel(model: RoutePlanningViewModel?) {
        this.routePlanningViewModel = model
        synchronized(this) { dirtyFlags = dirtyFlags or 0x400L
        }
        notifyPropertyChanged(49)
        requestRebind()
    }
    
    /**
     * Bit 0x1000 is in every scroll-state mask, so a new finder model re-reads and re-registers
     * all three observables and is also handed to the banner and the buttons; property 64 is the
     * id that setVariable routes here.
     */
    override fun setFinderViewModel(model: FinderViewModel?) {
        this.finderViewModel = model
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1000L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }
    
    override fun executeBindings() {
        val dirtyFlags: Long
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // bindings run sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val routePlanningViewModel: RoutePlanningViewModel? = this.routePlanningViewModel
        val finderViewModel: FinderViewModel? = this.finderViewModel
        // Worked case: after invalidateAll() the flags are 0x2000, and 0x2004 and 0x2000 is
        // nonzero, so the theme is read; after setFinderViewModel alone they are 0x1000, the
        // result is 0, and the hint color and background are left untouched.
        val themeDirty = 0x2004L and dirtyFlags
        val selectedLabelColor: Int
        val backgroundColor: Int
        if (themeDirty != 0L) {
            val themeFlow: StateFlow<ThemeColors?>? = ThemeStore.themeFlow
            // Local id 2 ties the flow to onFieldChange case 2, so a newly emitted value sets bit
            // 0x4 and reruns this block.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, themeFlow)
            val themeColors: ThemeColors? = if (themeFlow != null) themeFlow.value else null
            val buttonColors: ButtonColors?
            val colorPalette: ColorPalette?
            if (themeColors != null) {
                buttonColors = themeColors.buttonColors
                colorPalette = themeColors.colorPalette
            } else {
                colorPalette = null
                buttonColors = null
            }
            // With no theme or no button colors the value falls back to 0, which setTextColor and
            // ColorDrawable treat as fully transparent.
            selectedLabelColor = if (buttonColors != null) buttonColors.labelColor else 0
            backgroundColor = if (colorPalette != null) colorPalette.background else 0
        } else {
            backgroundColor = 0
            selectedLabelColor = 0
        }
        val routeDirty = 0x2400L and dirtyFlags
        val legendVisibility: Int
        val fitsSystemWindows: Boolean
        val detailsVisibility: Int
        // 0x3241 is the union of the three masks below, so the whole block is skipped when neither
        // a scroll observable nor the finder model changed and no full rebind is pending.
        if (dirtyFlags and 0x3241L != 0L) {
            // Example: only the fits observable fired (0x40), so this mask 0x3001 gives 0 and
            // legendVisibility stays 0; the matching legendContainer write tests the same mask and
            // is skipped, so that default never reaches the view.
            legendVisibility = if (dirtyFlags and 0x3001L != 0L)
            {
                val legendObservable: androidx.databinding.ObservableInt? = if (finderViewModel != null) finderViewModel.scrollStateNotAvailableStationsVisible else null
                // Registering under local id 0 moves any earlier registration to the new
                // observable, or drops it when null, and later changes reach
                // onChangeLegendVisibility.
                updateRegistration(0, legendObservable)
                if (legendObservable != null) legendObservable.get() else 0
            }
            else
            {
                0
            }
            // Read through local id 6; a missing model or observable yields false.
            fitsSystemWindows = if (dirtyFlags and 0x3040L != 0L)
            {
                val fitsObservable: androidx.databinding.ObservableBoolean? = if (finderViewModel != null) finderViewModel.scrollStateLocationListVisible else null
                updateRegistration(6, fitsObservable)
                if (fitsObservable != null)
                {
                    fitsObservable.get()
                }
                else
                {
                    false
                }
            }
            else
            {
                false
            }
            detailsVisibility = if (dirtyFlags and 0x3200L != 0L)
            {
                val detailsObservable: androidx.databinding.ObservableInt? = if (finderViewModel != null) finderViewModel.scrollStateClDetailsVisible else null
                // Local id 9 links this observable to onChangeDetailsVisibility, which sets bit
                // 0x200.
                updateRegistration(9, detailsObservable)
                if (detailsObservable != null) detailsObservable.get() else 0
            }
            else
            {
                0
            }
        } else {
            fitsSystemWindows = false
            detailsVisibility = 0
            legendVisibility = 0
        }
        if (themeDirty != 0L) {
            hinterView.setTextColor(selectedLabelColor)
            rootFrame.setBackground(ColorDrawable(backgroundColor))
        }
        if (dirtyFlags and 0x3000L != 0L) {
            // Both included bindings receive the finder model when it is replaced and on a full
            // rebind.
            bspSwitchBanner.setViewModel(finderViewModel)
            chargingStationButtons.setFinderViewModel(finderViewModel)
        }
        if (routeDirty != 0L) {
            // The route planning model goes only to the charging station buttons.
            chargingStationButtons.setRoutePlanningViewModel(routePlanningViewModel)
        }
        if (dirtyFlags and 0x3040L != 0L) {
            val frame: View = contentFrame
            // requestApplyInsets asks for insets to be dispatched again under the new
            // fitsSystemWindows value, and the padding is set to zero in the same step.
            frame.setFitsSystemWindows(fitsSystemWindows)
            frame.requestApplyInsets()
            frame.setPadding(0, 0, 0, 0)
        }
        if (dirtyFlags and 0x3200L != 0L) {
            detailsContainer.setVisibility(detailsVisibility)
        }
        if (dirtyFlags and 0x3001L != 0L) {
            legendContainer.setVisibility(legendVisibility)
        }
        // Runs each included layout's pending bindings in this same pass, after the models above
        // have been handed to them.
        executeBindingsOn(chargingStationButtons)
        executeBindingsOn(bspSwitchBanner)
        executeBindingsOn(detailsSheet)
        executeBindingsOn(secondDetailsSheet)
        executeBindingsOn(overviewSheet)
        executeBindingsOn(legendSheet)
    }
    
    /**
     * Each included binding gets the same owner as this one, so whatever they observe follows the
     * screen's lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: androidx.lifecycle.LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        chargingStationButtons.setLifecycleOwner(lifecycleOwner)
        bspSwitchBanner.setLifecycleOwner(lifecycleOwner)
        detailsSheet.setLifecycleOwner(lifecycleOwner)
        secondDetailsSheet.setLifecycleOwner(lifecycleOwner)
        overviewSheet.setLifecycleOwner(lifecycleOwner)
        legendSheet.setLifecycleOwner(lifecycleOwner)
    }
    
    /**
     * Own flags are checked under the lock first; otherwise the included bindings are asked in
     * order and the first one with pending work answers true.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return if (chargingStationButtons.hasPendingBindings()) {
            true
        } else if (bspSwitchBanner.hasPendingBindings()) {
            true
        } else if (detailsSheet.hasPendingBindings()) {
            true
        } else if (secondDetailsSheet.hasPendingBindings()) {
            true
        } else if (overviewSheet.hasPendingBindings()) {
            true
        } else legendSheet.hasPendingBindings()
    }
    
    /**
     * Replaces the flags rather than ORing them: 0x2000 is in every mask executeBindings tests, so
     * that one bit redoes every block; each included binding is invalidated too before the rebind
     * is scheduled.
     */
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2000L
        }
        chargingStationButtons.invalidateAll()
        bspSwitchBanner.invalidateAll()
        detailsSheet.invalidateAll()
        secondDetailsSheet.invalidateAll()
        overviewSheet.invalidateAll()
        legendSheet.invalidateAll()
        requestRebind()
    }
    
    /**
     * Local ids are those passed to updateRegistration and updateStateFlowRegistration; each
     * handler accepts only fieldId 0, a whole-object change, and returns true so the base binding
     * schedules a rebind, while unknown ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeLegendVisibility(`object`, fieldId)
            1 -> return onChangeDetailsSheet(`object`, fieldId)
            2 -> return onChangeThemeFlow(`object`, fieldId)
            3 -> return onChangeLegendSheet(`object`, fieldId)
            4 -> return onChangeSecondDetailsSheet(`object`, fieldId)
            5 -> return onChangeChargingStationButtons(`object`, fieldId)
            6 -> return onChangeFitsSystemWindows(`object`, fieldId)
            7 -> return onChangeBspSwitchBanner(`object`, fieldId)
            8 -> return onChangeOverviewSheet(`object`, fieldId)
            9 -> return onChangeDetailsVisibility(`object`, fieldId)
        }
        return false
    }
    
    /**
     * Ids 49 and 64 go through the typed setters; any id not listed returns false, and a value of
     * the wrong type for a listed id fails at the cast with ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (49 == variableId) {
            setRoutePlanningViewModel(variable as RoutePlanningViewModel?)
        } else if (34 == variableId) {
            variable as LocationPreviewViewModel?
        } else if (64 == variableId) {
            setFinderViewModel(variable as FinderViewModel?)
        } else {
            return false
        }
        return true
    }
    
    /**
     * Same pattern as the other handlers: only fieldId 0 sets the bit, here 0x40, which
     * executeBindings tests with mask 0x3040 for the content frame.
     */
    private fun onChangeFitsSystemWindows(
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x40L
        }
        return true
    }
    
    /**
     * Sets 0x4, which together with 0x2000 forms the theme mask 0x2004.
     */
    private fun onChangeThemeFlow(
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x4L
        }
        return true
    }
    
    private fun onChangeLegendSheet(
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x8L
        }
        return true
    }
    
    /**
     * Sets 0x1, read by mask 0x3001 for legendContainer.
     */
    private fun onChangeLegendVisibility(
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }
    
    private fun onChangeDetailsSheet(
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }
    
    private fun onChangeSecondDetailsSheet(
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x10L
        }
        return true
    }
    
    private fun onChangeChargingStationButtons(
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x20L
        }
        return true
    }
    
    private fun onChangeBspSwitchBanner(
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x80L
        }
        return true
    }
    
    private fun onChangeOverviewSheet(
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x100L
        }
        return true
    }
    
    /**
     * Sets 0x200, read by mask 0x3200 for detailsContainer.
     */
    private fun onChangeDetailsVisibility(
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or 0x200L
        }
        return true
    }
    
    companion object {
        /**
         * Layout index 2 holds the charging station buttons and the banner in slots 7 and 8; index
         * 3 holds two detail sheets, the overview sheet and the legend sheet in slots 9 to 12,
         * with names and resource ids listed in slot order.
         */
        private val sIncludes: androidx.databinding.ViewDataBinding.IncludedLayouts
        val sViewsWithIds: SparseIntArray
        
        init {
            sIncludes = androidx.databinding.ViewDataBinding.IncludedLayouts(17)
            sIncludes.setIncludes(
                2,
                arrayOf<String>("layout_charging_station_buttons", "layout_bsp_switch_banner_main"),
                intArrayOf(7, 8),
                intArrayOf(R.layout.layout_charging_station_buttons, R.layout.layout_bsp_switch_banner_main)
            )
            sIncludes.setIncludes(
                3, arrayOf<String>(
                    "layout_sheet_details",
                    "layout_sheet_details",
                    "layout_sheet_overview",
                    "layout_sheet_legend"
                ),
                intArrayOf(9, 10, 11, 12),
                intArrayOf(
                    R.layout.layout_sheet_details, R.layout.layout_sheet_details, R.layout.layout_sheet_overview,
                    R.layout.layout_sheet_legend
                )
            )
            // These views are found by id rather than by binding tag and go to slots 13 to 16.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.frame_search_fragment_container, 13)
            sViewsWithIds.put(R.id.dim_layer, 14)
            sViewsWithIds.put(R.id.map_scale, 15)
            sViewsWithIds.put(R.id.map_scale_recommendation, 16)
        }
    }
    
    init {
        // Included bindings are attached as children through setContainedBinding so their changes
        // reach this binding; each one is checked for null first.
        hinterView.setTag(null)
        val bspSwitchBanner: androidx.databinding.ViewDataBinding? = this.bspSwitchBanner
        if (bspSwitchBanner != null) {
            setContainedBinding(bspSwitchBanner)
        }
        val detailsSheet: androidx.databinding.ViewDataBinding? = this.detailsSheet
        if (detailsSheet != null) {
            setContainedBinding(detailsSheet)
        }
        val legendSheet: androidx.databinding.ViewDataBinding? = this.legendSheet
        if (legendSheet != null) {
            setContainedBinding(legendSheet)
        }
        val overviewSheet: androidx.databinding.ViewDataBinding? = this.overviewSheet
        if (overviewSheet != null) {
            setContainedBinding(overviewSheet)
        }
        val chargingStationButtons: androidx.databinding.ViewDataBinding? = this.chargingStationButtons
        if (chargingStationButtons != null) {
            setContainedBinding(chargingStationButtons)
        }
        val secondDetailsSheet: androidx.databinding.ViewDataBinding? = this.secondDetailsSheet
        if (secondDetailsSheet != null) {
            setContainedBinding(secondDetailsSheet)
        }
        // Binding tags on the mapped views are cleared once mapping is done, and the root gets its
        // own tag through setRootTag.
        contentFrame.setTag(null)
        (bindings[2] as FrameLayout).setTag(null)
        detailsContainer = bindings[4] as LinearLayout
        detailsContainer.setTag(null)
        legendContainer = bindings[5] as LinearLayout
        legendContainer.setTag(null)
        sheetCoordinator.setTag(null)
        rootFrame.setTag(null)
        setRootTag(view)
        // Called last, after every field is assigned, so the first scheduled bind with flags
        // 0x2000 runs every block.
        invalidateAll()
    }
}
