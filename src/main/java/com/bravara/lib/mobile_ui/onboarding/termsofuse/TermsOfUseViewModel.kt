package com.bravara.lib.mobile_ui.onboarding.termsofuse

import androidx.lifecycle.ViewModel
import consent.ConsentState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * View model for the terms of use screen.
 * Holds the consent state and a channel of one-off events.
 */
class TermsOfUseViewModel() : ViewModel() {

    /**
     * Both consent flags start as false until the screen changes them.
     */
    val mutableConsent = MutableStateFlow(ConsentState(false, false))
    val consent = mutableConsent

    /**
     * A channel rather than a state flow, so each one-off event goes to a single collector and is
     * not replayed to later ones.
     */
    val events = Channel<Any>()
    val eventFlow = events.receiveAsFlow()

    /**
     * The user ticks or clears the consent checkbox.
     */
    fun onCheckedChange(checked: Boolean) {
        mutableConsent.value = mutableConsent.value.copy(checked = checked)
    }

    /**
     * The continue button: with the consent given, the screen is told to go on; without it the
     * tap does nothing.
     */
    fun onContinueClick() {
        if (mutableConsent.value.checked) {
            events.trySend(Unit)
        }
    }
}
