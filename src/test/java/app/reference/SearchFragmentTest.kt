/*
 * Drives the main activity under Robolectric through four map-search flows: picking a place from
 * the search bar, the nearby recommendation button, a search with no matches, and choosing a
 * route's destination. Each test starts the activity, waits until the map list `BlankMaps.maps`
 * holds markers, and finds the `FinderFragment` among the top-level fragments and their children.
 * Two private helpers do most of the work: `waitUntil` polls a condition while the app settles,
 * and `clickableWithText` finds the clickable view behind a shown label. Assertions read the view
 * models, the map camera and markers, the search history and the backend's request log.
 */
package app.reference

import android.Manifest
import android.view.View
import androidx.preference.PreferenceManager
import android.view.ViewGroup
import android.widget.TextView
import app.auth.Screen
import app.finder.FinderFragment
import app.finder.MapJobTest
import app.finder.SearchOpenEvent
import app.finder.StartRoutePlanning
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BlankMaps

/** search a place from the map's search bar (SearchFragment over the finder; places from the Places stand-in). */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest : MapJobTest() {

    /**
     * Polls `done` up to 100 times, each after one settle round and a 40 ms sleep. It returns
     * false on timeout instead of failing, so a caller that ignores the result just carries on.
     */
    private fun waitUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            // The finder is an AndroidView inside Compose: settle lays out as the window's draw would (Robolectric draws nothing).
            JobScreens.settle(1)
            Thread.sleep(40)
            if (done()) return true
        }
        // False only after all 100 rounds. Callers that drop the result, such as the marker waits,
        // treat it as a best-effort pause, and a later assertion or `last()` fails instead.
        return false
    }

    /**
     * Depth-first search for a `TextView` whose text equals `text` exactly, climbing from it to
     * the nearest clickable ancestor. A match with no clickable ancestor gives null for that
     * branch, and the loop goes on with later children, so the first match in child order that has
     * one wins.
     */
    private fun clickableWithText(view: View, text: String): View? {
        // EditTexts are skipped because the query typed into the search field can equal a result
        // label, for example "Ulm" typed and "Ulm" listed.
        if (view is TextView && view !is android.widget.EditText && view.text.toString() == text) {
            var v: View? = view
            // `as? View` turns a parent that is not a View, such as the window's root, into null,
            // which ends the climb.
            while (v != null && !v.isClickable) v = v.parent as? View
            return v
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) clickableWithText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun pickedPlaceIsShownOnTheMapAndKeptInTheHistory() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { BlankMaps.maps.lastOrNull()?.markers?.isNotEmpty() == true }
        val map = BlankMaps.maps.last()
        // Looks one level into child fragments because the finder may sit inside another fragment;
        // `first()` throws if there is none.
        val finder = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<FinderFragment>().first()

        finder.binding.chargingStationButtons.toolbarBinding.actionButton.performClick()
        // The `SearchFragment` is looked up in the activity's own fragment manager, not among the
        // finder's children.
        waitUntil { activity.supportFragmentManager.fragments.any { it is SearchFragment } }
        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().first()
        // Setting the text starts the search; results come back on other threads, hence the
        // polling on the next line.
        search.binding.searchInput.setText("Hauptbahnhof")
        assertTrue(waitUntil { search.view?.let { clickableWithText(it, "Stuttgart Hauptbahnhof") } != null })
        clickableWithText(search.requireView(), "Stuttgart Hauptbahnhof")!!.performClick()
        // A pick removes the search fragment; the assertions below run after that.
        waitUntil { !search.isAdded }

        assertEquals("Stuttgart Hauptbahnhof", finder.finderViewModel.searchBoxInputField.get())
        // The camera is polled to within 0.001 of 48.7840, since it moves after the pick. The
        // marker check that follows needs 1e-6 and is not polled.
        assertTrue(waitUntil { Math.abs(map.camera.target.latitude - 48.7840) < 0.001 })
        assertNotNull(map.markers.firstOrNull { Math.abs(it.position.latitude - 48.7840) < 1e-6 })
        // Exactly one entry is expected, so this test needs a history that starts empty.
        assertEquals(listOf("Stuttgart Hauptbahnhof"), search.getSearchHistoryUseCase.getHistory().map { it.shortAddress })
    }

    @Test
    fun theRecommendButtonListsTheRecommendedStationsInTheRouteSheet() {
        // A returning user: the recommendation's first-use sheet was seen before.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("k_show_recommendation_first_use", false).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { BlankMaps.maps.lastOrNull()?.markers?.isNotEmpty() == true }
        val finder = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<FinderFragment>().first()
        // The user allows the location (the nearby search asks for it).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        finder.binding.chargingStationButtons.searchButton.performClick()
        val list = finder.locationPreviewViewModel.uiStateFlow
        // Both conditions must hold at once: a state that is still loading, or a finished one with
        // no locations, keeps the wait going.
        assertTrue(waitUntil { !list.value.isLoading && list.value.locations.isNotEmpty() })
        assertTrue(backend.requests().any { it.startsWith("POST /v1/mapsearch/recommendation") })
        // The route sheet lists them.
        val sheet = finder.binding.secondDetailsSheet.root
        // A fresh list of the sheet's texts is collected on every poll, so texts from earlier
        // states don't count.
        assertTrue(waitUntil { "Königstraße 1, 70173 Stuttgart" in mutableListOf<String>().also { start.collectTexts(sheet, it) } })
    }

    @Test
    fun aSearchThatFindsNothingSaysSo() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { BlankMaps.maps.lastOrNull()?.markers?.isNotEmpty() == true }
        val finder = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<FinderFragment>().first()

        finder.binding.chargingStationButtons.toolbarBinding.actionButton.performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is SearchFragment } }
        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().first()
        search.binding.searchInput.setText("Xyzzyquux")
        // The placeholder under the search bar says that no place was found.
        val noResults = activity.getString(com.bravara.ev.R.string.search_map_location_search_no_results_text)
        // Reads the texts of the whole screen, not only the search fragment's.
        assertTrue(waitUntil { noResults in Screen.texts(activity) })
    }

    @Test
    fun routeToAPickedDestinationBringsTheStationsAlongIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { BlankMaps.maps.lastOrNull()?.markers?.isNotEmpty() == true }
        val map = BlankMaps.maps.last()
        val finder = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<FinderFragment>().first()
        // The route button, then the route's destination field (as their bindings send them).
        finder.finderViewModel.dispatchEvent(StartRoutePlanning(null, finder.finderViewModel.searchBoxInputField.get()))
        // The `CHANGE_ROUTES_END_LOCATION` intention sends the pick to the route's destination,
        // which is checked below, not to the search box.
        finder.routePlanningViewModel.sendEvent(SearchOpenEvent("", SearchIntention.CHANGE_ROUTES_END_LOCATION))
        waitUntil { activity.supportFragmentManager.fragments.any { it is SearchFragment } }
        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().first()
        search.binding.searchInput.setText("Ulm")
        assertTrue(waitUntil { search.view?.let { clickableWithText(it, "Ulm") } != null })
        clickableWithText(search.requireView(), "Ulm")!!.performClick()
        waitUntil { !search.isAdded }

        assertEquals("Ulm", finder.routePlanningViewModel.destinationAddress.get())
        // Stuttgart -> Ulm passes the Gruibingen service area (station 3003).
        assertTrue(waitUntil { map.markers.any { Math.abs(it.position.latitude - 48.5953) < 1e-4 } })
        // The first argument is the failure message, the full request list. One request line must
        // contain both "routes" and "chargestations".
        assertTrue(backend.requests().toString(), backend.requests().any { "routes" in it && "chargestations" in it })
    }

}
