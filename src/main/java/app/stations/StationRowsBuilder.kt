/*
 * Builds a car app ItemList with one row per charging station, in the order of the given list.
 * Each row's title is the station address, with a status pin icon drawn over its first character.
 * The row text joins charge point counts, maximum power and, when the user is logged in, a price
 * range, and it ends in a distance span. Each row carries Place metadata whose marker colour
 * reflects availability, and a click passes the station to the caller's handler.
 */
package app.stations

import android.text.Spannable
import android.text.SpannableString
import androidx.car.app.CarContext
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarIconSpan
import androidx.car.app.model.CarLocation
import androidx.car.app.model.CarText
import androidx.car.app.model.Distance
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.ForegroundCarColorSpan
import androidx.car.app.model.ItemList
import androidx.car.app.model.Metadata
import androidx.car.app.model.Place
import androidx.car.app.model.PlaceMarker
import androidx.car.app.model.Row
import androidx.core.graphics.drawable.IconCompat
import app.chargemap.filter.formatVariablePriceRange
import app.chargingstations.model.ChargingStatus
import app.chargingstations.model.Location2
import app.checkout2.ProfileSyncManager
import app.connection.LoginState
import app.connection.LoginSupport
import app.pricing4.PriceFormatter
import app.resources.StringResources
import com.bravara.ev.R

/**
 * Builds the list of charging station rows shown on the car screen.
 */
abstract class StationRowsBuilder {

    companion object {
        /**
         * loginState is read once, when the companion is first initialised; buildItemList
         * does not use that snapshot and asks LoginSupport for the current state on each call.
         */
        @JvmField
        val loginState = LoginSupport.sharedState.loginState

        /**
         * Each call reads the current login state through LoginSupport.sharedState to decide
         * whether prices appear. Station data comes from getLocationPreview() and locationPin, and
         * either of these may be null.
         */
        @JvmStatic
        fun buildItemList(
            carContext: CarContext,
            stations: List<Location2>,
            unitConverter: PriceFormatter,
            stringResources: StringResources,
            profileProvider: ProfileSyncManager,
            handler: (Location2) -> Unit
        ): ItemList {
            return ItemList.Builder().apply {
                stations.forEach { station ->
                    val locationPreview = station.getLocationPreview()
                    val location = station.locationPin

                    // A hyphen becomes " - " so that address parts are spaced apart.
                    val address = locationPreview?.address?.replace("-", " - ")
                    // The leading "." is a placeholder character. The CarIconSpan set on range
                    // 0..1 below covers it, so the pin icon appears in its place.
                    val addressString = ". ${address}"
                    val addressSpannable = SpannableString(addressString)

                    val hasCharges = station.hasAvailableChargePoints()

                    // Stations with at least 50 kW use the fast charging pins.
                    val isRapidCharger =
                        locationPreview?.maxPowerInKw?.let { it.toDouble() >= 50.0 } ?: false

                    val isEnBW = station.isPreferredFastCharger()
                    val isUnknownStation = station.getStatus() == ChargingStatus.UNKNOWN

                    // The order of the branches matters: unknown status is checked first, then
                    // non-rapid, then the preferred fast charger, and finally partner fast
                    // chargers. Example: a known station with 150 kW, not preferred and with no
                    // free charge points, matches no earlier branch and falls to the else branch.
                    val drawable = when {
                        isUnknownStation && isEnBW && isRapidCharger -> R.drawable.pin_unknown_enbw
                        isUnknownStation && isRapidCharger -> R.drawable.pin_unknown_partners
                        isUnknownStation -> R.drawable.pin_unknown

                        !isRapidCharger && hasCharges -> R.drawable.pin_available
                        !isRapidCharger && !hasCharges -> R.drawable.pin_unavailable

                        isEnBW && hasCharges -> R.drawable.pin_fastcharging_enbw_available
                        isEnBW && !hasCharges -> R.drawable.pin_fastcharging_enbw_unavailable

                        !isEnBW && hasCharges -> R.drawable.pin_fastcharging_partners_available
                        else -> R.drawable.pin_fastcharging_partners_unavailable
                    }

                    val icon = IconCompat.createWithResource(carContext, drawable)
                    // The range 0..1 covers only the placeholder character at the start of the
                    // title.
                    addressSpannable.setSpan(
                        CarIconSpan.create(
                            CarIcon.Builder(icon).build(),
                            CarIconSpan.ALIGN_BASELINE
                        ),
                        0,
                        1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    // in one line, keep positions of the spans
                    val availableChargePoints = location?.availableChargePointCount
                    val chargePointCount = location?.allChargePointCount
                    // The count text, such as "3/5" for 3 free out of 5, starts the info text. Its
                    // length therefore gives the end of the colour span set below.
                    val chargePoints = "$availableChargePoints/$chargePointCount"
                    val maxPower = locationPreview?.maxPowerInKw?.let {
                        unitConverter.formatKilowatt(
                            it.toDouble()
                        )
                    }
                    // Logged-in users get a price range plus a trailing separator. A station
                    // treated like the preferred provider is detected through either its pin or
                    // its cluster. Logged-out users get "" here.
                    val price = if (LoginSupport.sharedState.loginState == LoginState.LOGGED_IN) {
                        val preview = locationPreview?.price?.let { price ->
                            val shouldBeTreatedLikeEnbw =
                                (location?.shouldBeTreatedLikeEnBW == true || station.locationCluster?.shouldBeTreatedLikeEnBW == true)
                            formatVariablePriceRange(
                                price,
                                unitConverter,
                                stringResources,
                                profileProvider,
                                shouldBeTreatedLikeEnbw
                            )
                        }
                        preview + " ·  "
                    } else {
                        ""
                    }
                    // Both price variants make the joined text end in a space. For example, logged
                    // out, "3/5 · 50 kW · " ends with the space after the last separator.
                    val infoText: String =
                        listOf(chargePoints, maxPower, price).joinToString(" · ")
                    val descriptionSpannable = SpannableString(infoText).apply {
                        val color = when {
                            // The count text is coloured PRIMARY when free charge points exist and
                            // RED when none do.
                            hasCharges -> CarColor.PRIMARY
                            else -> CarColor.RED
                        }
                        setSpan(
                            ForegroundCarColorSpan.create(color),
                            0,
                            chargePoints.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )

                        val distance = locationPreview?.myDistanceToInKm
                        distance?.let {
                            // The span covers only the last character, the trailing space of the
                            // info text. The host draws the formatted distance in kilometres
                            // there. The span is left out when no distance is known.
                            setSpan(
                                DistanceSpan.create(
                                    Distance.create(
                                        it.toDouble(),
                                        Distance.UNIT_KILOMETERS
                                    )
                                ),
                                length - 1,
                                length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    }

                    addItem(Row.Builder().apply {
                        setTitle(addressSpannable)
                        // A row is marked browsable only when no distance to the station is known.
                        setBrowsable(locationPreview?.myDistanceToInKm == null)
                        addText(CarText.create(descriptionSpannable))
                        setOnClickListener {
                            handler(station)
                        }

                        // A missing preview location puts the place at latitude 0.0, longitude
                        // 0.0.
                        setMetadata(
                            Metadata.Builder().setPlace(
                                Place.Builder(
                                    CarLocation.create(
                                        locationPreview?.location?.latitude ?: 0.0,
                                        locationPreview?.location?.longitude ?: 0.0
                                    )
                                ).apply {
                                    setMarker(
                                        PlaceMarker.Builder().apply {
                                            // The marker uses PRIMARY when charge points are free.
                                            // Otherwise it uses a custom colour built from the
                                            // same resource for both the light and dark variants.
                                            setColor(
                                                when {
                                                    hasCharges -> CarColor.PRIMARY
                                                    else -> CarColor.createCustom(
                                                        carContext.getColor(R.color.aa_nearby_poi_unavailable),
                                                        carContext.getColor(R.color.aa_nearby_poi_unavailable)
                                                    )
                                                }
                                            )
                                        }
                                            .build()
                                    )
                                }
                                    .build()
                            )
                                .build()
                        )
                    }
                        .build())
                }
            }
                .build()
        }
    }
}
