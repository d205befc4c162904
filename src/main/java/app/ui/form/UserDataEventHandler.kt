/*
 * Makes a form callback chosen by mode: 0 to 5 cast the input, pass it to one field setter and
 * return Unit, while any other mode treats the input as a validity flag and checks the stored
 * email.
 */
package app.ui.form

import app.profile.Salutation
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.userdata.UserDataViewModel

fun UserDataEventHandler(
    viewModel: UserDataViewModel,
    mode: Int,
): (Any) -> Any = handler@{ it ->

    when (mode) {
        0 -> viewModel.setSalutation(it as Salutation)
        1 -> viewModel.setFirstName(it as String)
        2 -> viewModel.setLastName(it as String)
        3 -> viewModel.setBirthday(it as String)
        4 -> viewModel.setPhoneNumber(it as String)
        5 -> viewModel.setEmail(it as String)
        else -> {
            // The flag can only be forced to false: true with an email of two spaces returns false
            // with the error set, and false with a filled email stays false with the error
            // cleared.
            var isValid = it as Boolean
            val currentState = viewModel.uiState

            // An empty or blank email shows the error and rejects the input
            if (viewModel.formState.email.isEmpty() || viewModel.formState.email.isBlank()) {
                currentState.value = viewModel.formState.copy(
                    emailError = viewModel.invalidEmailMessage as String
                )
                isValid = false
            } else {
                currentState.value = viewModel.formState.copy(
                    emailError = null
                )
            }
            return@handler isValid
        }
    }
    Unit
}
