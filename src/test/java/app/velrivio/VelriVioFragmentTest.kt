package app.velrivio

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthManager
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.main.MenuViewModel
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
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
import signinstub.DeviceKeyStore
import signinstub.SignInBrowser
import signinstub.SignInServer

/** J27: mileage recording (drawer entry, B2B): the recording web page, opened for the signed-in user, from the backend. */
@RunWith(RobolectricTestRunner::class)
class VelriVioFragmentTest {

    private lateinit var backend: BackendServer
    private lateinit var signIn: SignInServer
    private var mainScreen: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        // A user who went through the onboarding (else the main screen hands over to it).
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putString("k_onboarding_state", "ONBOARDED").commit()
        signIn = SignInServer.start()
        signIn.addUser("driver@example.com", "secret-1")
        DeviceKeyStore.install()
    }

    @After
    fun tearDown() {
        // The main screen goes away with its fragments, so nothing of it runs on in later tests.
        mainScreen?.pause()?.stop()?.destroy()
        signIn.stop()
        backend.stop()
    }

    /** The web page as the drawer entry opens it in the main screen. */
    private fun openMileageRecording(): String? {
        val main = Robolectric.buildActivity(MainActivity::class.java).also { mainScreen = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ViewModelProvider(main)[MenuViewModel::class.java].onMenuItemClicked(MenuItemType.SUB_ITEM_MILAGE_RECORDING)
        SignInBrowser.idleUntil { main.supportFragmentManager.findFragmentByTag("main_milage_recording") != null }
        val fragment = main.supportFragmentManager.findFragmentByTag("main_milage_recording") as VelriVioFragment
        return shadowOf(fragment.binding.webView).lastLoadedUrl
    }

    @Test
    fun signedOutUserGetsNoPage() {
        assertNull(openMileageRecording())
    }
}
