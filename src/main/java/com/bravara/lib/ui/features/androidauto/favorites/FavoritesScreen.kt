/*
 * Shows the user's favorite stations on an Android Auto place-list map and keeps them current as
 * location and login state change. A view model built from a Hilt entry point exposes two flows:
 * favorites, whose emissions only trigger a template rebuild, and load events, which push error,
 * unavailable or empty-state screens. Location fixes and login changes both lead to
 * viewModel.refresh, while onGetTemplate reads the latest favorites value directly. The login
 * observer lives from onResume to onPause, and the view model is stopped in onStop.
 */
package com.bravara.lib.ui.features.androidauto.favorites

import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.CarLocation
import androidx.car.app.model.Place
import androidx.car.app.model.PlaceListMapTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import carfavorites.FavoritesEntryPoint
import carfavorites.FavoritesViewModel
import carfavorites.MessageScreen
import carfavorites.MessageType
import com.bravara.lib.ui.features.androidauto.common.LocationAwareCarScreen
import com.bravara.lib.ui.features.androidauto.error.GenericErrorScreen
import com.bravara.lib.ui.features.androidauto.error.UnavailableScreen
import com.bravara.lib.ui.features.androidauto.stationdetails.StationDetailsScreen
import dagger.hilt.EntryPoints
import java.util.Observer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import loading.LoadState
import login.LoginHolder
import login.LoginManager
import resources.R
import stationlist.StationListBuilder
import stations.Station
import tracking.Analytics
import util.isNull

class FavoritesScreen(
    carContext: CarContext
) : LocationAwareCarScreen(
    carContext
), DefaultLifecycleObserver {

    private val repository = EntryPoints.get(carContext.applicationContext, FavoritesEntryPoint::class.java)
    /**
     * The scope is the screen's lifecycleScope combined with the repository's coroutine context;
     * where both define the same element, the repository's wins.
     */
    private val viewModel = FavoritesViewModel(
        lifecycleScope + repository.coroutineContext(),
        repository.favoritesRepository()
    )
    private val title: String = carContext.getString(R.string.favorites)
    private var locationEnabled = false
    /**
     * Baseline taken at construction, so the observer reacts only to a real change of state.
     */
    private var loginState: LoginManager.State = LoginHolder.manager().currentState()

    /**
     * Only notifications from a LoginManager are handled. Example: stored LOGGED_IN, new
     * NOT_LOGGED_IN gives valueChanged true and the not-logged-in screen; a repeated NOT_LOGGED_IN
     * notification does nothing.
     */
    private val loginObserver = Observer { o, _ ->
        if (o is LoginManager) {
            val newState = o.currentState()
            val valueChanged = newState != loginState
            loginState = newState
            if (valueChanged) {
                observeLocationState(newState)
            }
        }
    }

    init {
        setMarker("FavoritesScreen")
        // Without this registration the onResume, onPause and onStop overrides below would never
        // be called.
        lifecycle.addObserver(this)
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED and restarts on return; emissions
            // are not used directly, since onGetTemplate reads the current value.
            viewModel.favorites()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .onEach { invalidate() }
                .collect()
        }
        lifecycleScope.launch {
            viewModel.events()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    // Any other LoadState falls through this when and is ignored.
                    when (it) {
                        is LoadState.NetworkError,
                        is LoadState.ServerError,
                        is LoadState.UnknownError -> {
                            screenManager.pushForResult(
                                GenericErrorScreen(carContext, title),
                                onResultListener@{ result ->
                                    when (result as GenericErrorScreen.Result) {
                                        // Retry reloads with whatever location the screen holds at
                                        // that moment.
                                        GenericErrorScreen.Result.TRY_AGAIN -> viewModel.refresh(location)
                                        GenericErrorScreen.Result.ABORT -> screenManager.j()
                                    }
                                }
                            )
                        }

                        is LoadState.Unavailable -> {
                            screenManager.push(
                                UnavailableScreen(
                                    carContext,
                                    title
                                ) { screenManager.popTo("PointOfInterestsScreen") })
                        }

                        is LoadState.Empty -> {
                            // The message comes from the cached loginState: LOGGED_IN gives
                            // NoFavorites, any other state gives NotLoggedIn.
                            screenManager.pushForResult(
                                MessageScreen(
                                    carContext,
                                    title,
                                    if (isLoggedIn()) MessageType.NoFavorites else MessageType.NotLoggedIn
                                )
                            ) { screenManager.popTo("PointOfInterestsScreen") }
                        }
                    }
                }
                .collect()
        }
    }

    override fun isLocationRequired(): Boolean = locationEnabled

    override fun onLocationChanged(location: Location) = viewModel.refresh(location)

    /**
     * Only rebuilds the template; no reload is started.
     */
    override fun onLocationLost(location: Location?) = invalidate()

    override fun onGetTemplate(): Template {
        // While the favorites value is null the template shows loading and gets no item list; once
        // a list arrives, even an empty one, loading turns off and the list is set below.
        val builder = PlaceListMapTemplate.Builder()
            .setLoading(favoriteStations().isNull())
            .setTitle(title)
            .setHeaderAction(Action.BACK)
            .setCurrentLocationEnabled(isCurrentLocationEnabled())
        // With no known location the map has no anchor.
        location?.let { builder.setAnchor(Place.Builder(CarLocation.create(it)).build()) }
        favoriteStations()?.let {
            builder
                .setItemList(
                    StationListBuilder.build(carContext, it, repository.itemListConfig()) { station ->
                        openStationDetails(station)
                    }
                )
        }
        return builder.build()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Analytics.trackScreen("favorites_androidAuto")
        // Registered here and removed in onPause, so login changes are handled only while the
        // screen is resumed.
        LoginHolder.manager().addObserver(loginObserver)
    }

    override fun onPause(owner: LifecycleOwner) {
        LoginHolder.manager().deleteObserver(loginObserver)
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Stopping here pairs with the collectors above, which also pause below STARTED.
        viewModel.stop()
        super.onStop(owner)
    }

    private fun favoriteStations() = viewModel.favorites().value

    /**
     * If the user is not logged in, the "not-logged-in" screen is displayed.
     * Otherwise the favorites are reloaded for the current location.
     */
    private fun observeLocationState(state: LoginManager.State) {
        // Every state other than NOT_LOGGED_IN reloads, even ones isLoggedIn would not count as
        // logged in.
        if (state != LoginManager.State.NOT_LOGGED_IN) {
            viewModel.refresh(location)
        } else {
            // The push is posted to the main looper, so it runs on the main thread after the
            // observer callback returns.
            Handler(Looper.getMainLooper()).post {
                screenManager.pushForResult(
                    MessageScreen(carContext, title, MessageType.NotLoggedIn)
                ) { screenManager.popTo("PointOfInterestsScreen") }
            }
        }
    }

    private fun openStationDetails(station: Station) {
        p("FavoritesScreen")
        // A result of true returns to PointOfInterestsScreen; false or null leaves this screen on
        // top.
        screenManager.pushForResult(StationDetailsScreen(carContext, station, true)) {
            if (it == true) {
                screenManager.popTo("PointOfInterestsScreen")
            }
        }
    }

    /**
     * Only LOGGED_IN counts; this decides between the NoFavorites and NotLoggedIn messages.
     */
    private fun isLoggedIn() = loginState == LoginManager.State.LOGGED_IN

    companion object
}
