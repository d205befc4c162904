package app.auth

import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.main.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What a job's test starts before the job and stops after it: the stand-in backend on the port reserved for the
 * class (App.onCreate reads its address before @Before runs), with the data file as [backendData] changes it; the
 * sign-in stand-in; Picasso's provider (the profile's pictures), which the merged manifest of a real build
 * registers; and a user who went through the onboarding (else the main screen hands over to it). A main screen
 * opened with [mainScreen] goes away after the test, and Compose's UI dispatcher finishes what it posted, also
 * after a Compose test rule's end (it cancels the compositions' effects, e.g. a snackbar still shown, whose state
 * change posts there): work still queued when Robolectric resets the main looper is lost, and in the next test
 * Compose no longer applies state changes (the main screen would not recompose, a Compose rule never gets idle).
 */
abstract class StandInJobTest {
    protected lateinit var backend: BackendServer
    protected lateinit var signIn: TestSignIn
    private var main: ActivityController<MainActivity>? = null

    protected open fun backendData(json: String) = json

    @get:Rule(order = Int.MIN_VALUE)
    val uiDispatcherFinishes = TestRule { test, _ ->
        object : Statement() {
            override fun evaluate() = try { test.evaluate() } finally { shadowOf(Looper.getMainLooper()).idle() }
        }
    }

    @Before
    fun startStandIns() {
        backend = TestBackend.start(::backendData)
        signIn = TestSignIn()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putString("k_onboarding_state", "ONBOARDED").commit()
    }

    @After
    fun stopStandIns() {
        main?.let {
            it.pause().stop().destroy()
            JobScreens.settle(3)
        }
        signIn.stop()
        backend.stop()
    }

    protected fun mainScreen(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also { main = it }.setup().get()

    companion object {
        @BeforeClass
        @JvmStatic
        fun reserveBackendPort() = TestBackend.reserve()
    }
}
