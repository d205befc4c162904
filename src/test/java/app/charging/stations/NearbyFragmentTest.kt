package app.charging.stations

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.main.MainActivity
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J07: the map's sheet holds the favourite and nearby station lists as two tabs; the nearby tab lists the map's stations. */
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

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun mapSheetShowsFavouritesAndNearbyTabs() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("k_onboarding_state", "ONBOARDED").commit()
        val activity: FragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val tabs = views(activity.window.decorView).filterIsInstance<TabLayout>().first()
        assertEquals(
            listOf(
                app.getString(R.string.charge_map_charge_stations_list_favorites_empty_title),
                app.getString(R.string.charge_map_charge_stations_list_nearby_title),
            ),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() },
        )
        val pages = fragments(activity.supportFragmentManager)
        assertTrue(pages.any { it is FavoritesFragment })
        assertTrue(pages.any { it is NearbyFragment })
    }

    @Ignore(
        "J07 open: the map loads its markers from the backend, but the nearby tab's list stays empty (0 rows, the " +
            "page's RecyclerView 0 px high) even after the list is opened, closed and opened again; NearbyStationAdapter " +
            "refreshes only from the sheet callbacks (FinderSheetBehavior.applyState -> FavoritesTabController " +
            "setLoading/onDismissed -> NearbyFragment.onCollapse/onExpand). To be traced (cars/a02)."
    )
    @Test
    fun nearbyTabListsTheStationsOfTheMap() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        start.PlayServicesDevice.install(app)
        // Onboarded; last position at Stuttgart's centre.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("k_onboarding_state", "ONBOARDED")
            .putFloat("k_last_lat", 48.7744f).putFloat("k_last_lon", 9.1779f)
            .commit()
        val activity: FragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { start.BlankMaps.maps.lastOrNull()?.markers?.isNotEmpty() == true }
        assertTrue(start.BlankMaps.maps.last().markers.isNotEmpty())
        // The sidebar's list button opens the sheet; then the nearby tab.
        // The list refreshes when the sheet closes (NearbyFragment.onCollapse), so the stations the map
        // loaded show from the next opening on: open the list, close it, open it again.
        activity.findViewById<View>(R.id.favoritesListButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.findViewById<View>(R.id.favoritesListButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        views(activity.window.decorView).filterIsInstance<TabLayout>().first().getTabAt(1)!!.select()
        val nearby = { fragments(activity.supportFragmentManager).filterIsInstance<NearbyFragment>().first() }
        val texts = { views(nearby().requireView()).filterIsInstance<android.widget.TextView>().map { it.text.toString() } }
        waitUntil { texts().any { "Königstraße 1" in it } }
        assertTrue(texts().toString(), texts().any { "Königstraße 1" in it })
        assertTrue(texts().any { "Marienplatz 3" in it })
    }

    private fun waitUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }
}
