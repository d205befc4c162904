package app.finder

import android.app.Application
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.auth.BackendTest
import org.junit.Before
import start.PlayServicesDevice

/** A map job's test: a phone with Play services, onboarded, last position at Stuttgart's Königstraße (station 1001 of the backend data). */
abstract class MapJobTest : BackendTest() {
    protected val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUpDevice() {
        PlayServicesDevice.install(app)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("k_onboarding_state", "ONBOARDED")
            .putFloat("k_last_lat", 48.7784f).putFloat("k_last_lon", 9.18f)
            .commit()
    }
}
