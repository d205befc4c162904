package com.bravara.mobplus.mobile

import android.app.Application
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.auth.AuthManager
import app.auth2.Auth0Login
import auth.AuthConfig
import auth.BusinessSystem
import com.bravara.ev.R
import app.injection.AppComponent2
import app.injection.AppStartupTask
import app.legaldocument.LegalDocumentRepository
import app.legaldocument.SyncLegalDocumentsUseCase
import app.plugtypes.ResetPlugTypesWhenCarIsRemovedUseCase
import settings.SettingsRepository
import app.checkout2.ProfileSyncManager
import com.google.firebase.FirebaseApp
import com.google.android.libraries.places.api.Places
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import onboarding3.OnboardingPrefs

/**
 * The application. It owns the singleton component (AppComponent2): Hilt's component managers
 * find it through [componentManager], and every activity, fragment, view model and service
 * component is built from it. On start it fills its own injected fields, hands itself to the
 * analytics services and runs the three startup steps of [AppStartupTask].
 */
class App : Application(), GeneratedComponentManagerHolder {

    // The component is created on first use, once; ApplicationComponentManager keeps it.
    private val componentManager = ApplicationComponentManager {
        AppComponent2(ApplicationContextModule(this))
    }

    lateinit var preferenceMigrationManager: OnboardingPrefs

    lateinit var syncLegalDocumentsUseCase: SyncLegalDocumentsUseCase

    lateinit var resetPlugTypesWhenCarIsRemovedUseCase: ResetPlugTypesWhenCarIsRemovedUseCase

    /**
     * Startup work outlives no activity but the process; a failing step does not cancel the
     * others.
     */
    val startupScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    val component: AppComponent2
        get() = generatedComponent() as AppComponent2

    override fun onCreate() {
        super.onCreate()
        // Firebase's init provider does this before onCreate where the host installs providers; a second call
        // only returns the app that exists.
        FirebaseApp.initializeApp(this)
        // Sign-in is set up before anything asks for the login state or credentials.
        Auth0Login.init(
            applicationContext,
            AuthConfig(
                domain = getString(R.string.auth0_domain),
                audience = getString(R.string.auth0_audience),
                clientId = getString(R.string.auth0_client_id),
                businessSystemReference = listOf(BusinessSystem.EMOB_ENGAGE, BusinessSystem.PERMISSION),
            )
        )
        AuthManager.init(applicationContext)
        // The address search (finder's search panel) asks the Places SDK, which needs its key first.
        Places.initializeWithNewPlacesApiEnabled(applicationContext, getString(R.string.google_places_api_key))
        inject()
        Tracking.app = this
        // Adjust registers its activity lifecycle callbacks here, so this runs before the first
        // activity starts.
        for (provider in AnalyticsProvider.entries) {
            provider.service.init(this)
        }
        // Step 0 migrates preferences, 1 syncs legal documents, 2 watches the selected car.
        for (step in 0..2) {
            startupScope.launch { AppStartupTask(step, this@App).run() }
        }
    }

    private fun inject() {
        val component = component
        preferenceMigrationManager = component.migratingPreferencesProvider.get() as OnboardingPrefs
        syncLegalDocumentsUseCase = SyncLegalDocumentsUseCase(component.legalDocumentRepositoryProvider.get() as LegalDocumentRepository)
        resetPlugTypesWhenCarIsRemovedUseCase =
            ResetPlugTypesWhenCarIsRemovedUseCase(
                component.settingsRepositoryProvider.get() as SettingsRepository,
                component.profileProviderHolder.get() as ProfileSyncManager
            )
    }
}
