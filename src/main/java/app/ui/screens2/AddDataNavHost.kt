package app.ui.screens2

import adddata.AddDataGraph
import adddata.addDataGraph
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.chargingstations.model.GeoLocation
import com.bravara.lib.data.chargingstation.model.response.GeoPointDto

// The members of app/ui/screens2/ScreenComposablesKt.kt (an R8 merge of unrelated top-level
// functions) that the running app calls.

@Composable
fun AddDataNavHost(
    navController: NavHostController,
    startDestination: Any,
    isOrderFlow: Boolean,
    isAddressDataRequired: Boolean,
    onSuccessfullyAddPaymentMethod: () -> Unit,
    onSuccessfullyAddAddressData: () -> Unit,
    onBackClick: () -> Unit
) {
    // The host always starts at AddDataGraph. The startDestination argument goes to addDataGraph
    // instead.
    NavHost(navController = navController, startDestination = AddDataGraph) {
        addDataGraph(
            startDestination,
            navController,
            isOrderFlow,
            onBackClick,
            isAddressDataRequired,
            onSuccessfullyAddAddressData,
            onSuccessfullyAddPaymentMethod
        )
    }
}

fun GeoPointDto.toGeoLocation(): GeoLocation {
    return GeoLocation(latitude, longitude)
}
