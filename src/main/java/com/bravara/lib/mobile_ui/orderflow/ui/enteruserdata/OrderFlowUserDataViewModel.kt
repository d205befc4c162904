package com.bravara.lib.mobile_ui.orderflow.ui.enteruserdata

import androidx.compose.runtime.mutableStateOf
import app.coroutines4.NoticeEvents
import app.order2.OrderSuspendCall
import app.personaldata.PersonalDataFormViewModel
import app.profile.UserDataUiModel
import app.resources.StringResources
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class OrderFlowUserDataViewModel(
    private val dataSource: OrderSuspendCall,
    private val hinterEventQueue: NoticeEvents,
    resourcesProvider: StringResources,
) : PersonalDataFormViewModel(resourcesProvider) {

    private val userData = mutableStateOf(UserDataUiModel())

    private val events = Channel<Any?>(Channel.RENDEZVOUS)
    val eventFlow = events.receiveAsFlow()

    /**
     * This screen never shows the optional section.
     */
    override fun isOptionalSectionVisible(): Boolean = false

    /**
     * Only returns the form data held here.
     */
    override fun getFormState(): UserDataUiModel {
        return userData.value
    }

    /**
     * Replaces the whole held model.
     */
    override fun updateFormState(data: UserDataUiModel) {
        userData.value = data
    }
}
