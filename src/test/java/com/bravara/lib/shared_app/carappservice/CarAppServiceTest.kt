package com.bravara.lib.shared_app.carappservice

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.car.app.OnDoneCallback
import androidx.car.app.Screen
import androidx.car.app.model.PlaceListMapTemplate
import androidx.car.app.model.Row
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.bravara.ev.R
import java.time.Duration
import location.LocationTracker
import nearbystations.NearbyStationsScreen
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J28: Android Auto: the car session's menu, and the nearby stations around the car's position. */
@RunWith(RobolectricTestRunner::class)
class CarAppServiceTest {

    companion object {
        // Started before the test's application: App.onCreate already reads the backend's address
        // (ClientConfig's lazy endpoints), so a backend started in @Before would come too late.
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendServer.start(0)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
        }
    }
    private lateinit var carContext: TestCarContext

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        LocationTracker.instance = null
        carContext = TestCarContext.createCarContext(app)
    }


    private val screens get() = carContext.getCarService(TestScreenManager::class.java)

    private fun idleUntil(until: () -> Boolean) {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(50)
        }
    }

    private fun startSession(): Screen {
        val service = Robolectric.buildService(CarAppService::class.java).create().get()
        SessionController(service.onCreateSession(), carContext, Intent()).moveToState(Lifecycle.State.RESUMED)
        shadowOf(Looper.getMainLooper()).idle()
        return screens.top
    }

    private fun rows(screen: Screen) =
        (screen.onGetTemplate() as PlaceListMapTemplate).itemList?.items.orEmpty().map { it as Row }

    private fun click(row: Row) {
        row.onClickDelegate!!.sendClick(object : OnDoneCallback {})
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun menuOffersNearbyAndFavouriteStations() {
        val menu = startSession()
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
        click(rows(menu)[0])
        val nearby = screens.top
        assertTrue(nearby is NearbyStationsScreen)
        // The car is in Stuttgart's centre.
        shadowOf(carContext.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.7744; longitude = 9.1779; time = System.currentTimeMillis() }
        )
        idleUntil { rows(nearby).isNotEmpty() }
        val titles = rows(nearby).map { it.title.toString() }
        println("NEARBY: $titles REQUESTS: ${backend.requests()}")
        assertTrue(titles.any { "Königstraße 1" in it })
        assertTrue(titles.any { "Marienplatz 3" in it })
        assertTrue(titles.none { "Innsbruck" in it })
    }
}
