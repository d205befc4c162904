/*
 * Shows the charging stations found around a searched place in a PlaceListMapTemplate anchored on
 * that place. The init block builds a PlaceSearchController in the lifecycle scope plus the IO
 * dispatcher. It launches two coroutines in lifecycleScope that take the controller's results and
 * resultStream with the STARTED state, and it starts the search at once. onGetTemplate reads the
 * results each time the host asks: null shows loading and a list becomes station rows. The screen
 * observes its own lifecycle, so onStop cancels a running search and onStart restarts one only
 * when no results exist and none is running.
 */
package app.carsearch2

import android.location.Location
import android.os.RemoteException
import android.util.Log

import androidx.car.app.constraints.ConstraintManager
import androidx.car.app.model.Action
import androidx.car.app.model.CarLocation
import androidx.car.app.model.Place
import androidx.car.app.model.PlaceListMapTemplate
import androidx.car.app.model.Template
import androidx.car.app.CarContext
import androidx.car.app.versioning.CarAppApiLevels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle

import dagger.hilt.android.EntryPointAccessors
import app.carsearch.CoroutineLambda
import app.carsearch.PlaceToSearch
import app.charging9.ChargingStationRepository
import app.chargingstations.ChargingStationLookup
import app.checkout2.ProfileSyncManager
import app.connection.LoginState
import app.car.session.StationDetailsScreen
import app.chargingstations.model.Location2
import app.injection.AppComponent2
import app.stations.LocationAwareScreen
import app.stations.StationRowsBuilder
import app.ui.MultiStepContinuation
import app.ui7.AppUiUtils
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import nearbystations.NearbyStationsDependencies

class PlaceSearchScreen(carContext: CarContext, private val placeToSearch: PlaceToSearch) :
    LocationAwareScreen(carContext, 15000, 500.0f), DefaultLifecycleObserver {

    private val component: NearbyStationsDependencies =
        EntryPointAccessors.fromApplication(carContext.applicationContext, NearbyStationsDependencies::class.java)

    private val controller: PlaceSearchController

    init {
        val appComponent = component as AppComponent2
        val dispatcher = appComponent.getIoDispatcher()
        val scope = lifecycleScope
        val repository = appComponent.chargingStationRepositoryProvider.get() as ChargingStationRepository
        val lookup = ChargingStationLookup(repository, 0)
        val filter = appComponent.getFilterSearchState().filterManager.getFilter()
        // Adding the IO dispatcher runs the search off the main thread, while lifecycleScope still
        // cancels it when the screen is destroyed.
        controller = PlaceSearchController(scope + dispatcher, lookup, filter)
        // Other screens can pop back to this one through ScreenManager.popTo with this marker.
        marker = "SearchResultScreen"
        // Registering makes onStart and onStop below fire. The search below is launched before the
        // screen reaches STARTED, and the check in onStart keeps it from being launched twice.
        lifecycle.addObserver(this)
        lifecycleScope.launch(
            block = MultiStepContinuation(
                controller.results,
                this,
                Lifecycle.State.STARTED,
                null,
                this,
                10
            )
        )
        lifecycleScope.launch(
            block = CoroutineLambda(
                controller.resultStream,
                this,
                Lifecycle.State.STARTED,
                null,
                this,
                carContext,
                2
            )
        )
        controller.search(placeToSearch)
    }

    private val placeName = placeToSearch.text

    override fun onGetTemplate(): Template {
        val builder = PlaceListMapTemplate.Builder()
        builder.setHeaderAction(Action.BACK)
        // Read once: the search sets the results from the IO dispatcher while the template is built.
        val list = controller.results.value
        // Null results show the loading indicator; an empty list shows an empty item list instead.
        builder.setLoading(list == null)
        // The current-location control depends on lastLocation, so the location callbacks below
        // invalidate the template.
        builder.setCurrentLocationEnabled(lastLocation != null)
        val carContext = this.carContext
        val apiLevel = carContext.carAppApiLevel
        if (apiLevel == CarAppApiLevels.UNKNOWN) {
            throw IllegalStateException("Car App API level hasn't been established yet")
        }
        // From API level 6 on, ask the host whether it refreshes the template itself
        val driverDistractionBySelfEnabled = if (apiLevel >= CarAppApiLevels.LEVEL_6) {
            val manager = carContext.getCarService(ConstraintManager::class.java)
            try {
                // A failed host call counts as false. Either way the app falls back to
                // registering its own refresh delegate.
                manager.isAppDrivenRefreshEnabled
            } catch (e: RemoteException) {
                Log.w(
                    "CarApp",
                    "Failed to retrieve if the host supports appDriven Refresh, using defaults",
                    e,
                )
                false
            }
        } else {
            false
        }
        if (!driverDistractionBySelfEnabled) {
            // Without host-driven refresh, the host's refresh request calls invalidate, which
            // makes the host fetch a new template from onGetTemplate.
            builder.setOnContentRefreshListener { invalidate() }
        }
        // Rows are built only once results exist, and each row opens that station's details.
        if (list != null) {
            val loginState: LoginState = StationRowsBuilder.loginState
            val appComponent = component as AppComponent2
            builder.setItemList(
                StationRowsBuilder.buildItemList(
                    carContext,
                    list as List<Location2>,
                    appComponent.getUnitConverter(),
                    AppUiUtils.wrapCarContext(carContext),
                    appComponent.profileProviderHolder.get() as ProfileSyncManager,
                    { station -> openStationDetails(station) }
                )
            )
        }
        // The anchor is the searched place, not a station from the results.
        val location: LatLng = placeToSearch.latLng
        val carLocation = CarLocation.create(location.latitude, location.longitude)
        val placeRow = Place.Builder(carLocation)
        builder.setAnchor(placeRow.build())
        return builder.build()
    }

    override fun onLocationChanged(location: Location) {
        // Rebuilding the template updates the current-location control after each location fix.
        invalidate()
    }

    override fun onLocationUnavailable() {
        invalidate()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Relaunches only a search that ended without results, such as one cancelled by onStop
        // before it published. Results that have finished are kept across stop and start.
        if (controller.results.value == null && controller.searchJob?.isActive != true) {
            controller.search(placeToSearch)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val searchJob = controller.searchJob
        if (searchJob != null) {
            // Results are not cleared here, so a completed list survives to the next start.
            searchJob.cancel()
        }
    }

    override fun shouldRequestPermission(): Boolean = false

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
