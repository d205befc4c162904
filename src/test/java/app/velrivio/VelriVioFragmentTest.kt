package app.velrivio

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.auth.TestBackend
import app.auth.TestSignIn
import app.auth.giveConsents
import backendstub.BackendServer
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.JobScreens
import org.junit.BeforeClass
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.main.MenuViewModel
import menu2.MenuItemType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** J27: mileage recording (drawer entry, B2B): the recording web page, opened for the signed-in user, from the backend. */
@RunWith(RobolectricTestRunner::class)
class VelriVioFragmentTest {

    private lateinit var backend: BackendServer
    private lateinit var signIn: TestSignIn
    private var mainScreen: ActivityController<MainActivity>? = null

    companion object {
        @BeforeClass
        @JvmStatic
        fun reserveBackendPort() = TestBackend.reserve()
    }

    @Before
    fun setUp() {
        // The account's profile may record its mileage (the B2B permissions of the backend).
        backend = TestBackend.start { it.replace("\"velriVio\": false", "\"velriVio\": true") }
        // A user who went through the onboarding (else the main screen hands over to it).
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putString("k_onboarding_state", "ONBOARDED").commit()
        signIn = TestSignIn()
    }

    @After
    fun tearDown() {
        // The main screen goes away with its fragments, so nothing of it runs on in later tests.
        mainScreen?.pause()?.stop()?.destroy()
        // Compose's UI dispatcher finishes what it posted: work still queued when Robolectric resets the
        // main looper is lost, and the next test's main screen would never recompose.
        JobScreens.settle(3)
        signIn.stop()
        backend.stop()
    }

    private fun mainScreen() = Robolectric.buildActivity(MainActivity::class.java).also { mainScreen = it }.setup().get()

    /** The web page that the mileage recording page of the main screen loaded (it asks for the token first). */
    private fun page(main: MainActivity, loads: Boolean): String? {
        JobScreens.await { main.supportFragmentManager.findFragmentByTag("main_milage_recording") != null }
        val fragment = main.supportFragmentManager.findFragmentByTag("main_milage_recording") as VelriVioFragment
        if (loads) JobScreens.await { shadowOf(fragment.binding.webView).lastLoadedUrl != null } else JobScreens.settle(5)
        return shadowOf(fragment.binding.webView).lastLoadedUrl
    }

    @Test
    fun signedOutUserGetsNoPage() {
        val main = mainScreen()
        JobScreens.settle()
        ViewModelProvider(main)[MenuViewModel::class.java].onMenuItemClicked(MenuItemType.SUB_ITEM_MILAGE_RECORDING)
        assertNull(page(main, loads = false))
    }

    @Test
    fun signedInTheDrawerEntryOpensTheRecordingPageOfTheBackendWithTheirToken() {
        backend.giveConsents()
        signIn.signIn()
        val main = mainScreen()
        val entry = main.getString(R.string.menu_charge_for_work_record_mileage)
        assertTrue(JobScreens.texts(main).toString(), JobScreens.await { entry in JobScreens.texts(main) })
        JobScreens.click(main, entry)
        val page = Uri.parse(page(main, loads = true))
        assertEquals(backend.baseUrl() + "mileage-recording/", page.buildUpon().clearQuery().build().toString())
        assertTrue(page.toString(), !page.getQueryParameter("authorization").isNullOrBlank())
    }
}
