/*
 * Picks the four texts of a prompt screen from one saved-state argument: when
 * isFromRegistrationFlow is true the payment-method strings are used, otherwise the create-profile
 * strings. All four are resolved once in init through StringResources, so they stay fixed for the
 * ViewModel's lifetime.
 */
package com.bravara.lib.mobile_ui.auth.components.askforprofilecreation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.bravara.ev.R
import app.resources.StringResources

class AskForProfileCreationViewModel(
    savedStateHandle: SavedStateHandle,
    resourcesProvider: StringResources
) : ViewModel() {

    /**
     * Assigned only in init, so every read after construction returns the same text.
     */
    val title: String
    val body: String
    val primaryButtonText: String
    val secondaryButtonText: String

    init {
        // A missing key or a null value falls back to false, so the screen then shows the
        // create-profile texts.
        val isFromRegistrationFlow = savedStateHandle.get<Boolean>("isFromRegistrationFlow") ?: false

        title = resourcesProvider.getString(
            if (isFromRegistrationFlow) {
                R.string.access_management_payment_method_whitescreen_title
            } else {
                R.string.access_management_white_screen_create_profile_title
            }
        )

        body = resourcesProvider.getString(
            if (isFromRegistrationFlow) {
                R.string.access_management_payment_method_whitescreen_body
            } else {
                R.string.access_management_white_screen_create_profile_body
            }
        )

        primaryButtonText = resourcesProvider.getString(
            if (isFromRegistrationFlow) {
                R.string.access_management_payment_method_whitescreen_primary_button_title
            } else {
                R.string.access_management_white_screen_create_profile_primary_action_title
            }
        )

        secondaryButtonText = resourcesProvider.getString(
            if (isFromRegistrationFlow) {
                R.string.access_management_payment_method_whitescreen_secondary_button_title
            } else {
                R.string.access_management_white_screen_create_profile_secondary_action_title
            }
        )
    }
}
