/*
 * Groups every value shown on a charging station details screen into one immutable Serializable
 * record, and most fields are nullable so an absent value stays absent.
 */
package app.charging2

import android.text.SpannableString
import app.authentication.AuthenticationMethod
import app.chargingstations.model.ChargingLocationProperties
import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all eighteen constructor fields.
 */
data class ChargingStationDetailsUiState(
    val address: String?,
    val images: List<Any>,
    val isTwentyFourSeven: Boolean?,
    val openingHours: OpeningHours?,
    val closedOnHolidays: Boolean?,
    val stationInformation: String?,
    val authenticationMethods: List<AuthenticationMethod>?,
    val maxPower: SpannableString?,
    val availableChargePoints: Pair<String?, Int?>,
    val blockingFeeDescription: String?,
    val price: String?,
    val isPriceReductionActive: Boolean,
    val lastUpdatedTime: String?,
    val stationSummary: String?,
    val plugTypes: List<String>,
    val routeButtonText: String?,
    val chargingLocationProperties: ChargingLocationProperties?,
    val pointsOfInterests: List<String>
) : Serializable
