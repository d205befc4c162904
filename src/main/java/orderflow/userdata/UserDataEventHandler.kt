/*
 * Routes one untyped form value to the view model setter for the field this handler was built
 * with. Each instance is bound to one field and one view model and is passed around as a plain
 * function taking Any?.
 */
package orderflow.userdata

import app.profile.Salutation
import com.bravara.lib.mobile_ui.orderflow.ui.enteruserdata.OrderFlowUserDataViewModel

internal class UserDataEventHandler(
    private val field: UserDataField,
    private val viewModel: OrderFlowUserDataViewModel,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (field) {
            // The value's runtime type must match the field: a Salutation here and a String for
            // every other field. A null or mismatched value makes the cast throw.
            UserDataField.Salutation -> viewModel.setSalutation(value as Salutation)
            UserDataField.FirstName -> viewModel.setFirstName(value as String)
            UserDataField.LastName -> viewModel.setLastName(value as String)
            UserDataField.Date -> viewModel.setBirthday(value as String)
            UserDataField.Phone -> viewModel.setPhoneNumber(value as String)
            UserDataField.Email -> viewModel.setEmail(value as String)
        }
    }
}

internal enum class UserDataField {
    Salutation,
    FirstName,
    LastName,
    Date,
    Phone,
    Email,
}
