/*
 * Drives a login-data screen: it exposes a profile label, a loading state flow and a stream of
 * profile results, and it sends view events that open the edit, password and email screens or
 * close the screen. loadLoginData refreshes the user through UserSession, and fetchProfiles runs
 * the profiles use case and publishes a ProfilesUiState on the shared flow.
 */
package com.bravara.lib.ui.features.userprofile.logindata

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import colorskin.ColorSkinUseCases
import com.bravara.capa.mek.domain.MEKUser
import com.bravara.lib.ui.base.BaseViewModel
import event.CloseEvent
import event.ViewEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import profiles.FetchProfilesUseCase
import resources.ResourcesProvider
import result.Error
import result.Success
import session.UserSession
import uistate.ProfilesUiState

class LoginDataViewModel(
    private val colorSkinUseCases: ColorSkinUseCases,
    private val fetchProfilesUseCase: FetchProfilesUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel(colorSkinUseCases) {

    class OpenLoginDataEdit : ViewEvent()

    class OpenPasswordChange : ViewEvent()

    class OpenEmailChange : ViewEvent()

    /**
     * The label and the initial loading value are read from UserSession once, when the view model
     * is built, and are not refreshed afterwards.
     */
    private var profileLabel = ObservableField(UserSession.state().profileLabel)
    private val isLoading = MutableStateFlow(UserSession.state().isLoggedIn == true)
    private val isLoadingFlow = isLoading.asStateFlow()

    /**
     * This is a MutableSharedFlow with the default zero replay, so a state emitted while nobody
     * collects is dropped.
     */
    private val events = MutableSharedFlow<ProfilesUiState>()
    private val eventsFlow = events.asSharedFlow()

    /**
     * The callback ignores the error and sets isLoading to the user's flag, or to false when the
     * user is null.
     */
    fun loadLoginData(): Job = viewModelScope.launch {
        UserSession.fetchUser(true) { user: MEKUser?, error: Throwable? ->
            isLoading.value = user?.flag ?: false
        }
    }

    fun fetchProfiles() {
        viewModelScope.launch {
            when (val result = fetchProfilesUseCase.execute(Unit)) {
                is Success -> {
                    // A null list counts as not empty: null gives empty = false, an empty list
                    // gives true, and [p] gives false.
                    val empty = result.value?.isEmpty() ?: false
                    events.emit(ProfilesUiState(error = false, empty = empty))
                }

                is Error -> {
                    events.emit(ProfilesUiState(error = true, empty = null))
                }
            }
        }
    }

    fun getEventsFlow() = eventsFlow

    fun getProfileLabel() = profileLabel

    fun getIsLoadingFlow() = isLoadingFlow

    fun dismiss() {
        sendEvent(CloseEvent())
    }

    fun openLoginDataEdit() {
        sendEvent(OpenLoginDataEdit())
    }


    fun openEmailChange() {
        sendEvent(OpenEmailChange())
    }

    fun openPasswordChange() {
        sendEvent(OpenPasswordChange())
    }

}
