/*
 * Backs the personal data form. At construction it fills uiState from the shared
 * EvveViaUtils.defaultSettings cache, creating and storing an empty UserData if none exists. The
 * birthday is converted from ISO to compact form, and email falls back to the login username. The
 * PersonalDataFormViewModel overrides expose uiState as the form. saveUserData builds UserData
 * from the form and sends it through dataSource. On success it updates the cache and emits Unit on
 * events; on failure it publishes an error hint.
 */
package com.bravara.lib.mobile_ui.features.userprofile.databank.scene.userdata

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.charging.model.UserData
import app.connection.LoginSupport
import app.coroutines4.NoticeEvents
import app.order.ui.EvveViaUtils
import app.personaldata.PersonalDataFormViewModel
import app.profile.UserDataUiModel
import app.resources.StringResources
import app.ui.screens.getErrorMessage
import app.users.UsersSuspendAdapter
import com.bravara.ev.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import util.date.DateFormats

class UserDataViewModel(
    resources: StringResources,
    private val dataSource: UsersSuspendAdapter,
    private val hinterEventQueue: NoticeEvents
) : PersonalDataFormViewModel(resources) {

    /**
     * Set true just before the save request and back to false when its result arrives, whether it
     * succeeded or failed.
     */
    var loadingState by mutableStateOf(false)
    var uiState by mutableStateOf(UserDataUiModel())
    /**
     * This is a constant, so isOptionalSectionVisible always returns true.
     */
    val formEnabled = true

    private val eventChannel = Channel<Unit>()
    val events = eventChannel.receiveAsFlow()

    init {
        // The new empty UserData is written back so later reads of the cache see the same object.
        val userData = EvveViaUtils.defaultSettings
            ?: UserData().also { EvveViaUtils.defaultSettings = it }
        uiState = UserDataUiModel(
            salutation = userData.salutation ?: "",
            firstName = userData.givenName ?: "",
            lastName = userData.surname ?: "",
            birthday = userData.birthday?.let {
                // An unparseable stored date becomes null, and the field shows empty instead of
                // throwing.
                try {
                    DateFormats.isoDateFormat.parse(it)
                } catch (e: Exception) {
                    null
                }
            }?.let {
                DateFormats.compactDateFormat.format(it)
            } ?: "",
            phoneNumber = userData.contactPhoneNumber ?: "",
            email = userData.email ?: LoginSupport.sharedState.username ?: ""
        )
    }

    /**
     * uiState backs the form both ways through this override and updateFormState.
     */
    override fun getFormState(): UserDataUiModel {
        return uiState
    }

    override fun isOptionalSectionVisible(): Boolean {
        return formEnabled
    }

    override fun updateFormState(uiModel: UserDataUiModel) {
        uiState = uiModel
    }

    /**
     * Save: checks the form (validate) and, when every field is valid, stores the user data
     * (postUserData) over the loaded one; events gets Unit once it is stored, a failure shows its
     * message as a hint. The birthday is entered in the compact format and stored in the ISO one.
     */
    fun saveUserData() {
        if (!validate()) return
        val form = uiState
        // Copying from the cached data keeps fields that the form doesn't edit.
        val stored = EvveViaUtils.defaultSettings ?: UserData()
        // If parsing throws, the typed text is stored unchanged instead of the ISO form.
        val birthday = try {
            DateFormats.compactDateFormat.parse(form.birthday)?.let { DateFormats.isoDateFormat.format(it) }
        } catch (e: Exception) {
            form.birthday
        }
        val userData = stored.copy(
            salutation = form.salutation.ifEmpty { null },
            givenName = form.firstName,
            surname = form.lastName,
            birthday = birthday,
            contactPhoneNumber = form.phoneNumber,
            email = form.email,
        )
        loadingState = true
        viewModelScope.launch {
            val result = dataSource(userData)
            loadingState = false
            if (result.isSuccess) {
                // The cache changes only after success, so a failed save leaves the loaded data in
                // place.
                EvveViaUtils.defaultSettings = userData
                eventChannel.send(Unit)
            } else {
                // When getErrorMessage yields null, the generic no-connection string is shown
                // instead.
                hinterEventQueue.publishError(
                    getErrorMessage(result.exceptionOrNull())
                        ?: resources.getString(R.string.error_network_no_connection_message)
                )
            }
        }
    }
}
