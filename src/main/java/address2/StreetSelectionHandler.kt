/*
 * Makes a callback that stores the chosen street, tagged as coming from the API when mode is 0 and
 * as manually added for any other mode.
 */
package address2

import app.databank.streetselection.ItemSource
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.addressdata.AddressDataViewModel

fun StreetSelectionHandler(
    viewModel: AddressDataViewModel,
    mode: Int,
) = { selectedStreet: String ->
    when (mode) {
        0 -> viewModel.setStreet(selectedStreet, ItemSource.SELECTED_FROM_API)
        else -> viewModel.setStreet(selectedStreet, ItemSource.MANUALLY_ADDED)
    }
}
