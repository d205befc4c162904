package app.car.favorites

import android.location.Location
import androidx.car.app.model.Action
import androidx.car.app.model.CarLocation
import androidx.car.app.model.Place
import androidx.car.app.model.c1_2
import androidx.car.app.model.k0_2
import androidx.car.app.model.l0_2
import androidx.car.app.q_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.f1_2
import androidx.lifecycle.j
import app.analytics.TrackingUtils
import app.chargingstations.ChargingStationLookup
import app.connection.LoginState
import app.connection.LoginSupport
import app.injection.AppComponent2
import app.stations.LocationAwareScreen
import app.stations.StationRowsBuilder
import app.ui7.AppUiUtils
import com.bravara.ev.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import menu2.MenuObserver
import app.automation.model.n_2

class FavoritesScreen(carContext: q_2) :
	LocationAwareScreen(carContext, 15000, 500f), j {

	val dependencies: FavoritesDependencies = n_2.m(carContext.applicationContext, FavoritesDependencies::class.java)

	val loader = FavoritesLoader(
		coroutineScope = f1_2.h(this) + (dependencies as AppComponent2).ioDispatcher,
		source = ChargingStationLookup((dependencies as AppComponent2).chargingStationRepository.get(), 1)
	)

	private var loginState: LoginState = LoginSupport.instance.currentState()

	private val title = carContext.getString(R.string.android_auto_menu_favorites)
	private val loginObserver = MenuObserver(this, 1)

	init {
		b.a(this)
        e = "FavoritesScreen"
		// StateFlow emits its current value first, so e() also runs for the initial null.
		f1_2.h(this).launch {
			loader.items.collect {
                e()
            }
		}
		f1_2.h(this).launch {
			loader.locationFlow.onEach { e() }.collect()
		}
	}

	override fun f(): c1_2 {
		val builder = l0_2()
		// True only until the loader publishes a list; an empty list already sets it false.
		builder.b = loader.items.value == null
		builder.d(title)
		builder.b(Action.BACK)
		builder.a = hasLocationPermission()
		// Without a known location no Place is set.
		lastLocation?.let { location ->
			val place = k0_2(CarLocation.create(location))
			builder.g = Place(place)
		}
		// Rows appear only once a list has arrived; every row click passes true to onItemClick.
		loader.items.value?.let { stations ->
			val appComponent = dependencies as AppComponent2
			val rows = StationRowsBuilder.buildItemList(
				carContext,
				stations,
				appComponent.getUnitConverter(),
				AppUiUtils.wrapMediaSession(carContext),
				appComponent.profileSyncManager.get(),
				{ onItemClick(true, it) }
			)
			builder.c(rows)
		}
		return builder.a()
	}

	/**
	 * This screen never asks for permission itself; hasLocationPermission() above only reports it.
	 */
	override fun shouldRequestPermission(): Boolean {
		return false
	}

	/**
	 * Each fix cancels the pending load and starts a new one.
	 */
	override fun onLocationChanged(location: Location) {
		loader.updateLocation(location)
	}

	override fun onLocationUnavailable() {
		e()
	}

	/**
	 * Login changes while paused go unobserved; loginState itself is read once at construction.
	 */
	override fun onPause(owner: d0_2) {
		LoginSupport.instance.deleteObserver(loginObserver)
	}

	override fun onResume(owner: d0_2) {
		TrackingUtils.trackScreenView("favorites_androidAuto")
		LoginSupport.instance.addObserver(loginObserver)
	}

	/**
	 * Stopping cancels an in-flight load; items keeps its last value.
	 */
	override fun onStop(owner: d0_2) {
		loader.loadJob?.cancel()
	}
}
