package app.carsearch2

import android.location.Location
import android.os.RemoteException
import android.util.Log

import androidx.car.app.constraints.a_2
import androidx.car.app.model.Action
import androidx.car.app.model.CarLocation
import androidx.car.app.model.OnContentRefreshDelegateImpl
import androidx.car.app.model.Place
import androidx.car.app.model.c1_2
import androidx.car.app.model.k0_2
import androidx.car.app.model.l0_2
import androidx.car.app.q_2
import androidx.car.app.u_2
import androidx.car.app.utils.k_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.f1_2
import androidx.lifecycle.j
import androidx.lifecycle.m1_2
import androidx.lifecycle.w_2

import app.automation.model.ViewBindingAdapters
import app.carapp.HostCallLambda
import app.carsearch.CoroutineLambda
import app.carsearch.PlaceToSearch
import app.charging9.ChargingStationRepository
import app.chargingstations.ChargingStationLookup
import app.checkout2.ProfileSyncManager
import app.connection.LoginState
import app.image.ColorSchemeFactory
import app.injection.AppComponent2
import app.stations.LocationAwareScreen
import app.stations.StationRowsBuilder
import app.ui.MultiStepContinuation
import app.ui7.AppUiUtils
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import nearbystations.NearbyStationsComponent

class PlaceSearchScreen(carContext: q_2, private val placeToSearch: PlaceToSearch) :
    LocationAwareScreen(carContext, 15000, 500.0f), j {

    private val component: NearbyStationsComponent =
        ViewBindingAdapters.get(carContext.applicationContext, NearbyStationsComponent::class.java) as NearbyStationsComponent

    private val controller: PlaceSearchController

    init {
        val appComponent = component as AppComponent2
        val dispatcher = appComponent.getIoDispatcher()
        val scope = f1_2.h(this)
        val repository = appComponent.binding0.get() as ChargingStationRepository
        val lookup = ChargingStationLookup(repository, 0)
        val filter0 = appComponent.getFilterSearchState().a.a()
        // Searches launched by the controller run on the dispatcher from getIoDispatcher, within
        // this screen's scope.
        controller = PlaceSearchController(scope + dispatcher, lookup, filter0)
        e = "SearchResultScreen"
        b.a(this)
        f1_2.h(this).launch(
            MultiStepContinuation(
                controller.results,
                this,
                w_2.STARTED,
                null,
                this,
                10
            )
        )
        f1_2.h(this).launch(
            CoroutineLambda(
                controller.resultStream,
                this,
                w_2.STARTED,
                null,
                this,
                carContext,
                2
            )
        )
        // resultStream is a rendezvous channel, so anything the search sends waits until the
        // collector launched above receives it.
        controller.search(placeToSearch)
    }

    private val placeName = placeToSearch.text

    override fun buildTemplate(): c1_2 {
        val builder = l0_2()
        builder.b(Action.BACK)
        // Stays true while no result list has arrived yet; an empty list counts as arrived.
        builder.b = controller.results.value == null
        builder.a = lastLocation != null
        val carContext = this.a
        val apiLevel = carContext.e
        // Zero means the host has not yet negotiated an API level, so the constraints query below
        // cannot be answered.
        if (apiLevel == 0) {
            throw IllegalStateException("Car App API level hasn't been established yet")
        }
        // From API level 6 on, ask the host whether it refreshes the template itself
        val driverDistractionBySelfEnabled = if (apiLevel >= 6) {
            val d1: m1_2 = carContext.d
            // Throws if no service is registered under "constraints".
            val clazz = d1.e["constraints"] as Class<*>?
                ?: throw IllegalArgumentException("The name 'constraints' does not correspond to a car service")
            val manager = d1.y(clazz) as a_2
            try {
                val hostDispatcher = manager.b
                val hostCall = HostCallLambda(10)
                // A null reply counts as false, and so does a RemoteException below. Either way
                // the app falls back to registering its own refresh delegate.
                val enabled = k_2.j("isAppDrivenRefreshEnabled") {
                    u_2.g(hostDispatcher, "isAppDrivenRefreshEnabled", hostCall)
                } as Boolean?
                enabled == true
            } catch (e1: RemoteException) {
                Log.w(
                    "CarApp",
                    "Failed to retrieve if the host supports appDriven Refresh, using defaults",
                    e1,
                )
                false
            }
        } else {
            false
        }
        if (!driverDistractionBySelfEnabled) {
            // Installed only when the host does not report app-driven refresh as enabled.
            builder.h = OnContentRefreshDelegateImpl.create(com.google.gson.internal.d_2(this, 3))
        }
        val list = controller.results.value
        // Rows are built only once results exist; an empty list still yields an empty item list.
        if (list != null) {
            val loginState: LoginState = StationRowsBuilder.loginState
            val appComponent = component as AppComponent2
            builder.c(
                StationRowsBuilder.buildItemList(
                    carContext,
                    list,
                    appComponent.getUnitConverter(),
                    AppUiUtils.wrapMediaSession(carContext),
                    appComponent.profileProviderHolder.get() as ProfileSyncManager,
                    ColorSchemeFactory(this, 9)
                )
            )
        }
        // The place marker always uses the searched place's coordinates, not the device's last
        // location.
        val location: LatLng = placeToSearch.latLng
        val carLocation = CarLocation.create(location.latitude, location.longitude)
        val placeRow = k0_2(carLocation)
        builder.g = Place(placeRow)
        return builder.a()
    }

    override fun onLocationChanged(location: Location) {
        e()
    }

    override fun onLocationUnavailable() {
        e()
    }

    /**
     * Cancels any search still running, so no further results are published after the screen
     * stops.
     */
    override fun onStop(owner: d0_2) {
        val h = controller.searchJob
        if (h != null) {
            h.cancel()
        }
    }

    override fun shouldRequestPermission(): Boolean = false
}
