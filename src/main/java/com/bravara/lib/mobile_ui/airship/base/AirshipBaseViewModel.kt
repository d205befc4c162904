/*
 * Registers an inbox listener with the shared message center when the view model is created and
 * removes that same listener when it is cleared. Any inbox update sets enabledFlow to true. At
 * creation, flagHolder is also filled once from the repository's unread check.
 */
package com.bravara.lib.mobile_ui.airship.base

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.databinding.ObservableField
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.MessageCenter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.messages.MessageInbox

open class AirshipBaseViewModel(val airshipRepository: MessageInbox) : ViewModel() {

    /**
     * Kept as a field so that onCleared can remove the exact instance it added.
     */
    val airshipEventListener: Inbox.Listener

    val flagHolder = ObservableBoolean(false)
    val eventHolder = ObservableField<Any>()
    val enabledFlow = MutableStateFlow(false)

    init {
        airshipEventListener = Inbox.Listener {
            enabledFlow.value = true
        }

        MessageCenter.shared().inbox.addListener(airshipEventListener)
        viewModelScope.launch {
            // Runs in viewModelScope, so it is cancelled if the view model is cleared first; until
            // it completes, flagHolder stays false.
            flagHolder.set(airshipRepository.hasUnreadMessages())
        }
    }

    final override fun onCleared() {
        MessageCenter.shared().inbox.removeListener(airshipEventListener)
    }

}
