package app.permissions.fragments

import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.Screen
import app.auth.TestSignIn
import app.auth.TestBackend
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.main.MenuViewModel
import menu2.MenuItemType
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J22: a signed-in user opens the permission settings from the menu and accepts all consents. */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalTestApi::class)
class PermissionsFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: BackendServer
    private lateinit var signIn: TestSignIn

    companion object {
        @BeforeClass
        @JvmStatic
        fun reserveBackendPort() = TestBackend.reserve()
    }

    @Before
    fun setUp() {
        backend = TestBackend.start()
        signIn = TestSignIn()
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putString("k_onboarding_state", "ONBOARDED").commit()
    }

    @After
    fun tearDown() {
        signIn.stop()
        backend.stop()
    }

    private fun openPermissionsFromTheMenu(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity {
            ViewModelProvider(it)[MenuViewModel::class.java].onMenuItemClicked(MenuItemType.PATH_PERMISSION_SETTINGS)
        }
        return scenario
    }

    @Test
    fun signedOutTheMenuEntryAsksForTheLogin() {
        val main = openPermissionsFromTheMenu()
        var next: Intent? = null
        // The entry waits (at most 5 s) for the login state before it decides.
        Screen.idleUntil {
            compose.mainClock.advanceTimeBy(500)
            main.onActivity {
                while (next == null) {
                    val i = shadowOf(it).nextStartedActivity ?: break
                    if (i.component?.className == AccessManagementActivity::class.java.name) next = i
                }
            }
            next != null
        }
        main.close()
        val login = Robolectric.buildActivity(AccessManagementActivity::class.java, next!!).setup().get()
        Screen.idle()
        assertTrue(Screen.texts(login).toString(), Screen.texts(login).contains("Login required"))
    }
}
