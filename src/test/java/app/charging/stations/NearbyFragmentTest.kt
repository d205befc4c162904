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
}
