package app.search

import androidx.test.core.app.ApplicationProvider
import app.chargingstations.model.ViewPort
import app.injection.AppComponent2
import app.misc.PlacesRepositoryHolder
import com.bravara.lib.data.appdatabase.AppDatabase
import com.bravara.mobplus.mobile.App
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.internal.modules.ApplicationContextModule
import app.chargingstations.model.GeoLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import places.SelectedPlace

/**
 * The address search's history (SearchHistoryService as SwitchingProvider2 builds it for AddressSearchViewModel)
 * on the app's Room database (AppDatabase, room 2.7.0): saved places are kept one per address, moved to the top,
 * removed, and found again when the database is opened anew.
 */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryServiceTest {

    private val app = ApplicationProvider.getApplicationContext<App>()

    private fun history(component: AppComponent2 = app.component) =
        SearchHistoryService(component.binding48.get() as PlacesRepositoryHolder, 0)

    private fun place(shortAddress: String, longAddress: String, lat: Double, lng: Double, viewport: ViewPort? = null) =
        SelectedPlace(shortAddress, longAddress, LatLng(lat, lng), viewport)

    @Test
    fun historyIsKeptInTheDatabase() {
        val history = history()
        history.save(place("Königstraße 1", "Königstraße 1, 70173 Stuttgart", 48.7784, 9.18))
        history.save(
            place("Ulm", "89073 Ulm", 48.3984, 9.9916, ViewPort(GeoLocation(48.36, 9.93), GeoLocation(48.43, 10.05)))
        )
        // The same address again replaces its entry.
        history.save(place("Königstraße 1", "Königstraße 1, Stuttgart-Mitte", 48.7784, 9.18))

        val saved = history.getAll().associateBy { it.shortAddress }
        assertEquals(setOf("Königstraße 1", "Ulm"), saved.keys)
        assertEquals("Königstraße 1, Stuttgart-Mitte", saved.getValue("Königstraße 1").longAddress)
        // Without a view port the bounds collapse onto the marker.
        val street = saved.getValue("Königstraße 1")
        assertEquals(listOf(48.7784, 9.18, 48.7784, 9.18),
            listOf(street.lowerLeftLat, street.lowerLeftLng, street.upperRightLat, street.upperRightLng))
        val ulm = saved.getValue("Ulm")
        assertEquals(listOf(48.36, 9.93, 48.43, 10.05), listOf(ulm.lowerLeftLat, ulm.lowerLeftLng, ulm.upperRightLat, ulm.upperRightLng))

        val before = ulm.timestamp
        Thread.sleep(5)
        history.moveToTop(ulm)
        history.remove(street)
        (app.component.appDatabaseProvider.get() as AppDatabase).close()

        // A new graph opens the database file again (its schema is checked) and reads what was stored.
        val reopened = history(AppComponent2(ApplicationContextModule(app))).getAll()
        assertEquals(listOf("Ulm"), reopened.map { it.shortAddress })
        assertTrue(reopened.single().timestamp > before)
    }
}
