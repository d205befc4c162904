package com.bravara.lib.mobile_ui.features.userprofile.logindata

import androidx.databinding.ObservableField
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.connection.LoginSupport
import app.events.UiEvent
import app.booking.ProfileActions
import app.resources.StringResources
import app.flow4.ColorSkinUseCases
import app.ui5.ColorSkinViewModel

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
}
