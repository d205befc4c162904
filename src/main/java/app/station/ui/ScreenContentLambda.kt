/*
 * Builds composable content lambdas: one draws a plug's availability badge as a lazy list item
 * body, and the other draws a customer data form tied to a UserDataViewModel. The form's field
 * callbacks are created inside remember keyed on the view model, so recompositions reuse the same
 * instances and they are rebuilt only when a different view model is passed.
 */
package app.station.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.charging2.Plug
import app.chargingstation.ui.PlugAvailabilityBadge
import app.chargingstation.ui.connectorIconFor
import app.ui.dimens.dimenToDp
import app.ui.form.UserDataEventHandler
import app.ui.screens2.CustomerDataForm
import app.ui.stepbutton.StepButtonConfig
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.userdata.UserDataViewModel
import payment3.TaskDispatcher

/**
 * Returns a lambda rather than drawing directly, so the caller can use it as a LazyItemScope item
 * body, and the plug is captured when the lambda is created.
 */
fun chargePointLambda(myCar: Plug): @Composable LazyItemScope.() -> Unit = {
    with(myCar) {
        // The icon depends only on the plug type, while the available and total counts pass
        // through unchanged.
        val iconId = connectorIconFor(plugType)

        PlugAvailabilityBadge(
            modifier = Modifier.padding(start = dimenToDp(R.dimen.margin_small)),
            connectorIcon = iconId,
            availableChargePoints = availablePlugs,
            totalChargePoints = totalPlugs,
        )
    }
}

/**
 * The padding passed in as it is applied after fillMaxSize, so the form fills the space and is
 * inset by the caller's padding.
 */
fun saveDataLambda(viewModel: UserDataViewModel): @Composable (PaddingValues) -> Unit = {
    CustomerDataForm(
        modifier = Modifier.fillMaxSize().padding(it),
        formDetails = viewModel.formState,
        isLoading = viewModel.loadingState.value,
        stepButtonConfig = StepButtonConfig(
            R.string.user_data_address_send_button_title,
            "customer_data.button.save",
        ),
        onFirstNameChanged =
        remember(viewModel) {
            // Each field gets its own handler, told apart by index 0 to 5, and remember keeps
            // CustomerDataForm from receiving a new callback object on every recomposition.
            UserDataEventHandler(viewModel, 0)
        },
        onLastNameChanged =
        remember(viewModel) {
            UserDataEventHandler(viewModel, 1)
        },
        onPhoneNumberChanged =
        remember(viewModel) {
            UserDataEventHandler(viewModel, 2)
        },
        onStreetNameChanged =
        remember(viewModel) {
            UserDataEventHandler(viewModel, 3)
        },
        onHouseNumberChanged =
        remember(viewModel) {
            UserDataEventHandler(viewModel, 4)
        },
        onCityChanged =
        remember(viewModel) {
            UserDataEventHandler(viewModel, 5)
        },
        onPostalCode = remember(viewModel) {
            // Postal code is the only field wired to a TaskDispatcher, with index 20, instead of a
            // UserDataEventHandler.
            TaskDispatcher(viewModel, 20)
        },
    )
}
