/*
 * Adapts text field changes to the street view model, forwarding only the text; the selection and
 * composition of the TextFieldValue are dropped.
 */
package app.databank.streetselection

import androidx.compose.ui.text.input.TextFieldValue
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.streetselection.StreetSelectionViewModel

internal class StreetSelectionHandler(private val viewModel: StreetSelectionViewModel) :
    (TextFieldValue) -> Unit {
    override fun invoke(userInput: TextFieldValue) {
        viewModel.onSearchInputChanged(userInput.text)
    }
}
