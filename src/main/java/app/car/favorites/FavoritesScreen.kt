/*
 * Shows favourite charging stations on a place-list map template in the car app. Location updates
 * from the LocationAwareScreen base are passed to FavoritesLoader. Its item flow is collected on
 * the lifecycle scope to invalidate the screen, and onGetTemplate then rebuilds the template from
 * the current items. A null value shows the loading state, and a list becomes station rows. The
 * login observer is registered only while the screen is resumed, and the running load is cancelled
 * on stop.
 */
package app.car.favorites

import android.location.Location
import androidx.car.app.model.Action
import androidx.car.app.model.CarLocation
import androidx.car.app.model.Place
import androidx.car.app.model.PlaceListMapTemplate
import androidx.car.app.model.Template
import androidx.car.app.CarContext
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.DefaultLifecycleObserver
import app.analytics.TrackingUtils
import app.auto.screen.ErrorMessageScreen
import app.car.session.StationDetailsScreen
import app.charging9.ChargingStationRepository
import app.chargingstations.ChargingStationLookup
import app.chargingstations.model.Location2
import app.checkout2.ProfileSyncManager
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
import dagger.hilt.android.EntryPointAccessors

class FavoritesScreen(carContext: CarContext) :
	LocationAwareScreen(carContext, 15000, 500f), DefaultLifecycleObserver {

	val dependencies: FavoritesDependencies = EntryPointAccessors.fromApplication(carContext.applicationContext, FavoritesDependencies::class.java)

	/**
	 * lifecycleScope ends the requests when this screen's lifecycle is destroyed, and the IO
	 * dispatcher keeps the lookup off the main thread.
	 */
	val loader = FavoritesLoader(
		coroutineScope = lifecycleScope + (dependencies as AppComponent2).getIoDispatcher(),
		source = ChargingStationLookup((dependencies as AppComponent2).chargingStationRepositoryProvider.get() as ChargingStationRepository, 1)
	)

	/**
	 * This is read once at construction, and nothing in this class updates it afterwards.
	 */
	var loginState: LoginState = LoginSupport.sharedState.loginState

	private val title = carContext.getString(R.string.android_auto_menu_favorites)
	private val loginObserver = MenuObserver(this, 1)

	init {
		lifecycle.addObserver(this)
        marker = "FavoritesScreen"
		// StateFlow emits its current value first, so invalidate() also runs for the initial null.
		lifecycleScope.launch {
			loader.items.collect {
                invalidate()
            }
		}
		lifecycleScope.launch {
			loader.locationFlow.onEach { invalidate() }.collect()
		}
	}

	override fun onGetTemplate(): Template {
		val builder = PlaceListMapTemplate.Builder()
		// Only null means loading. An empty list ends the loading state and is passed on as empty
		// rows.
		builder.setLoading(loader.items.value == null)
		builder.setTitle(title)
		builder.setHeaderAction(Action.BACK)
		builder.setCurrentLocationEnabled(hasLocationPermission())
		// The map is anchored at the last known location when there is one; otherwise no anchor is
		// set.
		lastLocation?.let { location ->
			val place = Place.Builder(CarLocation.create(location))
			builder.setAnchor(place.build())
		}
		loader.items.value?.let { stations ->
			val appComponent = dependencies as AppComponent2
			val rows = StationRowsBuilder.buildItemList(
				carContext,
				stations,
				appComponent.getUnitConverter(),
				AppUiUtils.wrapCarContext(carContext),
				appComponent.profileProviderHolder.get() as ProfileSyncManager,
				{ onItemClick(true, it) }
			)
			builder.setItemList(rows)
		}
		return builder.build()
	}

	override fun shouldRequestPermission(): Boolean {
		return false
	}

	override fun onLocationChanged(location: Location) {
		loader.updateLocation(location)
	}

	/**
	 * No request is made without a location. The items keep their last value, so a screen that
	 * never loaded keeps showing the loading state.
	 */
	override fun onLocationUnavailable() {
		invalidate()
	}

	override fun onPause(owner: LifecycleOwner) {
		LoginSupport.sharedState.deleteObserver(loginObserver)
	}

	override fun onResume(owner: LifecycleOwner) {
		TrackingUtils.trackScreenView("favorites_androidAuto")
		LoginSupport.sharedState.addObserver(loginObserver)
	}

	override fun onStop(owner: LifecycleOwner) {
		// Cancelling leaves the items as they were. If the first load is cancelled, the value
		// stays null until a new location arrives.
		loader.loadJob?.cancel()
	}

	/**
	 * Opens the station's details. A true result from there (the favourite was changed) closes this
	 * screen too and returns to the menu.
	 */
	fun onItemClick(loadOnStart: Boolean, station: Location2) {
		screenManager.pushForResult(StationDetailsScreen(carContext, station, loadOnStart)) {
			if (it == true) {
				// popTo removes every screen above the one marked "PointOfInterestsScreen".
				screenManager.popTo("PointOfInterestsScreen")
			}
		}
	}

	/**
	 * After a log-out the not-logged-in message is shown; MenuObserver posts this to the main
	 * thread. Leaving the message returns to the menu.
	 */
	fun showNotLoggedIn() {
		screenManager.pushForResult(ErrorMessageScreen(carContext, title, FavoritesEmptyState.NotLoggedIn)) {
			screenManager.popTo("PointOfInterestsScreen")
		}
	}
}
