/*
 * Car screen that lists filter toggles in sections, with reset and apply actions in its action
 * strip. The init block builds a CarFilterState from injected dependencies. It then listens on the
 * state's event channel while the screen is started, and pops to the root screen when the filter
 * screen is closed. onGetTemplate groups the state's entries by FilterGroup, one section per
 * group. Toggle and action clicks go back into filterState through FilterToggleListener and
 * FilterActionClickListener.
 */
package carfilter

import app.analytics.TrackingUtils
import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SectionedItemList
import androidx.car.app.model.Template
import androidx.car.app.model.Toggle
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.stations.LocationAwareScreen
import charging.ChargingPowerLevel
import com.bravara.ev.R
import dagger.hilt.android.EntryPointAccessors
import filteroptions.FilterOptionsSource
import filterstate.CarFilterState
import app.injection.AppComponent2
import app.startup.PricePreferencesHolder
import app.preferences.PreferencesStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class FilterDetailScreen(
    carContext: CarContext
) : LocationAwareScreen(carContext, 15000, 500f), DefaultLifecycleObserver {

    /**
     * Resolved from the application context at construction, so the init block below can read its
     * providers.
     */
    val appComponent: AppComponent2 =
        EntryPointAccessors.fromApplication(carContext.applicationContext, AppComponent2::class.java)
    /**
     * Built once in init. The listeners reach it through this screen, and onGetTemplate reads its
     * filter and entries.
     */
    val filterState: CarFilterState

    init {
        val component = appComponent
        val filter = component.getFilterSearchState().filterManager.getFilter()
        val unitConverter = component.getUnitConverter()
        val optionsSource = FilterOptionsSource(component.filterConfigRepositoryProvider.get() as PricePreferencesHolder)
        val preferences = component.preferencesStoreProvider.get() as PreferencesStore
        // filter and filterStore come from the same filterManager. buildFilterEntries is called
        // only after filter, unitConverter, optionsSource and preferences are assigned in this
        // apply block.
        filterState = CarFilterState().apply {
            this.filter = filter
            this.filterStore = component.getFilterSearchState().filterManager
            this.unitConverter = unitConverter
            this.optionsSource = optionsSource
            this.preferences = preferences
            carFilterEntries = buildFilterEntries()
            // Channel() with no capacity argument is a rendezvous channel, so a send suspends
            // until the collector below receives it.
            eventChannel = Channel()
        }

        marker = "DetailsFilterScreen"
        // Registered so that onResume below runs on this screen's lifecycle.
        lifecycle.addObserver(this)

        val events = filterState.eventChannel.receiveAsFlow()
        lifecycleScope.launch {
            // Collection stops when the screen drops below STARTED and restarts when it returns,
            // so a sender waits while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect { event ->
                    when (event) {
                        // Only FilterScreenClosed is acted on; every other event is ignored here.
                        FilterScreenClosed -> {
                            screenManager.popToRoot()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Logs a screen view on every resume, not only the first.
        TrackingUtils.trackScreenView("filter_detail_androidAuto")
    }

    override fun onGetTemplate(): Template {
        val template = ListTemplate.Builder()

        val imageApplyAndClose =
            IconCompat.createWithResource(carContext, R.drawable.ic_android_auto_ok)
        val iconApplyAndClose = CarIcon.Builder(imageApplyAndClose).build()

        // Reset passes index 1 and apply passes index 0, because FilterActionClickListener treats
        // 0 as apply and anything else as reset.
        val actionResetToDefault = Action.Builder()
            .setTitle(carContext.getString(R.string.operator_action_sheet_action_reset_to_default))
            .setOnClickListener(
                FilterActionClickListener(
                    screen = this,
                    index = 1
                )
            )
            .build()
        val actionApplyAndClose = Action.Builder()
            .setIcon(iconApplyAndClose)
            .setOnClickListener(
                FilterActionClickListener(
                    screen = this,
                    index = 0
                )
            )
            .build()

        template
            .setHeaderAction(Action.BACK)
            .setTitle(carContext.getString(R.string.charge_map_filter_title_bar_title))
            .setActionStrip(
                ActionStrip.Builder()
                    .addAction(actionResetToDefault)
                    .addAction(actionApplyAndClose)
                    .build()
            )

        // groupBy keeps the order in which each group first appears in carFilterEntries, so the
        // sections follow that order.
        val map = filterState.carFilterEntries.groupBy { it.grouping }
        for (filterGroupers in map) {
            // A null minPower counts as 0.0. Elvis binds tighter than >, so this compares
            // (minPower ?: 0.0) with the threshold.
            val shouldShowStationsGroup = filterGroupers.key == FilterGroup.Plugin &&
                    filterState.filter.minPower ?: 0.0 > ChargingPowerLevel.CHARGING_PERFORMANCE_GR_50KW.valueButtonPower
            val itemList =
                if (shouldShowStationsGroup) {
                    // For the Plugin group above the power threshold, only CHAdeMO and CCS rows
                    // are kept; other groups pass through whole.
                    filterGroupers.value.filter { item -> item.type in listOf(StationFeature.CHAdeMO, StationFeature.CCS) }
                } else {
                    filterGroupers.value
                }

            val items = itemList.map {
                Row.Builder().apply {
                    // The title comes from the string resource, else the literal title, else the
                    // price limit section title when both are null.
                    val title = it.titleId?.let { id ->
                        carContext.getString(id)
                    } ?: it.title
                        ?: carContext.getString(R.string.charge_map_filter_section_station_price_limit_title)
                    setTitle(title)
                    it.textId?.let { id ->
                        addText(carContext.getString(id))
                    }
                    // Rows without an iconId get no image.
                    it.iconId?.let { icon ->
                        setImage(
                            CarIcon.Builder(
                                IconCompat.createWithResource(carContext, icon)
                            ).build(),
                            /* imageType = */ 2
                        )
                    }
                    // Inactive items render as plain rows with no toggle, so they cannot be
                    // switched here.
                    if (it.isActive) {
                        setToggle(
                            Toggle.Builder(FilterToggleListener(this@FilterDetailScreen, it))
                                .setChecked(it.isSelected)
                                .build()
                        )
                    }
                }
            }

            // Each group becomes one titled section. The when below is used as a value, so it must
            // cover every FilterGroup.
            template.addSectionedList(
                SectionedItemList.create(
                    /* itemList = */ ItemList.Builder().apply {
                        for (item in items) {
                            addItem(item.build())
                        }
                    }.build(),
                    /* header = */ carContext.getString(
                        when (filterGroupers.key) {
                            FilterGroup.StationsGroup -> R.string.charge_map_filter_section_station_price_group_title
                            FilterGroup.Availability -> R.string.charge_map_filter_section_additional_title
                            FilterGroup.Authentication -> R.string.charge_map_filter_section_compatibility_authentication_types_title
                            FilterGroup.Plugin -> R.string.charge_map_filter_section_compatibility_plug_types_title
                            FilterGroup.PriceLimit -> R.string.charge_map_filter_section_station_price_limit_title
                        }
                    )
                )
            )
        }
        return template.build()
    }

    /**
     * This screen never asks for location permission itself.
     */
    override fun shouldRequestPermission(): Boolean = false
}
