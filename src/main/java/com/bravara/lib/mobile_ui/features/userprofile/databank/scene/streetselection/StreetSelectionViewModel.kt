/*
 * Runs a street search screen. The user types a prefix and matching streets from a fixed list are
 * offered. init decodes the route argument as URI-escaped JSON into StreetSelectionParameters.
 * That seeds the full list, the preselected street as input and the matches for it. Each input
 * change refilters allStreets case-insensitively by prefix. The not-found flag is then set in a
 * second update that reads the just-filtered list. A chosen street leaves the model as a one-shot
 * StreetSelectEvent. The event carries either SELECTED_FROM_API for a list pick or MANUALLY_ADDED
 * for typed text.
 */
package com.bravara.lib.mobile_ui.features.userprofile.databank.scene.streetselection

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.databank.streetselection.ItemSource
import app.databank.streetselection.StreetSelectEvent
import app.databank.streetselection.StreetSelectionUiState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.toRoute
import androidx.compose.ui.text.TextRange
import app.serialization.selection.StreetSelectionParameters
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class StreetSelectionViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Everything here is empty until init replaces it with the route data.
     */
    private val mutableState: MutableStateFlow<StreetSelectionUiState> = MutableStateFlow(
        StreetSelectionUiState(
            userInput = TextFieldValue(),
            filteredStreets = emptyList(),
            allStreets = emptyList(),
            showClearIcon = false,
            shouldShowNotFoundContent = false
        )
    )
    internal val state: StateFlow<StreetSelectionUiState> = mutableState.asStateFlow()

    /**
     * The default Channel is rendezvous, so a send suspends until a collector takes it.
     * receiveAsFlow hands each event to one collector only.
     */
    private val eventChannel = Channel<StreetSelectEvent>()
    val events = eventChannel.receiveAsFlow()

    init {
        // The argument is percent-decoded before Gson parses it as JSON.
        val uri = Uri.decode(
            savedStateHandle.toRoute<OrderFlowNavRoute.OrderFlowStreetSelectionRoute>()
                .streetSelectionArgs
        )
        val initialStreet: StreetSelectionParameters? =
            Gson().fromJson(uri, object : TypeToken<StreetSelectionParameters>() {}.type)
        // When there are no parameters or no selected street, the input is empty, there are no
        // matches and the clear icon stays hidden.
        val selectedStreet = initialStreet?.selectedStreet ?: ""
        mutableState.update {
            it.copy(
                userInput = TextFieldValue(
                    text = selectedStreet,
                    selection = TextRange(
                        selectedStreet.length,
                        selectedStreet.length
                    )
                ),
                allStreets = initialStreet?.streetList ?: emptyList(),
                filteredStreets = if (selectedStreet.isNotEmpty()) {
                    // Example: streetList ["Main Street", "Mill Road"] with selectedStreet "mai"
                    // gives ["Main Street"].
                    initialStreet?.streetList?.filter { streets ->
                        streets.startsWith(
                            prefix = selectedStreet,
                            ignoreCase = true
                        )
                    } ?: emptyList()
                } else {
                    emptyList()
                },
                showClearIcon = selectedStreet.isNotEmpty()
            )
        }
        // This reads the filtered list written by the previous update. Here the flag depends on
        // that list alone, while onSearchInputChanged also requires non-empty input.
        mutableState.update {
            it.copy(
                shouldShowNotFoundContent = mutableState.value.filteredStreets.isEmpty()
            )
        }
    }

    /**
     * The cursor is placed at the end of the new text, and other TextFieldValue fields are kept by
     * copy. Example over ["Main Street", "Mill Road"]: "mi" gives ["Mill Road"], "x" gives [] with
     * not-found shown, and "" gives no list, no icon and no not-found.
     */
    fun onSearchInputChanged(userInput: String) {
        mutableState.update {
            val currentUserInput = it.userInput.copy(
                text = userInput, selection = TextRange(
                    start = userInput.length, end = userInput.length
                )
            )
            it.copy(
                userInput = currentUserInput,
                filteredStreets = if (userInput.isEmpty()) {
                    emptyList()
                } else {
                    it.allStreets.filter { streets ->
                        streets.startsWith(prefix = userInput, ignoreCase = true)
                    }
                },
                showClearIcon = userInput.isNotEmpty()
            )
        }
        // The flag is computed after the filter so it sees the new filtered list.
        mutableState.update {
            it.copy(
                shouldShowNotFoundContent = userInput.isNotEmpty() && it.filteredStreets.isEmpty()
            )
        }
    }


    /**
     * allStreets is left as it is, so typing again filters the same list.
     */
    fun resetSearch() {
        mutableState.update {
            it.copy(
                userInput = TextFieldValue(),
                filteredStreets = emptyList(),
                showClearIcon = false,
                shouldShowNotFoundContent = false
            )
        }
    }

    /** The clear icon empties the search; the street list stays. */
    fun onClearClick() {
        resetSearch()
    }

    /** A street from the list (from the address lookup) was chosen. */
    fun onStreetSelect(street: String) {
        // The send is launched because it suspends until the screen collects events.
        viewModelScope.launch { eventChannel.send(StreetSelectEvent(street, ItemSource.SELECTED_FROM_API)) }
    }

    /** The street as typed is taken although the lookup doesn't know it. */
    fun onButtonClick() {
        // The text is read before the launch, so later edits don't change the street sent. Empty
        // input is sent as an empty string.
        val street = mutableState.value.userInput.text
        viewModelScope.launch { eventChannel.send(StreetSelectEvent(street, ItemSource.MANUALLY_ADDED)) }
    }
}
