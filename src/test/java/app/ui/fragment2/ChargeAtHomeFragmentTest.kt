package app.ui.fragment2

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.webkit.ServiceWorkerClient
import android.webkit.ServiceWorkerController
import android.webkit.ServiceWorkerWebSettings
import android.webkit.WebSettings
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import signinstub.DeviceKeyStore
import signinstub.SignInBrowser
import signinstub.SignInServer

/** J26: charge at home (drawer entry): the portal page, opened for the signed-in user, from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChargeAtHomeFragmentTest.ServiceWorkerControllerShadow::class])
class ChargeAtHomeFragmentTest {

    /** Robolectric has no WebView provider behind ServiceWorkerController: settings kept in memory. */
    @Implements(ServiceWorkerController::class)
    class ServiceWorkerControllerShadow {
        companion object {
            private val controller = object : ServiceWorkerController() {
                private val settings = object : ServiceWorkerWebSettings() {
                    private var cacheMode = WebSettings.LOAD_DEFAULT
                    private var contentAccess = true
                    private var fileAccess = true
                    private var blockNetwork = false
                    override fun setCacheMode(mode: Int) { cacheMode = mode }
                    override fun getCacheMode() = cacheMode
                    override fun setAllowContentAccess(allow: Boolean) { contentAccess = allow }
                    override fun getAllowContentAccess() = contentAccess
                    override fun setAllowFileAccess(allow: Boolean) { fileAccess = allow }
                    override fun getAllowFileAccess() = fileAccess
                    override fun setBlockNetworkLoads(flag: Boolean) { blockNetwork = flag }
                    override fun getBlockNetworkLoads() = blockNetwork
                }
                override fun getServiceWorkerWebSettings(): ServiceWorkerWebSettings = settings
                override fun setServiceWorkerClient(client: ServiceWorkerClient?) {}
            }

            @JvmStatic
            @Implementation
            fun getInstance(): ServiceWorkerController = controller
        }
    }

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

    /** The portal page as the drawer entry opens it in the main screen. */
    private fun openChargeAtHome(): String? {
        val main = Robolectric.buildActivity(MainActivity::class.java).also { mainScreen = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ViewModelProvider(main)[MenuViewModel::class.java].onMenuItemClicked(MenuItemType.SUB_ITEM_CHARGE_AT_HOME)
        SignInBrowser.idleUntil { main.supportFragmentManager.findFragmentByTag("main_charge_at_home") != null }
        val fragment = main.supportFragmentManager.findFragmentByTag("main_charge_at_home") as ChargeAtHomeFragment
        return shadowOf(fragment.binding.webviewChargeAtHome).lastLoadedUrl
    }

    @Test
    fun signedOutUserGetsNoPortal() {
        assertNull(openChargeAtHome())
    }
}
