/*
 * Builds a suspend block that either submits the address form or refills it from the stored
 * profile: mode 0 submits, any other value refills. Nothing runs until the caller launches the
 * block in a coroutine scope. Both paths act only through the view model's use cases, state flows
 * and event channel, plus the shared ProfileCache.
 */
package address2

import app.navigation.streetselection.StreetSelectionClosed
import app.profile.ProfileCache
import app.profile.UserProfile
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.addressdata.AddressDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

fun SaveAddressJob(
    viewModel: AddressDataViewModel,
    mode: Int,
): suspend CoroutineScope.() -> Unit = {
    when (mode) {
        // Success and failure differ only in the notice shown; both clear the loading flag first
        // and then send StreetSelectionClosed, so the street selection closes whatever the
        // outcome.
        0 -> viewModel.submitAddress.execute(Unit).fold(
            onSuccess = {
                viewModel.onLoadingChanged(false)
                viewModel.noticeEvents.publishSuccess(
                    text = viewModel.resources.getString2(R.string.user_data_notification_success_title),
                )
                viewModel.eventChannel.send(StreetSelectionClosed)
            },
            onFailure = {
                viewModel.onLoadingChanged(false)
                viewModel.noticeEvents.publishError(
                    text = viewModel.resources.getString2(R.string.error_network_generic_message),
                )
                viewModel.eventChannel.send(StreetSelectionClosed)
            },
        )
        else -> {
            viewModel.refreshProfile()
            // An empty cache gets a new default profile stored in it, so later readers of
            // ProfileCache see this same instance.
            val profile = ProfileCache.current ?: UserProfile().also { ProfileCache.current = it }
            val postalCode = profile.postalCode

            // Prefill the address fields; each one is enabled once the field before it has a value
            viewModel.postalCodeState.update { it.copy(value = postalCode) }
            // Each update reads the state written just before it, so the order must stay; with
            // postal code 10115 and no city, city is enabled while street and house number stay
            // disabled.
            viewModel.cityState.update {
                it.copy(
                    value = profile.city,
                    isEnabled = !viewModel.postalCodeState.value.value.isNullOrEmpty(),
                )
            }
            viewModel.streetState.update {
                it.copy(
                    value = profile.street,
                    isEnabled = !viewModel.cityState.value.value.isNullOrEmpty(),
                )
            }
            viewModel.houseNumberState.update {
                it.copy(
                    value = profile.houseNumber,
                    isEnabled = !viewModel.streetState.value.value.isNullOrEmpty(),
                )
            }

            val selectedCountry = viewModel.countryState.value.selectedCountry
            // A non-numeric code such as 12a gives null, and a leading zero is lost, so 01234
            // becomes 1234.
            val postalCodeNumber = postalCode?.toIntOrNull()
            if (viewModel.supportsAddressLookup(selectedCountry)) {
                viewModel.loadCities(postalCodeNumber)
            }
        }
    }
}
