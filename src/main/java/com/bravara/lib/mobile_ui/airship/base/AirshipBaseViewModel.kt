package com.bravara.lib.mobile_ui.airship.base

import airship.getAirshipComponent
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.databinding.ObservableField
import com.urbanairship.Airship
import events.AirshipEventListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.messages.MessageInbox

/**
 * Registers an event listener in init and unregisters it in onCleared, and loads the
 * unread-message flag once when created.
 */
open class AirshipBaseViewModel(val airshipRepository: MessageInbox) : ViewModel() {

    val airshipEventListener: AirshipEventListener

    val flagHolder = ObservableBoolean(false)
    val eventHolder = ObservableField<Any>()
    val enabledFlow = MutableStateFlow(false)

    init {
        // Any hub event sets enabledFlow to true; nothing here ever resets it to false.
        airshipEventListener = AirshipEventListener {
            enabledFlow.value = true
        }

        // The shared event hub holds this listener until onCleared removes it, so the two calls
        // must stay paired.
        getAirshipComponent(Airship.a_3).eventHub.listeners.add(airshipEventListener)
        viewModelScope.launch {
            // The unread flag is read once at creation; hub events do not refresh it.
            flagHolder.set(airshipRepository.hasUnreadMessages())
        }
    }

    final override fun onCleared() {
        val airshipComponent = getAirshipComponent(Airship.a_3)
        airshipComponent.eventHub.listeners.remove(airshipEventListener)
    }

}
