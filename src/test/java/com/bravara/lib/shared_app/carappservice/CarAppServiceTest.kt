/*
 * Runs the Android Auto car app service under Robolectric with the car app testing library,
 * against the backend provided by BackendClassTest. Each test sets up location access and a car
 * context. startSession() then creates the service's session, resumes it together with the car
 * context's lifecycle, and returns the screen on top of the TestScreenManager. From there, tests
 * click rows and action strip entries through their delegates and simulate a GPS fix with driveTo.
 * They poll with idleUntil until a template shows rows, because station lists load asynchronously.
 * Changing the car context's lifecycle state plays the car display going away and coming back.
 */
package com.bravara.lib.shared_app.carappservice

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.car.app.HandshakeInfo
import androidx.car.app.OnDoneCallback
import androidx.car.app.versioning.CarAppApiLevels
import androidx.car.app.Screen
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.PlaceListMapTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import app.auth.BackendClassTest
import app.injection.AppComponent2
import com.bravara.lib.domain.commons.filtering.Filter
import dagger.hilt.EntryPoints
import com.bravara.ev.R
import com.google.android.gms.maps.model.LatLng
import location.LocationTracker
import nearbystations.NearbyStationsScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Android Auto: the car session's menu, and the nearby stations around the car's position. */
@RunWith(RobolectricTestRunner::class)
class CarAppServiceTest : BackendClassTest() {

    /**
     * Recreated in each setUp; the screens getter reads its screen manager.
     */
    private lateinit var carContext: TestCarContext

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Fine location is granted and GPS enabled before any session starts, so startSession
        // lands on the menu rather than the permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Clears the shared tracker so none left by an earlier test is reused in this one.
        LocationTracker.instance = null
        // A fresh TestCarContext; the handshake below gives it a host package and the latest car
        // API level the library knows.
        carContext = TestCarContext.createCarContext(app)
        // The host's handshake: the car API level it speaks.
        carContext.updateHandshakeInfo(HandshakeInfo("com.google.android.projection.gearhead", CarAppApiLevels.getLatest()))
    }

    /**
     * A getter, so it always reads the manager of the current carContext.
     */
    private val screens get() = carContext.getCarService(TestScreenManager::class.java)

    /** Lets the app run until [until] holds (Screen.idleUntil's time at most; on a busy machine the backend's answers come later). */
    private fun idleUntil(until: () -> Boolean) {
        // Forwards to app.auth.Screen.idleUntil; how long it waits is decided there, and nothing
        // here checks its result.
        app.auth.Screen.idleUntil(done = until)
    }

    private fun startSession(): Screen {
        val service = Robolectric.buildService(CarAppService::class.java).create().get()
        // onCreateSession is called directly, as the host would call it.
        val session = service.onCreateSession()
        // This resumes the session; the car context's own lifecycle is separate and set on the
        // next line.
        SessionController(session, carContext, Intent()).moveToState(Lifecycle.State.RESUMED)
        // The host shows the car app: its screens (the car context's lifecycle) come up with the session.
        carContext.lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        // Idling the main looper runs the work posted while the screens came up, before top is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return screens.top
    }

    /**
     * Throws a ClassCastException if the screen shows another template; a template without an item
     * list gives an empty list.
     */
    private fun rows(screen: Screen) =
        (screen.onGetTemplate() as PlaceListMapTemplate).itemList?.items.orEmpty().map { it as Row }

    private fun click(row: Row) {
        // OnDoneCallback's members have default bodies, so an empty object is enough.
        row.onClickDelegate!!.sendClick(object : OnDoneCallback {})
        // A click's effects, such as a pushed screen, only show after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun menuOffersNearbyAndFavouriteStations() {
        val menu = startSession()
        // The second row carries the favourites-empty title because no favourite exists at the
        // start of this test.
        assertEquals(
            listOf(
                carContext.getString(R.string.charge_map_charge_stations_list_nearby_title),
                carContext.getString(R.string.charge_map_charge_stations_list_favorites_empty_title),
            ),
            rows(menu).map { it.title.toString() },
        )
    }

    @Test
    fun nearbyListsTheStationsAroundTheCar() {
        val menu = startSession()
        // Row 0 is the nearby entry; clicking it pushes the nearby screen.
        click(rows(menu)[0])
        val nearby = screens.top
        assertTrue(nearby is NearbyStationsScreen)
        // The car is in Stuttgart's centre.
        driveTo(48.7744, 9.1779)
        // The list stays empty until a location fix arrives and the backend answers, so it is
        // polled rather than idled once.
        idleUntil { rows(nearby).isNotEmpty() }
        val titles = rows(nearby).map { it.title.toString() }
        assertTrue(titles.any { "Königstraße 1" in it })
        assertTrue(titles.any { "Marienplatz 3" in it })
        // Stations around the other town must not be listed.
        assertTrue(titles.none { "Innsbruck" in it })
    }

    private fun driveTo(latitude: Double, longitude: Double) {
        // The fix goes through the car context's LocationManager, on the GPS provider that setUp
        // enabled, with the current time as its time.
        shadowOf(carContext.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() }
        )
    }

    /** The menu's filter action, then the grid's fast-charge tile: the filtered station list around the car. */
    private fun fastChargeList(): Screen {
        // The menu's first strip action opens the filter grid; the fast-charge tile is then found
        // by its localized title, not its position.
        val menu = startSession()
        (menu.onGetTemplate() as PlaceListMapTemplate).actionStrip!!.actions[0].onClickDelegate!!.sendClick(object : OnDoneCallback {})
        shadowOf(Looper.getMainLooper()).idle()
        val fastCharge = (screens.top.onGetTemplate() as GridTemplate).singleList!!.items
            .map { it as GridItem }
            .first { it.title.toString() == carContext.getString(R.string.android_auto_filter_fast_charge_title) }
        fastCharge.onClickDelegate!!.sendClick(object : OnDoneCallback {})
        // FilterListScreen is matched by simple class name and polled, since it is pushed
        // asynchronously.
        idleUntil { screens.top.javaClass.simpleName == "FilterListScreen" }
        val list = screens.top
        // The fix is sent only once the filtered list is on top, so that screen is the one
        // receiving it.
        driveTo(48.7744, 9.1779)
        idleUntil { rows(list).isNotEmpty() }
        return list
    }

    @Test
    fun fastChargeFilterNarrowsTheStationList() {
        val titles = rows(fastChargeList()).map { it.title.toString() }
        assertTrue(titles.any { "Königstraße 1" in it })
        // Marienplatz has 11 kW points only.
        assertTrue(titles.none { "Marienplatz 3" in it })
    }

    @Test
    fun stationRowOpensItsDetails() {
        val list = fastChargeList()
        click(rows(list).first { "Königstraße 1" in it.title.toString() })
        val details = screens.top
        // A lambda, so each call asks the screen for a fresh template and sees its latest state.
        val pane = { (details.onGetTemplate() as PaneTemplate).pane }
        // The details load asynchronously; the pane reports isLoading until they arrive.
        idleUntil { !pane().isLoading }
        // The pane's first row holds the charging information checked below.
        val charging = pane().rows.first()
        val texts = charging.texts.map { it.toString() }
        // Station 1001: four points, CCS/CHAdeMO/Type 2, up to 300 kW, operated by Bravara Laden.
        assertTrue(texts.toString(), texts.any { "/4" in it })
        assertTrue(texts.toString(), texts.any { "Bravara Laden" in it })
    }

    @Test
    fun storedFilterNarrowsTheNearbyList() {
        // The map's filter keeps CCS plugs only (as the filter screen stores it through the filter manager).
        val app = ApplicationProvider.getApplicationContext<Application>()
        (EntryPoints.get(app, nearbystations.NearbyStationsDependencies::class.java) as AppComponent2).getFilterSearchState().filterManager
            .saveFilter(Filter(plugTypes = setOf("CCS")))
        // The filter is saved before the session starts, so the nearby screen loads with it
        // already in place.
        val menu = startSession()
        click(rows(menu)[0])
        val nearby = screens.top
        driveTo(48.7744, 9.1779)
        idleUntil { rows(nearby).isNotEmpty() }
        val titles = rows(nearby).map { it.title.toString() }
        assertTrue(titles.any { "Königstraße 1" in it })
        // Marienplatz has Type 2 points only.
        assertTrue(titles.none { "Marienplatz 3" in it })
    }

    @Test
    fun withoutLocationAccessTheCarAsksForItFirst() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // With both location permissions denied, startSession returns the permission screen.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val ask = startSession()
        assertTrue(ask is app.auto.permission.LocationPermissionScreen)
        (ask.onGetTemplate() as androidx.car.app.model.MessageTemplate).actions.first().onClickDelegate!!
            .sendClick(object : OnDoneCallback {})
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the message's first action requests both permissions, fine first, in this
        // order.
        assertEquals(
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            carContext.lastPermissionRequestInfo!!.permissionsRequested,
        )
        // The driver allows it on the phone; back on the car screen the menu comes up.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Going to STARTED and then RESUMED plays the return to the car screen, after which the
        // menu replaces the permission screen.
        carContext.lifecycleOwner.registry.currentState = Lifecycle.State.STARTED
        carContext.lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        shadowOf(Looper.getMainLooper()).idle()
        // PointOfInterestScreen is the menu's screen type, the same one the filter tests return
        // to.
        assertTrue(screens.top is chargemap.auto.PointOfInterestScreen)
    }

    @Test
    fun powerFilterIsStoredAndNarrowsTheList() {
        val menu = startSession()
        (menu.onGetTemplate() as PlaceListMapTemplate).actionStrip!!.actions[0].onClickDelegate!!.sendClick(object : OnDoneCallback {})
        shadowOf(Looper.getMainLooper()).idle()
        // The filter grid's kW action opens the power picker.
        (screens.top.onGetTemplate() as GridTemplate).actionStrip!!.actions[0].onClickDelegate!!.sendClick(object : OnDoneCallback {})
        // The power picker is pushed asynchronously, so the test polls until it is on top.
        idleUntil { screens.top is app.zalrilia.PowerFilterScreen }
        val picker = screens.top
        val template = picker.onGetTemplate() as androidx.car.app.model.ListTemplate
        // Row 1: more than 50 kW; then the accept action.
        template.singleList!!.onSelectedDelegate!!.sendSelected(1, object : OnDoneCallback {})
        shadowOf(Looper.getMainLooper()).idle()
        (picker.onGetTemplate() as androidx.car.app.model.ListTemplate).actionStrip!!.actions[0].onClickDelegate!!
            .sendClick(object : OnDoneCallback {})
        // Accepting leads to the filtered list screen.
        idleUntil { screens.top.javaClass.simpleName == "FilterListScreen" }
        val list = screens.top
        driveTo(48.7744, 9.1779)
        idleUntil { rows(list).isNotEmpty() }
        val titles = rows(list).map { it.title.toString() }
        assertTrue(titles.any { "Königstraße 1" in it })
        assertTrue(titles.none { "Marienplatz 3" in it })
        // The choice is the map's filter from now on.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val stored = (EntryPoints.get(app, nearbystations.NearbyStationsDependencies::class.java) as AppComponent2)
            .getFilterSearchState().filterManager.getFilter()
        // The chosen row is stored as a minPower of 50.0 in the shared filter.
        assertEquals(50.0, stored.minPower)
    }

    @Test
    fun favouritesListTheStationsTheDriverMarked() {
        // The driver marked Karlsruhe's station as a favourite on the phone.
        (java.net.URL(backend.baseUrl() + "users/favorites/4004").openConnection() as java.net.HttpURLConnection)
            .apply { requestMethod = "PUT" }.responseCode
        // HttpURLConnection only sends the PUT when the response code is read, so the favourite
        // exists before the session starts.
        val menu = startSession()
        // Row 1 is the favourites entry.
        click(rows(menu)[1])
        val favourites = screens.top
        assertTrue(favourites is app.car.favorites.FavoritesScreen)
        driveTo(48.7744, 9.1779)
        idleUntil { rows(favourites).isNotEmpty() }
        val titles = rows(favourites).map { it.title.toString() }
        // single() requires exactly one favourite, the one marked above.
        assertTrue(titles.toString(), titles.single().contains("Kaiserstraße 50"))
    }

    @Test
    fun detailedFilterIsAppliedToTheNextNearbyList() {
        val menu = startSession()
        (menu.onGetTemplate() as PlaceListMapTemplate).actionStrip!!.actions[0].onClickDelegate!!.sendClick(object : OnDoneCallback {})
        shadowOf(Looper.getMainLooper()).idle()
        // The filter grid's details action opens the detailed filter.
        (screens.top.onGetTemplate() as GridTemplate).actionStrip!!.actions[1].onClickDelegate!!.sendClick(object : OnDoneCallback {})
        idleUntil { screens.top.javaClass.simpleName == "FilterDetailScreen" }
        val details = screens.top
        val list = details.onGetTemplate() as androidx.car.app.model.ListTemplate
        // The detailed filter's rows sit in sectioned lists, so all sections are flattened and the
        // row is found by its title.
        val alwaysOpen = list.sectionedLists.flatMap { it.itemList.items }.map { it as Row }
            .first { it.title.toString() == carContext.getString(R.string.android_auto_filter_opening_hours_title) }
        // The toggle change goes through its delegate, as the host sends it on a tap.
        alwaysOpen.toggle!!.onCheckedChangeDelegate.sendCheckedChange(true, object : OnDoneCallback {})
        shadowOf(Looper.getMainLooper()).idle()
        // Apply and close: back at the menu.
        (details.onGetTemplate() as androidx.car.app.model.ListTemplate).actionStrip!!.actions[1].onClickDelegate!!
            .sendClick(object : OnDoneCallback {})
        // Applying pops back to the menu, whose row 0 is the nearby entry clicked next.
        idleUntil { screens.top is chargemap.auto.PointOfInterestScreen }
        assertTrue(screens.top is chargemap.auto.PointOfInterestScreen)

        click(rows(screens.top)[0])
        val nearby = screens.top
        driveTo(48.7744, 9.1779)
        idleUntil { rows(nearby).isNotEmpty() }
        val titles = rows(nearby).map { it.title.toString() }
        assertTrue(titles.any { "Königstraße 1" in it })
        // Marienplatz is not open around the clock.
        assertTrue(titles.none { "Marienplatz 3" in it })
    }

    @Test
    fun detailedFilterClosesAfterTheCarScreenWasAwayAndBack() {
        val menu = startSession()
        (menu.onGetTemplate() as PlaceListMapTemplate).actionStrip!!.actions[0].onClickDelegate!!.sendClick(object : OnDoneCallback {})
        shadowOf(Looper.getMainLooper()).idle()
        (screens.top.onGetTemplate() as GridTemplate).actionStrip!!.actions[1].onClickDelegate!!.sendClick(object : OnDoneCallback {})
        idleUntil { screens.top.javaClass.simpleName == "FilterDetailScreen" }
        val details = screens.top
        // The driver switches to another app on the car display and back.
        carContext.lifecycleOwner.registry.currentState = Lifecycle.State.CREATED
        shadowOf(Looper.getMainLooper()).idle()
        carContext.lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        shadowOf(Looper.getMainLooper()).idle()
        // Apply and close: back at the menu.
        (details.onGetTemplate() as androidx.car.app.model.ListTemplate).actionStrip!!.actions[1].onClickDelegate!!
            .sendClick(object : OnDoneCallback {})
        // Apply must still close the detail screen after that round trip.
        idleUntil { screens.top is chargemap.auto.PointOfInterestScreen }
        assertTrue(screens.top is chargemap.auto.PointOfInterestScreen)
    }

    @Test
    fun searchedPlaceListsTheStationsAroundIt() {
        val menu = startSession()
        // The menu's search action; the driver types the town and picks it.
        (menu.onGetTemplate() as PlaceListMapTemplate).actionStrip!!.actions[1].onClickDelegate!!.sendClick(object : OnDoneCallback {})
        // The menu strip's second action is search.
        idleUntil { screens.top is app.carsearch.SearchScreen }
        val search = screens.top
        (search.onGetTemplate() as SearchTemplate).searchCallbackDelegate
            .sendSearchTextChanged("Karlsruhe", object : OnDoneCallback {})
        // Another lambda, rereading the search template's rows on each call.
        val places = { (search.onGetTemplate() as SearchTemplate).itemList?.items.orEmpty().map { it as Row } }
        // Search results arrive asynchronously after the text change.
        idleUntil { places().any { it.title.toString() == "Karlsruhe" } }
        click(places().first { it.title.toString() == "Karlsruhe" })
        idleUntil { screens.top is app.carsearch2.PlaceSearchScreen }
        val results = screens.top
        assertTrue(results is app.carsearch2.PlaceSearchScreen)
        idleUntil { rows(results).isNotEmpty() }
        val titles = rows(results).map { it.title.toString() }
        assertTrue(titles.toString(), titles.any { "Kaiserstraße 50" in it })
        // None of the results may belong to the other town.
        assertTrue(titles.toString(), titles.none { "Stuttgart" in it })
    }

    @Test
    fun placeResultsComeWhenTheCarScreenIsBackAfterGoingOffDuringTheSearch() {
        startSession()
        // The search screen's pick, Karlsruhe, opens its results; the car's display goes off before they came, and on again.
        val results = app.carsearch2.PlaceSearchScreen(carContext, app.carsearch.PlaceToSearch("Karlsruhe", LatLng(49.0094, 8.4044), null))
        screens.push(results)
        // There is no idling between CREATED and RESUMED, so the display goes off and back before
        // any queued work runs.
        carContext.lifecycleOwner.registry.currentState = Lifecycle.State.CREATED
        carContext.lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        idleUntil { rows(results).isNotEmpty() }
        assertTrue(rows(results).any { "Kaiserstraße 50" in it.title.toString() })
    }

    @Test
    fun withGpsOffNearbyAsksForItOnceAndListsTheStationsWhenItIsBack() {
        val gps = shadowOf(carContext.getSystemService(LocationManager::class.java))
        val menu = startSession()
        // GPS is turned off only after the menu is up, so the nearby click is what hits the
        // missing-location path.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        click(rows(menu)[0])
        // Counts LocationMissingScreen entries over the whole stack, by simple class name.
        val missing = { screens.screenStack.count { it.javaClass.simpleName == "LocationMissingScreen" } }
        idleUntil { missing() > 0 }
        // Exactly one such screen, however often the location was checked while waiting.
        assertEquals(screens.screenStack.toString(), 1, missing())
        // GPS is back: the message goes and the nearby list follows the car.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Turning GPS back on removes the message screen and leaves the nearby screen on top.
        idleUntil { screens.top is NearbyStationsScreen }
        assertEquals(0, missing())
        val nearby = screens.top
        driveTo(48.7744, 9.1779)
        idleUntil { rows(nearby).isNotEmpty() }
        assertTrue(rows(nearby).any { "Königstraße 1" in it.title.toString() })
    }

    @Test
    fun nearbyRowOpensItsDetails() {
        val menu = startSession()
        click(rows(menu)[0])
        val nearby = screens.top
        driveTo(48.7744, 9.1779)
        idleUntil { rows(nearby).isNotEmpty() }
        click(rows(nearby).first { "Königstraße 1" in it.title.toString() })
        // The details screen is pushed on the click itself, so no polling comes before this check.
        assertTrue(screens.top is app.car.session.StationDetailsScreen)
    }
}
