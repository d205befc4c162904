/*
 * Shows a car-app grid of five filter options with an action strip, and redraws whenever the
 * filter state emits. The init block builds a CarFilterModel from the filter holder obtained
 * through a Hilt entry point and registers the screen as its own lifecycle observer, which is what
 * makes onStart and onResume run. onGetTemplate rebuilds the whole template on every call, and
 * click handling is passed to ClickActionHandler and FilterActionClick, both of which receive this
 * screen. onStart starts a single collector whose emissions call invalidate, so the host asks for
 * a fresh template.
 */
package app.filter.ui

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.TrackingUtils
import app.auto.permission.ClickActionHandler
import dagger.hilt.android.EntryPointAccessors
import com.bravara.ev.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FilterScreen(carContext: CarContext) : Screen(carContext), DefaultLifecycleObserver {

    /**
     * Assigned in init because it needs the application's component and this screen's
     * lifecycleScope.
     */
    val viewModel: CarFilterModel

    /**
     * Kept so that a later onStart reuses the running collector instead of launching another.
     */
    private var filterJob: Job? = null

    init {
        val application = carContext.applicationContext
        // The component is read from the application context, and its filterManager is the state
        // the model works on.
        val appComponent = EntryPointAccessors.fromApplication(application, AppComponent::class.java)
        viewModel = CarFilterModel(appComponent.getFilterSearchState().filterManager, lifecycleScope)
        // The marker identifies this screen in the screen stack, so marker-based navigation such
        // as popTo can target it.
        marker = "FilterScreen"
        // Without this registration, the onStart and onResume overrides below would never be
        // called.
        lifecycle.addObserver(this)
    }

    override fun onGetTemplate(): Template {
        val listBuilder = ItemList.Builder()
        // The list order is the order of the tiles in the grid.
        val poiAttributes: List<FilterItem> = listOf(
            FilterItem(
                R.drawable.ic_android_auto_enbw_fastcharger,
                R.string.android_auto_filter_enbw_fast_charge_title,
                CarFilterOption.QuickChargeEnBW,
            ),
            FilterItem(
                R.drawable.ic_android_auto_fastcharger,
                R.string.android_auto_filter_fast_charge_title,
                CarFilterOption.QuickCharge,
            ),
            FilterItem(
                R.drawable.ic_android_auto_open_24_7,
                R.string.android_auto_filter_opening_hours_title,
                CarFilterOption.AlwaysOpen,
            ),
            FilterItem(
                R.drawable.ic_android_auto_available_charger,
                R.string.android_auto_filter_only_available_title,
                CarFilterOption.OnlyAvailable,
            ),
            FilterItem(
                R.drawable.ic_android_auto_ac_filter,
                R.string.android_auto_filter_ac_title,
                CarFilterOption.AC,
            ),
        )
        for (poiAttribute in poiAttributes) {
            val gridItemBuilder = GridItem.Builder()
            val iconCompat = IconCompat.createWithResource(carContext, poiAttribute.imageRes)
            val carIcon = CarIcon.Builder(iconCompat).build()
            gridItemBuilder.setImage(carIcon)
            gridItemBuilder.setTitle(carContext.getString(poiAttribute.titleId))
            // Each tile gets its own handler holding its FilterItem, so a click carries the option
            // that was tapped.
            gridItemBuilder.setOnClickListener(ClickActionHandler(4, this, poiAttribute))
            listBuilder.addItem(gridItemBuilder.build())
        }
        val gridBuilder = GridTemplate.Builder()
        val baseTemplate = listBuilder.build()
        gridBuilder.setSingleList(baseTemplate)
        val action = ActionStrip.Builder()
        action.addAction(
            Action.Builder()
                .run {
                    setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_kw)).build())
                    // The second argument tells the two strip actions apart: 0 for this icon
                    // action and 1 for the details button below.
                    setOnClickListener(FilterActionClick(this@FilterScreen, 0))
                    build()
                },
        )
        action.addAction(
            Action.Builder()
                .run {
                    setTitle(carContext.getString(R.string.android_auto_filter_details_button))
                    setOnClickListener(FilterActionClick(this@FilterScreen, 1))
                    build()
                },
        )
        val actionStrip = action.build()
        gridBuilder.setActionStrip(actionStrip)
        val headerTitle = carContext.getString(R.string.charge_map_filter_title_bar_title)
        gridBuilder.setTitle(headerTitle)
        // Action.BACK gives the host's standard back navigation in the header.
        gridBuilder.setHeaderAction(Action.BACK)
        return gridBuilder.build()
    }

    override fun onStart(owner: LifecycleOwner) {
        val filterState: StateFlow<*> = viewModel.filterState
        // The elvis operator keeps an existing job, while repeatOnLifecycle stops collecting below
        // STARTED and restarts when the screen is started again.
        filterJob = filterJob ?: lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Emitted values are ignored; each one only triggers invalidate, which leads to a
                // new onGetTemplate call.
                filterState.collect { invalidate() }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Because this runs on every resume, each return to the screen is tracked as another view.
        TrackingUtils.trackScreenView("filter_androidAuto")
    }

}
