/*
 * Shows a street search field over a list of matching streets, with a not-found note and a
 * manual-add button when nothing matches. Every user action goes to the view model: typing to
 * onSearchInputChanged, a row tap to onStreetSelect, the clear icon to onClearClick and the add
 * button to onButtonClick. The screen never calls onStreetChosen from a click. The choice comes
 * back from the view model as an event carrying the street and its ItemSource, and only then is it
 * passed to the caller. What the field, list and buttons show is read from the view model's state
 * on each recomposition.
 */
package com.bravara.lib.mobile_ui.features.userprofile.databank.scene.streetselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.databank.streetselection.ItemSource
import com.bravara.ev.R

/**
 * Street selection of the address step: the typed text filters the streets of the post code's
 * lookup; a street from the list, or the typed street when the lookup doesn't know it, is handed
 * back with its source through [onStreetChosen].
 */
@Composable
fun StreetSelectionScreen(
    onStreetChosen: (String, ItemSource) -> Unit,
    viewModel: StreetSelectionViewModel = hiltViewModel(),
) {
    // Each new state recomposes the screen, so the field text, the clear icon, the list and the
    // not-found content always match the latest state.
    val state by viewModel.state.collectAsState()
    // Keyed on the view model, so the event collection starts once and restarts only when a
    // different view model is passed in.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event -> onStreetChosen(event.selectedStreet, event.state) }
    }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // Only the typed text goes to the view model. The field then shows whatever userInput the
        // state holds, so an edit the view model does not store does not appear.
        OutlinedTextField(
            value = state.userInput,
            onValueChange = { viewModel.onSearchInputChanged(it.text) },
            modifier = Modifier.fillMaxWidth().testTag("street_selection.input_field.street"),
            label = { Text(text = stringResource(R.string.user_data_address_input_street_placeholder)) },
            singleLine = true,
            trailingIcon = if (state.showClearIcon) {
                {
                    // Present only while state.showClearIcon is true.
                    TextButton(onClick = viewModel::onClearClick, modifier = Modifier.testTag("street_selection.button.clear")) {
                        Text(text = "\u2715")
                    }
                }
            } else {
                // With a null trailing icon the field reserves no space for one.
                null
            },
        )
        // weight(1f) gives the list the height left below the field, which keeps the manual-add
        // button at the bottom of the screen.
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // Tapping a row passes that row's exact text to onStreetSelect.
            items(state.filteredStreets) { street ->
                Text(
                    text = street,
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.onStreetSelect(street) }
                        .padding(vertical = 12.dp),
                )
                HorizontalDivider()
            }
            // The not-found block is one more list item placed after the streets, so it scrolls
            // with the list.
            if (state.shouldShowNotFoundContent) {
                item {
                    Column(modifier = Modifier.fillMaxWidth().padding(top = 24.dp)) {
                        Text(
                            text = stringResource(R.string.address_data_street_search_not_found_title),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Text(
                            text = stringResource(R.string.address_data_street_search_not_found_description),
                            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
        // A typed street can be taken as it is when the lookup doesn't know it.
        if (state.userInput.text.isNotBlank() && state.shouldShowNotFoundContent) {
            // The view model decides what to emit on this click. The screen forwards nothing
            // itself.
            OutlinedButton(
                onClick = viewModel::onButtonClick,
                modifier = Modifier.fillMaxWidth().testTag("street_selection.button.add_manually"),
            ) {
                Text(text = stringResource(R.string.address_data_street_search_button_add_manually))
            }
        }
    }
}
