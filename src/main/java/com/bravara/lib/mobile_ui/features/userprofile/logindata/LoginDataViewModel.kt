package com.bravara.lib.mobile_ui.features.userprofile.logindata

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.databinding.ObservableField
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.auth.AuthManager
import app.connection.LoginSupport
import app.events.UiEvent
import app.booking.ProfileActions
import app.resources.StringResources
import app.flow4.ColorSkinUseCases
import app.ui5.ColorSkinViewModel
import fragment.FetchProfilesState

class LoginDataViewModel(
    useCases: ColorSkinUseCases,
    private val loginDataRepository: ProfileActions,
    resourcesProvider: StringResources,
) : ColorSkinViewModel(useCases) {

    /**
     * Starts from the signed-in user's login (e-mail).
     */
    @JvmField
    val loginDataState = ObservableField(LoginSupport.sharedState.username)

    /**
     * No replay: an event emitted while nothing collects is dropped, not delivered later.
     */
    private val _loginDataEvents = MutableSharedFlow<UiEvent>()
    /**
     * Read-only view, so only this class can emit events.
     */
    val loginDataEventFlow = _loginDataEvents.asSharedFlow()

    /**
     * The layout's buttons (app.ui.binding.LoginClickListener) hand their events to the fragment
     * here: log out, back, edit.
     */
    fun emit(event: UiEvent) {
        sendEvent(event)
    }

    /**
     * The result of each profile fetch; no replay, so a recreated view does not show an old
     * answer again (LoginDataFragment collects it while its view exists).
     */
    private val _fetchProfilesState = MutableSharedFlow<FetchProfilesState>()
    val fetchProfilesState = _fetchProfilesState.asSharedFlow()

    /**
     * Refreshes the profiles from the backend (they are published to the whole app). With
     * [checkDeletion] the result also tells whether the account may be deleted: only when no
     * profile is left; without it the eligibility stays null, so only a failure is shown.
     */
    suspend fun fetchProfiles(checkDeletion: Boolean) {
        val result = loginDataRepository.runCatchingSuspend(Unit)
        val eligible = if (checkDeletion) result.getOrNull()?.let { (it as List<*>).isEmpty() } else null
        _fetchProfilesState.emit(FetchProfilesState(result.isFailure, eligible))
    }

    /**
     * Signs out (as the logout screen does), clears the profiles and opens the delete-account
     * page. Only a successful sign-out continues; otherwise nothing is cleared and no page opens.
     */
    suspend fun requestAccountDeletion(activity: Activity, clearProfilesUseCase: ProfileActions?) {
        if (runCatching { AuthManager.logout(activity) }.isFailure) {
            return
        }
        clearProfilesUseCase?.invoke(Unit)
        val uri = Uri.parse("https://account.example/privacy/delete-account")
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
