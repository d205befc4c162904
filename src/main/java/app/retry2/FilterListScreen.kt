/*
 * Shows charging stations that match a fixed filter near the car's position, as a place list map
 * on the car screen. It passes a 15 000 ms update interval and a 500 m minimum distance to the
 * location-aware base screen. Each location change starts a search in StationSearch, each new
 * result invalidates the screen, and onGetTemplate rebuilds the template from the latest results.
 * Search errors arrive as events and are shown as long toasts. Both collectors run only while the
 * screen is started, and stopping the screen cancels the running search.
 */
package app.retry2

import android.location.Location
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.model.Action
import androidx.car.app.model.CarLocation
import androidx.car.app.model.Place
import androidx.car.app.model.PlaceListMapTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.charging9.ChargingStationRepository
import app.chargingstations.ChargingStationLookup
import app.chargingstations.model.Location2
import app.checkout2.ProfileSyncManager
import app.filter.ui.AppComponent
import app.injection.AppComponent2
import app.stations.LocationAwareScreen
import app.stations.StationRowsBuilder
import app.car.session.StationDetailsScreen
import app.ui7.AppUiUtils
import com.bravara.ev.R
import com.bravara.lib.domain.commons.filtering.Filter
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

internal class FilterListScreen(
    carContext: CarContext,
    private val filter: Filter,
    customTitle: String?
) : LocationAwareScreen(
    context = carContext,
    updateIntervalMs = 15_000,
    minDistanceMeters = 500f
),
    DefaultLifecycleObserver {

    override fun shouldRequestPermission(): Boolean = true

    private val appComponent = EntryPoints.get(carContext.applicationContext, AppComponent::class.java)
    /**
     * Search coroutines run in the screen's lifecycle scope on the IO dispatcher, so they end when
     * that scope is cancelled with the lifecycle.
     */
    private val viewModel = StationSearch(
        coroutineScope = lifecycleScope + (appComponent as AppComponent2).getIoDispatcher(),
        stationRepository = ChargingStationLookup(
            (appComponent as AppComponent2).chargingStationRepositoryProvider.get() as ChargingStationRepository,
            0
        )
    )
    private val title = customTitle
        ?: carContext.getString(R.string.android_auto_menu_nearby_charging_stations)

    init {
        marker = "FilterListScreen"
        // Registering as an observer is what makes onStop below get called.
        lifecycle.addObserver(this)
        // Each result triggers a redraw. Collecting only while STARTED skips redraws when hidden,
        // and because a StateFlow replays its latest value, the list is redrawn on return.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.results.collect { invalidate() }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { error ->
                    CarToast.makeText(carContext, error.message.orEmpty(), CarToast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onGetTemplate(): Template {
        return PlaceListMapTemplate.Builder().apply {
                setTitle(title)
                setHeaderAction(Action.BACK)
                // Results stay null until the first search finishes, so the list shows loading
                // until then. An empty list, such as the one emitted for no plug types, ends
                // loading with no rows.
                setLoading(viewModel.results.value == null)
                setCurrentLocationEnabled(hasLocationPermission())

                viewModel.results.value?.let {

                    setItemList(
                        StationRowsBuilder.buildItemList(
                            carContext,
                            it,
                            (appComponent as AppComponent2).getUnitConverter(),
                            AppUiUtils.wrapCarContext(carContext),
                            (appComponent as AppComponent2).profileProviderHolder.get() as ProfileSyncManager,
                            { station -> openStationDetails(station) }
                        )
                    )
                }
                // Anchors the map on the last known location, if one exists.
                lastLocation?.let {
                    setAnchor(Place.Builder(CarLocation.create(it)).build())
                }
            }.build()
    }

    /**
     * Each update replaces any running search, so only the newest position's results are shown.
     */
    override fun onLocationChanged(location: Location) {
        viewModel.search(location, filter)
    }

    /**
     * No search is started here; the screen is only redrawn with whatever results it already has.
     */
    override fun onLocationUnavailable() {
        invalidate()
    }

    /**
     * Cancels an in-flight search; the next location change after the screen restarts begins a new
     * one.
     */
    override fun onStop(owner: LifecycleOwner) {
        viewModel.searchJob?.cancel()
    }

    /**
     * A row opens the station's details; a true result (the favourite was changed) returns to the
     * menu.
     */
    private fun openStationDetails(station: Location2) {
        screenManager.pushForResult(StationDetailsScreen(carContext, station, true)) {
            if (it == true) {
                screenManager.popTo("PointOfInterestsScreen")
            }
        }
    }
}
