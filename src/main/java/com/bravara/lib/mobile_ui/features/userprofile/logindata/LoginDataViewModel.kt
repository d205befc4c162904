package com.bravara.lib.mobile_ui.features.userprofile.logindata

import androidx.databinding.ObservableField
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import login.LoginStatus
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
     * Starts from the value of LoginStatus.DEFAULT.
     */
    val loginDataState = ObservableField(LoginStatus.DEFAULT.value)

    /**
     * No replay: an event emitted while nothing collects is dropped, not delivered later.
     */
    private val _loginDataEvents = MutableSharedFlow<LoginDataEvent>()
    /**
     * Read-only view, so only this class can emit events.
     */
    val loginDataEventFlow = _loginDataEvents.asSharedFlow()
}
