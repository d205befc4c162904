/*
 * Root car screen that shows a place-list map with two browsable rows (nearby stations and
 * favorites) and a two-action strip (filter and search), anchored at the last known location. It
 * extends LocationAwareCarScreen with an interval of 6000 and a distance of 300, and every
 * location change or loss invalidates the template so the anchor is rebuilt. All child screens are
 * opened through pushScreen, whose isNavigating flag drops repeated pushes until the child returns
 * a result or a 250 ms timer ends. Result callbacks route the returned marker: "filter_detail"
 * opens the details filter, "filter_kw" opens the power filter, a Pair opens a filter list,
 * "EmptyScreen" opens the details filter, and a screen's own name reopens that screen after 100
 * ms.
 */
package com.bravara.lib.ui.features.androidauto.poi

import android.location.Location

import androidx.car.app.CarContext
import androidx.car.app.OnScreenResultListener
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarLocation
import androidx.car.app.model.ItemList
import androidx.car.app.model.Place
import androidx.car.app.model.PlaceListMapTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bravara.lib.domain.commons.filtering.Filter
import com.bravara.lib.ui.features.androidauto.common.LocationAwareCarScreen
import com.bravara.lib.ui.features.androidauto.favorites.FavoritesScreen
import com.bravara.lib.ui.features.androidauto.filter.FilterScreen
import com.bravara.lib.ui.features.androidauto.filter.details.DetailsFilterScreen
import com.bravara.lib.ui.features.androidauto.filter.list.FilterListScreen
import com.bravara.lib.ui.features.androidauto.filter.power.PowerFilterScreen
import com.bravara.lib.ui.features.androidauto.nearby.NearbyStationsScreen
import com.bravara.lib.ui.features.androidauto.search.SearchScreen

import ff.DrawableResources
import ff.StringResources

import ia.Analytics

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PointOfInterestsScreen(carContext: CarContext) : LocationAwareCarScreen(
    carContext = carContext,
    locationInterval = 6000,
    minimumDistance = 300f
), DefaultLifecycleObserver {

    /**
     * Built once in init and reused by every onGetTemplate call; it is never rebuilt.
     */
    private lateinit var itemList: ItemList

    /**
     * Holds two actions: the first opens the filter screen, the second opens search.
     */
    private lateinit var stripActions: List<Action>

    // flag to prevent double navigation
    private var isNavigating = false

    /**
     * Constant returned by isCurrentLocationEnabled for the base class.
     */
    private val currentLocationEnabled: Boolean = true

    init {
        setMarker("PointOfInterestsScreen")
        lifecycle.addObserver(this)

        // Both lateinit fields must be assigned here, before the first onGetTemplate, or reading
        // them would throw UninitializedPropertyAccessException.
        buildItemList()
        buildFilterActions()
    }

    private fun buildFilterActions() {
        stripActions = listOfNotNull(
            Action.Builder()
                .setIcon(
                    CarIcon.Builder(
                        IconCompat.createWithResource(
                            carContext,
                            DrawableResources.filterIcon
                        )
                    )
                        .build()
                )
                .setOnClickListener { onFilterTapped() }
                .build(),
            Action.Builder()
                .setIcon(
                    CarIcon.Builder(
                        IconCompat.createWithResource(
                            carContext,
                            DrawableResources.detailsIcon
                        )
                    )
                        .build()
                )
                .setOnClickListener { onSearchTapped() }
                .build()
        )
    }

    private fun onFilterTapped() {
        Analytics.trackEvent("aa_filter_tap")
        showFilterScreen()
    }

    private fun onSearchTapped() {
        showSearch()
    }

    private fun buildItemList() {
        itemList = ItemList.Builder().apply {
            addItem(
                Row.Builder()
                    .setTitle(carContext.getString(StringResources.nearbyStationsTitle))
                    .setImage(
                        CarIcon.Builder(
                            IconCompat.createWithResource(
                                carContext,
                                DrawableResources.nearbyIcon
                            )
                        ).build()
                    )
                    .setBrowsable(true)
                    .setOnClickListener {
                        onNearbyTapped()
                    }
                    .build()
            )
            addItem(
                Row.Builder()
                    .setTitle(carContext.getString(StringResources.favoritesTitle))
                    .setImage(
                        CarIcon.Builder(
                            IconCompat.createWithResource(
                                carContext,
                                DrawableResources.favoritesIcon
                            )
                        ).build()
                    )
                    .setBrowsable(true)
                    .setOnClickListener {
                        onFavoritesTapped()
                    }
                    .build()
            )
        }.build()
    }

    private fun onNearbyTapped() {
        Analytics.trackEvent("aa_nearby_tap")
        showNearbyStations()
    }

    private fun onFavoritesTapped() {
        Analytics.trackEvent("aa_favorites_tap")
        showFavorites()
    }

    private fun showDetailsFilter() {
        // Location updates stay off while the details filter is open; onDetailsFilterResult turns
        // them back on whatever the result, including null.
        setLocationUpdatesEnabled(false)
        pushScreen(DetailsFilterScreen(carContext), ::onDetailsFilterResult)
    }

    private fun onDetailsFilterResult(result: Any?) {
        if (result != null) {
            // A non-null result is taken as the chosen Filter and shown with the default title.
            // Location updates are re-enabled right after this call, before the delayed push
            // happens.
            showFilterList(result as Filter, null)
        }
        setLocationUpdatesEnabled(true)
    }

    private fun showFavorites() {
        pushScreen(FavoritesScreen(carContext), ::onFavoritesResult)
    }

    private fun onFavoritesResult(result: Any?) {
        // The favorites screen returns its own name to ask to be shown again. isNavigating was
        // already cleared in onScreenResult, so the delayed push passes the guard.
        if (result != null && result == "FavoritesScreen") {
            lifecycleScope.launch {
                delay(100)
                showFavorites()
            }
        }
    }

    private fun showFilterScreen() {
        pushScreen(FilterScreen(carContext), ::onFilterResult)
    }

    private fun onFilterResult(result: Any?) {
        if (result != null) {
            // Two string markers pick the next filter screen; any other non-null result must be a
            // Pair of Filter and title.
            if (result == "filter_detail") {
                showDetailsFilter()
            } else if (result == "filter_kw") {
                showPowerFilter()
            } else {
                // Example: a Pair of (someFilter, "Fast") opens FilterListScreen with that filter
                // and the custom title "Fast".
                result as Pair<*, *>
                showFilterList(
                    filter = result.first as Filter,
                    customTitle = result.second as String
                )
            }
        }
    }

    /**
     * Pushes after a 100 ms delay in lifecycleScope. The result lambda captures filter and
     * customTitle, so a "FilterListScreen" result reopens the list with the same arguments.
     */
    private fun showFilterList(filter: Filter?, customTitle: String? = null) {
        lifecycleScope.launch {
            delay(100)
            pushScreen(
                FilterListScreen(carContext, filter, customTitle),
                { onFilterListResult(filter, customTitle, it) })
        }
    }

    private fun onFilterListResult(filter: Filter?, customTitle: String?, result: Any?) {
        if (result != null) {
            // "EmptyScreen" sends the user to the details filter, as onNearbyResult does.
            if (result == "EmptyScreen") {
                showDetailsFilter()
            } else if (result == "FilterListScreen") {
                showFilterList(filter, customTitle)
            }
        }
    }

    private fun showNearbyStations() {
        pushScreen(
            NearbyStationsScreen(carContext), ::onNearbyResult)
    }

    private fun onNearbyResult(result: Any?) {
        if (result != null) {
            // Same routing as onFilterListResult, but a "NearbyStationsScreen" result reopens
            // nearby stations after a 100 ms delay.
            if (result == "EmptyScreen") {
                showDetailsFilter()
            } else if (result == "NearbyStationsScreen") {
                lifecycleScope.launch {
                    delay(100)
                    showNearbyStations()
                }
            }
        }
    }

    private fun showPowerFilter() {
        pushScreen(
            PowerFilterScreen(carContext), ::onPowerFilterResult
        )
    }

    private fun onPowerFilterResult(result: Any?) {
        if (result != null) {
            // A null cast is allowed here, but a null result never reaches it because of the check
            // above.
            showFilterList(result as Filter?, null)
        }
    }

    private fun showSearch() {
        // No result listener is passed, so the navigation guard is released by the 250 ms timer in
        // pushScreen and not by a returned result.
        pushScreen(
            SearchScreen(carContext)
        )
    }

    private fun pushScreen(
        screen: Screen,
        result: OnScreenResultListener? = null
    ) {
        // While a push is in progress, any further push is dropped, so a quick double tap opens
        // only one screen.
        if (isNavigating) return

        isNavigating = true

        if (result != null) {
            // For result pushes the flag stays true until the child screen returns, which blocks
            // every other push until then.
            screenManager.pushForResult(screen) { res ->
                onScreenResult(result, res)
            }
        } else {
            // Without a result callback there is nothing to clear the flag, so a timer clears it
            // 250 ms after the push.
            screenManager.push(screen)
            lifecycleScope.launch {
                delay(250)
                isNavigating = false
            }
        }
    }

    private fun onScreenResult(result: OnScreenResultListener, res: Any?) {
        // The flag is cleared before the listener runs, so a listener that pushes again, as the
        // reopen paths do, is not blocked.
        isNavigating = false
        result.onScreenResult(res)
    }

    override fun isCurrentLocationEnabled(): Boolean = currentLocationEnabled

    override fun onGetTemplate(): Template {
        val builder = PlaceListMapTemplate.Builder()
            .setItemList(itemList)
            .setTitle(carContext.getString(StringResources.pointOfInterestsTitle))
            .setHeaderAction(Action.APP_ICON)
            .setCurrentLocationEnabled(shouldShowCurrentLocation())

        val stripBuilder = ActionStrip.Builder()
        // Actions are added in list order: filter first, then search.
        stripActions.forEach { action ->
            stripBuilder.addAction(action)
        }
        builder.setActionStrip(stripBuilder.build())

        // The anchor is set only once a location is known; before the first fix, the map has no
        // anchor.
        lastLocation()?.let { location ->
            builder.setAnchor(Place.Builder(CarLocation.create(location)).build())
        }
        return builder.build()
    }

    override fun onLocationChanged(location: Location) {
        // invalidate makes the host call onGetTemplate again, which moves the anchor to the new
        // lastLocation.
        invalidate()
    }

    override fun onLocationLost(location: Location?) {
        // Also rebuilds the template on loss, so the anchor reflects whatever lastLocation returns
        // at that point.
        invalidate()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Tracked on every resume, including each return from a child screen.
        Analytics.trackScreen("sellaTor_androidAuto")
    }

    companion object
}
