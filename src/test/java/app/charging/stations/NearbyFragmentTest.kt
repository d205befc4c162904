package app.charging.stations

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.main.MainActivity
import com.google.android.material.tabs.TabLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bravara.lib.mobile_ui.finder.bottomsheet.FinderSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.finder.FinderFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.BlankMaps
import start.PlayServicesDevice

/**
 * J07: the map's list button opens the sheet with the favourite and nearby station lists as two tabs; the nearby
 * tab lists the stations the map loaded from the backend, nearest first.
 */
@RunWith(RobolectricTestRunner::class)
class NearbyFragmentTest {

    companion object {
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

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The texts of each row of the sheet's shown list. */
    private fun shownRows(root: View): List<List<String>> =
        views(root).filterIsInstance<RecyclerView>().filter { it.isShown }
            .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .map { row -> views(row).filterIsInstance<TextView>().mapNotNull { it.text?.toString() } }

    @Test
    fun theNearbyTabListsTheMapsStations() {
        PlayServicesDevice.install(app)
        // Onboarded; last position at Stuttgart's Königstraße (station 1001 of the backend data, 2002 is 1.7 km away).
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("k_onboarding_state", "ONBOARDED")
            .putFloat("k_last_lat", 48.7784f).putFloat("k_last_lon", 9.18f)
            .commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(JobScreens.await { BlankMaps.maps.lastOrNull()?.markers?.isNotEmpty() == true })
        // The user zooms out to the city: both Stuttgart stations are loaded for the map.
        val finder = activity.supportFragmentManager.findFragmentByTag("main_map") as FinderFragment
        finder.mapManager.googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(48.7714, 9.1743), 14f))
        assertTrue(JobScreens.await { finder.mapManager.clusterItems.size == 2 })

        activity.findViewById<View>(R.id.favoritesListButton)!!.performClick()
        JobScreens.settle()
        val tabs = views(activity.window.decorView).filterIsInstance<TabLayout>().first()
        assertEquals(
            listOf(
                app.getString(R.string.charge_map_charge_stations_list_favorites_empty_title),
                app.getString(R.string.charge_map_charge_stations_list_nearby_title),
            ),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() },
        )
        tabs.getTabAt(1)!!.select()
        JobScreens.settle()

        // Both stations are listed, the nearest (at the user's last position) first.
        val rows = shownRows(activity.window.decorView)
        assertEquals(2, rows.size)
        assertTrue(rows.toString(), "Königstraße 1, 70173 Stuttgart" in rows[0] && "Marienplatz 3, 70178 Stuttgart" in rows[1])

        // The sheet's flap closes it again.
        val sheet = tabs.parent as View
        val behavior = (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as FinderSheetBehavior<*>
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        sheet.findViewWithTag<View>("flap").performClick()
        JobScreens.settle(5)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.state)
    }
}
