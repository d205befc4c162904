package app.databank

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.ui.screens.SepaEntryDestination

// Navigation to the destinations of the payment and user data graph (AddDataNavHost): each route
// is the object that OrderFlowBlock registers its screen under.

/** Opens the SEPA entry. */
fun NavController.navigateToEnterSepa(navOptions: NavOptions? = null) {
    navigate(SepaEntryDestination, navOptions)
}

/** Opens the credit card entry. */
fun NavController.navigateToEnterCreditCard(navOptions: NavOptions? = null) {
    navigate(compose.SerializableHolder.INSTANCE, navOptions)
}

/** Opens the user data form. */
fun NavController.navigateToUserDataScreen(navOptions: NavOptions? = null) {
    navigate(app.screens.SerializerHolder.INSTANCE, navOptions)
}

/** Opens the billing address form. */
fun NavController.navigateToAddressDataScreen(navOptions: NavOptions? = null) {
    navigate(app.compose.charging.SerializableHolder.INSTANCE, navOptions)
}
