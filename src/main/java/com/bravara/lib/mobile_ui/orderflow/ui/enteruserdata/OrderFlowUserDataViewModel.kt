package com.bravara.lib.mobile_ui.orderflow.ui.enteruserdata

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.ui.screens.getErrorMessage
import checkout.AddPersonalDataToOrder
import checkout.CreateOrder
import checkout.Salutation
import com.bravara.ev.R
import kotlinx.coroutines.launch
import util.date.DateFormats
import app.coroutines4.NoticeEvents
import app.order2.OrderSuspendCall
import app.personaldata.PersonalDataFormViewModel
import app.profile.UserDataUiModel
import app.resources.StringResources
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class OrderFlowUserDataViewModel(
    private val dataSource: OrderSuspendCall,
    private val orderSource: OrderSuspendCall,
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

    /**
     * Continue of the user data step, the flow's first step that adds data: a valid form starts the
     * order of [order] (the chosen tariff and join code; null when the order was started before)
     * and adds the personal data to it; [onNext] follows once both are stored, a failure shows its
     * message as a hint.
     */
    fun submit(order: CreateOrder?, onNext: () -> Unit) {
        if (!validate()) return
        val form = getFormState()
        viewModelScope.launch {
            val started = if (order != null) orderSource(order) else Result.success(Unit)
            val result = started.mapCatching {
                // The order flow's form has no salutation field.
                // The birthday is entered in the compact format and sent in the ISO one (as the
                // databank stores it).
                val birthday = runCatching { DateFormats.isoDateFormat.format(DateFormats.compactDateFormat.parse(form.birthday)!!) }
                    .getOrDefault(form.birthday)
                dataSource(
                    AddPersonalDataToOrder(Salutation.UNKNOWN, form.firstName, form.lastName, birthday, form.email,
                        form.phoneNumber.ifBlank { null })
                ).getOrThrow()
            }
            result.fold(
                onSuccess = { onNext() },
                onFailure = { error ->
                    hinterEventQueue.publishError(
                        error.getErrorMessage() ?: resources.getString(R.string.error_network_no_connection_message)
                    )
                },
            )
        }
    }
}
