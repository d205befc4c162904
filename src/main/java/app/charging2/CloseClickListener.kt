/*
 * Renders the property section of a charging location, with the body chosen by classId. Bodies 0
 * and the default both pass the properties and the composer to
 * CreditCardEntryRoute.PropertiesSection along with d3.t_2.D(1). Body 1 draws a row of tag
 * buttons, one for each amenity flag that is true, in a fixed order. Every flag check in body 1 is
 * bracketed by a Y call and a p(false) call, whether or not a tag is drawn.
 */
package app.charging2

import app.chargingstations.model.ChargingLocationProperties
import app.order.ui.TagButton
import app.ui.dialogs.DialogScreens
import com.bravara.ev.R
import compose.CreditCardEntryRoute

class CloseClickListener(
    val properties: ChargingLocationProperties,
    flags: Int,
    // Selects which of the merged bodies below runs.
    val classId: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * This constructor uses flags 0 and classId 1, so instances built this way always run the tag
     * body.
     */
    constructor(properties: ChargingLocationProperties) : this(properties, 0, 1)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = first as d3.n_2
                // The int argument is only cast, not forwarded, and a fixed D(1) value goes in its
                // place.
                second as Int
                CreditCardEntryRoute.PropertiesSection(properties, composer, d3.t_2.D(1))
            }
            1 -> {
                val composer = first as d3.n_2
                val changed = second as Int
                // With changed = 2 the low two bits equal 2 and false reaches O; with changed = 3
                // they give 3 and true is passed.
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as d3.s_2
                if (composerImpl.O(changed and 1, shouldRender)) {
                    // One tag per property the location offers
                    if (properties.toilets == true) {
                        composerImpl.Y(329104347)
                        TagButton.TagButton(DialogScreens.getStringResource(composerImpl, R.string.charge_map_details_section_properties_item_toilet), null, null, 0L, 0L, R.drawable.ic24_toilet, 0L, null, null, null, composerImpl, 0, 990)
                        composerImpl.p(false)
                    } else {
                        // The else branch still calls Y with its own key and then p(false), so
                        // every flag yields one Y/p pair and the pairs stay balanced either way.
                        composerImpl.Y(329265795)
                        composerImpl.p(false)
                    }

                    // Tags appear in the order of these checks. With only toilets and wifi true,
                    // the toilet tag is drawn first and the wifi tag second, with three empty
                    // pairs between them and five after.
                    if (properties.miniMarket == true) {
                        composerImpl.Y(329324881)
                        TagButton.TagButton(DialogScreens.getStringResource(composerImpl, R.string.charge_map_details_section_properties_item_mini_market), null, null, 0L, 0L, R.drawable.ic24_store, 0L, null, null, null, composerImpl, 0, 990)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(329557443)
                        composerImpl.p(false)
                    }

                    if (properties.roofedArea == true) {
                        composerImpl.Y(329614111)
                        TagButton.TagButton(DialogScreens.getStringResource(composerImpl, R.string.charge_map_details_section_properties_item_roof), null, null, 0L, 0L, R.drawable.ic24_roof, 0L, null, null, null, composerImpl, 0, 990)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(329771715)
                        composerImpl.p(false)
                    }

                    if (properties.lighting == true) {
                        composerImpl.Y(329828817)
                        TagButton.TagButton(DialogScreens.getStringResource(composerImpl, R.string.charge_map_details_section_properties_item_lighting), null, null, 0L, 0L, R.drawable.ic24_lighting, 0L, null, null, null, composerImpl, 0, 990)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(330061379)
                        composerImpl.p(false)
                    }

                    if (properties.wifi == true) {
                        composerImpl.Y(330112095)
                        TagButton.TagButton(DialogScreens.getStringResource(composerImpl, R.string.charge_map_details_section_properties_item_wifi), null, null, 0L, 0L, R.drawable.ic24_wifi, 0L, null, null, null, composerImpl, 0, 990)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(330269699)
                        composerImpl.p(false)
                    }

                    if (properties.seats == true) {
                        composerImpl.Y(330321500)
                        TagButton.TagButton(DialogScreens.getStringResource(composerImpl, R.string.charge_map_details_section_properties_item_seating), null, null, 0L, 0L, R.drawable.ic24_seat, 0L, null, null, null, composerImpl, 0, 990)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(330481987)
                        composerImpl.p(false)
                    }

                    if (properties.greenEnergy == true) {
                        composerImpl.Y(330565718)
                        val text = DialogScreens.getStringResource(composerImpl, R.string.charge_map_details_section_properties_item_green_energy)
                        // Green energy is the only tag given a tint, taken from z3.s_2.j, and it
                        // passes 1572864 and 926 where the other tags pass 0 and 990.
                        val tint = z3.s_2.j
                        TagButton.TagButton(text, null, null, 0L, 0L, R.drawable.ic24_green_energy, tint, null, null, null, composerImpl, 1572864, 926)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(330842083)
                        composerImpl.p(false)
                    }

                    if (properties.barrierReduced == true) {
                        composerImpl.Y(330905478)
                        TagButton.TagButton(DialogScreens.getStringResource(composerImpl, R.string.charge_map_details_section_properties_item_barrier_reduced), null, null, 0L, 0L, R.drawable.ic24_barrier_free, 0L, null, null, null, composerImpl, 0, 990)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(331148611)
                        composerImpl.p(false)
                    }

                    if (properties.trailerParking == true) {
                        composerImpl.Y(331211634)
                        TagButton.TagButton(DialogScreens.getStringResource(composerImpl, R.string.charge_map_details_section_properties_item_carriage), null, null, 0L, 0L, R.drawable.ic24_trailer, 0L, null, null, null, composerImpl, 0, 990)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(331443235)
                        composerImpl.p(false)
                    }

                    if (properties.videoSurveillance == true) {
                        composerImpl.Y(331509482)
                        TagButton.TagButton(DialogScreens.getStringResource(composerImpl, R.string.charge_map_details_section_properties_item_video_surveillance), null, null, 0L, 0L, R.drawable.ic24_video, 0L, null, null, null, composerImpl, 0, 990)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(331748771)
                        composerImpl.p(false)
                    }
                } else {
                    // R is reached only when O returns false, and no tag is drawn in that call.
                    composerImpl.R()
                }
            }
            else -> {
                val composer = first as d3.n_2
                second as Int
                // This is the same call as body 0, so classId 0 and any value other than 1 behave
                // alike.
                CreditCardEntryRoute.PropertiesSection(properties, composer, d3.t_2.D(1))
            }
        }

        // Every body returns Unit.
        return Unit
    }
}
