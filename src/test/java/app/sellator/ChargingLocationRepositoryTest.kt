package app.sellator

import androidx.test.core.app.ApplicationProvider
import app.auth.BackendClassTest
import app.charging.Amenity
import app.charging.PaymentMethod
import app.charging.Plug
import app.charging.PlugType
import app.charging.Provider2
import app.chargingstations.model.PointOfInterestCategory
import app.flow6.GeoViewPort
import app.injection.AppComponent2
import backendstub.BackendServer
import com.bravara.lib.domain.base.exceptions.DomainError
import com.bravara.mobplus.mobile.App
import geo.GeoLocation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The charging-location and favourites repositories as the app's graph builds them (App -> AppComponent2),
 * against the stand-in backend: DTO -> domain mapping, the static-data cache with refreshed realtime data,
 * and the error results (HTTP error, no network).
 */
@RunWith(RobolectricTestRunner::class)
class ChargingLocationRepositoryTest : BackendClassTest() {

    /** Stuttgart to Ulm: stations 1001, 2002 and 3003 of backend-data.json. */
    private val area = GeoViewPort(GeoLocation(48.8, 9.7), GeoLocation(48.5, 9.1))

    private val component: AppComponent2
        get() = ApplicationProvider.getApplicationContext<App>().component

    private fun locations() = component.chargingLocationRepositoryProvider.get() as ChargingLocationRepository

    private fun favourites() = component.favoriteChargingLocationRepositoryProvider.get() as FavoriteChargingLocationRepository

    private fun requests(path: String) = backend.requests().count { it.contains(" /$path ") }

    @Test
    fun detailsMapTheStaticAndRealtimeData() = runBlocking {
        favourites().addFavorite("1001")
        val repository = locations()
        val details = repository.refreshChargingLocations(repository.searchViewPort(area), false).associateBy { it.id }
        val marker = repository.observeMarkers().first().single { it.id == "1001" }
        favourites().removeFavorite("1001")

        assertEquals(setOf("1001", "2002", "3003"), details.keys)
        val hub = details.getValue("1001")
        assertTrue(hub.isFavorite && hub.isHub)
        assertEquals(Provider2.ENBW, hub.operatorType)
        assertEquals(300.0, hub.maxPowerInKw!!, 0.0)
        // One plug entry per plug; availability is the point's (100102 is occupied).
        assertEquals(
            listOf(
                Plug(300f, PlugType.CCS, 1, 1), Plug(300f, PlugType.CCS, 0, 1), Plug(150f, PlugType.CCS, 1, 1),
                Plug(50f, PlugType.CHADEMO, 1, 1), Plug(22f, PlugType.TYPE_2, 1, 1)
            ),
            hub.plugs
        )
        assertEquals(
            listOf(PointOfInterestCategory.FOOD, PointOfInterestCategory.SHOPPING, PointOfInterestCategory.TOILET),
            hub.pointsOfInterest.map { it.category }
        )
        assertTrue(marker.isFavorite)
        assertEquals(listOf(PaymentMethod.REMOTE, PaymentMethod.MOBILITY_PLUS_CHARGE_CARD, PaymentMethod.AUTOCHARGE), marker.authenticationMethods)
        assertEquals(mapOf(PlugType.CCS to 3, PlugType.CHADEMO to 1, PlugType.TYPE_2 to 1), marker.plugTypePointCounts)
        val motorway = details.getValue("3003")
        assertEquals(false, motorway.isFavorite)
        assertEquals(Provider2.OTHER, motorway.operatorType)
        assertEquals(
            setOf(Amenity.TOILETS, Amenity.MINI_MARKET, Amenity.TRAILER_PARK, Amenity.WIFI, Amenity.ROOFED_AREA),
            motorway.chargingLocationProperties.toSet()
        )
        // 300302 is out of order.
        assertEquals(listOf(1, 0), motorway.plugs.map { it!!.availablePlug })
    }

    @Test
    fun staticDataIsCachedAndRealtimeDataRefreshed() = runBlocking {
        val repository = locations()
        val first = repository.searchViewPort(area)
        repository.refreshChargingLocations(first, false)
        val before = requests("charging-locations/static-data/_query")
        val realtimeBefore = requests("charging-locations/charging-points/realtime-data/_query")
        // The second search of the area serves the static data from the cache; the realtime data is fetched again.
        val second = repository.searchViewPort(area)
        repository.refreshChargingLocations(second, false)
        assertEquals(first.map { it.id }, second.map { it.id })
        assertEquals(before, requests("charging-locations/static-data/_query"))
        assertEquals(realtimeBefore + 1, requests("charging-locations/charging-points/realtime-data/_query"))
        assertEquals(second.map { it.id }.toSet(), repository.observeMarkers().first().map { it.id }.toSet())
        // A profile switch drops the cache: the next search loads the static data again.
        repository.clearCaches()
        repository.searchViewPort(area)
        assertEquals(before + 1, requests("charging-locations/static-data/_query"))
    }

    @Test
    fun errorsBecomeTheRepositoryResults() = runBlocking {
        val favourites = favourites()
        favourites.addFavorite("2002")
        assertEquals(listOf("2002"), favourites.getFavoriteLocationIds())
        // HTTP error: an unknown location is refused (404) and reaches the caller as a domain error; the cache stays.
        try {
            favourites.addFavorite("9999")
            fail("an unknown location was added")
        } catch (e: DomainError.AuthException) {
            assertEquals(setOf("2002"), favourites.favoritesCache.favoriteIds.value)
        }
        // No network: the favourites read as none, and the cached ones stay.
        val port = backend.port()
        backend.stop()
        try {
            assertEquals(emptyList<String>(), favourites.getFavoriteLocationIds())
            assertEquals(setOf("2002"), favourites.favoritesCache.favoriteIds.value)
        } finally {
            backend = BackendServer.start(port)
        }
    }
}
