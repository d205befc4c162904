/*
 * Shows nearby charging stations on a car-app place-list map, backed by a NearbyStationsModel
 * built from Hilt entry-point dependencies. Each location update starts a load. While the screen
 * is at least STARTED, every new station list calls invalidate, so onGetTemplate rebuilds the
 * template from the current list, and an empty-list request pushes EmptyScreen.
 */
package nearbystations

import android.location.Location
import androidx.car.app.CarContext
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
import app.auto.screens.EmptyScreen
import app.car.session.StationDetailsScreen
import app.charging9.ChargingStationRepository
import app.chargingstations.ChargingStationLookup
import app.checkout2.ProfileSyncManager
import app.injection.AppComponent2
import app.events.StationsRequest
import app.stations.LocationAwareScreen
import app.stations.StationRowsBuilder
import app.ui7.AppUiUtils
import com.bravara.ev.R
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class NearbyStationsScreen(
    carContext: CarContext,
) : LocationAwareScreen(carContext, 15000, 500.0f), DefaultLifecycleObserver {

    override fun shouldRequestPermission() = true

    private val entryPoint =
        EntryPoints.get(carContext.applicationContext, NearbyStationsDependencies::class.java) as AppComponent2
    /**
     * The model's loads and channel sends run on the IO dispatcher inside lifecycleScope, so they
     * end when the screen's lifecycle is destroyed.
     */
    private val viewModel =
        NearbyStationsModel(
            scope = lifecycleScope + entryPoint.getIoDispatcher(),
            stationsSource = ChargingStationLookup(
                entryPoint.chargingStationRepositoryProvider.get() as ChargingStationRepository,
                0,
            ),
            filter = entryPoint.createFilterState().lastFilter,
        )

    private val title = carContext.getString(R.string.android_auto_menu_nearby_charging_stations)

    init {
        marker = "NearbyStationsScreen"
        // Registering itself as an observer is what makes onStop run and cancel an unfinished
        // load.
        lifecycle.addObserver(this)

        val collectionScope = lifecycleScope
        collectionScope.launch {
            // Collection runs only while STARTED; on each restart the StateFlow replays its
            // current value, so the screen is redrawn with the latest list.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stations.collect {
                    invalidate()
                }
            }
        }

        collectionScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // While the screen is stopped nothing receives, so a pending send from the model
                // stays suspended until the screen starts again or its scope is cancelled.
                viewModel.requestsFlow.collect {
                    // Only ShowEmptyList is handled; any other request is dropped.
                    if (it == StationsRequest.ShowEmptyList) showEmptyList()
                }
            }
        }
    }

    override fun onGetTemplate(): Template {
        val builder = PlaceListMapTemplate.Builder()
        builder.setTitle(title)

        builder.setHeaderAction(Action.BACK)
        // A null list shows loading and sets no item list; any non-null list, even an empty one,
        // turns loading off and becomes rows.
        builder.setLoading(viewModel.stations.value == null)
        builder.setCurrentLocationEnabled(true)

        val list = viewModel.stations.value
        if (list != null) {
            builder.setItemList(
                StationRowsBuilder.buildItemList(
                    carContext,
                    list,
                    entryPoint.getUnitConverter(),
                    AppUiUtils.wrapCarContext(carContext),
                    entryPoint.profileProviderHolder.get() as ProfileSyncManager,
                    { station ->
                        // A row opens the station's details; a true result (the favourite was
                        // changed) returns to the menu.
                        screenManager.pushForResult(StationDetailsScreen(carContext, station, true)) {
                            if (it == true) screenManager.popTo("PointOfInterestsScreen")
                        }
                    },
                )
            )
        }

        // The map is anchored on the last known location only once one exists.
        lastLocation?.let {
            builder.setAnchor(Place.Builder(CarLocation.create(it)).build())
        }

        return builder.build()
    }

    override fun onLocationChanged(location: Location) {
        // Every update starts a fresh search for the new position, and loadStations cancels the
        // previous one.
        viewModel.loadStations(location)
    }

    override fun onLocationUnavailable() {
        // No search starts here; the template is rebuilt from the current state, so a null list
        // keeps showing loading.
        invalidate()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Only the running load is cancelled; a later loadStations call starts a new one.
        viewModel.locationJob?.cancel()
    }

    /**
     * The empty-list screen's button result ("EmptyScreen") is handed on to the screen that opened
     * this one, which then opens the filter.
     */
    private fun showEmptyList() {
        screenManager.pushForResult(EmptyScreen(carContext, title)) { result ->
            if (result != null) {
                setResult(result)
                screenManager.pop()
            }
        }
    }
}
