/*
 * Holds MainActivity's dependencies and two UI signals: a dialog state flow that starts at
 * NoDialog, and a nullable Boolean LiveData. The activity sets the LiveData when it shows (true)
 * or skips (false) a dialog, and observes it. On creation one MainViewModelCoroutine is launched,
 * and the activity launches more from its lifecycle callbacks. dialogState and versionCheck are
 * other names for mutableState and onboardingState.
 */
package com.bravara.lib.mobile_ui.main

import app.usecase.SuspendUseCaseRunner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.booking.ProfileActions

import menu2.MainViewModelCoroutine
import menu2.NoDialog

import app.config.MobileAppConfig
import app.config.SharedAppConfig

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import app.permissions3.EcoPermissionsWorker

import app.preferences.PreferencesStore
import app.onboarding.OnboardingStateStore
import app.messages.MessageInbox
import app.settings.theme.ThemeSettingsDelegate

class MainViewModel(
    val repository: ProfileActions,
    val navigator: EcoPermissionsWorker,
    val deepLinkHandler: EcoPermissionsWorker,
    val onboardingState: SuspendUseCaseRunner,
    val settings: PreferencesStore,
    val appSettings: OnboardingStateStore,
    val airshipRepository: MessageInbox,
    val sharedAppConfig: SharedAppConfig,
    val mobileAppConfig: MobileAppConfig,
    themeService: ThemeSettingsDelegate,
) : ViewModel() {

    /**
     * Starts at NoDialog.instance; state exposes it read-only.
     */
    val mutableState = MutableStateFlow<Any>(NoDialog.instance)
    val state: StateFlow<Any> = mutableState.asStateFlow()
    /** The dialog state the startup version check sets; the same flow as [mutableState]. */
    val dialogState: MutableStateFlow<Any>
        get() = mutableState
    /** The version check of the legal documents and the app (the use case in [onboardingState]). */
    val versionCheck: SuspendUseCaseRunner
        get() = onboardingState
    /**
     * Starts null, so observers can tell that no value was set yet apart from false.
     */
    val mutableLiveData = MutableLiveData<Boolean?>(null)
    val liveData: LiveData<Boolean?> = mutableLiveData

    init {
        // Runs once per view model instance, which outlives configuration changes, unlike the
        // activity's onCreate.
        viewModelScope.launch(block = MainViewModelCoroutine(this, 2))
    }
}
