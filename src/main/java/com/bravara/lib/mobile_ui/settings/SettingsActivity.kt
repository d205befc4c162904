/*
 * Hosts the Compose settings screen and passes the activity itself to SettingsScreen. Field
 * injection runs from a context-available listener, which ComponentActivity fires during
 * super.onCreate, so the tracker and notice event queue are set before setContent builds the
 * screen.
 */
package com.bravara.lib.mobile_ui.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.ui5.BaseActivity2
import app.injection.AppComponent
import app.events2.SharedEvents
import app.onboarding.OnboardingStateStore
import app.preferences.PreferencesStore
import app.coroutines4.NoticeEvents
import settings.SettingsScreen
import tracking.ScreenTracker

class SettingsActivity : BaseActivity2() {
    var injected = false
    lateinit var tracker: ScreenTracker
    lateinit var hinterEventQueue: NoticeEvents

    init {
        addOnContextAvailableListener { inject() }
    }

    private val viewModel: SettingsViewModel by viewModels()

    override fun inject() {
        // The flag limits injection to one run per instance, even if inject() is called again
        // after the first call.
        if (!injected) {
            injected = true
            val activityComponent = injectBaseFields()
            val component = activityComponent.parent
            tracker = ScreenTracker
            hinterEventQueue = component.noticeEventsProvider.get() as NoticeEvents
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { SettingsScreen(this) }
    }
}
