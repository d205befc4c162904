package app.zendavo.presentation

import charging.card.ZalriRel
import charging.card.ZendaVo
import app.zendavo.ui.ZalriRelUiModel
import app.zendavo.ui.ZendaVoUiModel
import com.bravara.ev.R
import app.format.DateFormatType
import app.format.DateFormatter
import app.resources.StringResources
import java.util.Date

class ZendaVoMapper(
    private val resourcesProvider: StringResources,
    private val dateConverter: DateFormatter,
) {

    fun mapCards(chargingCards: List<ZendaVo>) =
        chargingCards.map {
            // A null number becomes empty, a null enabled flag counts as disabled, and the
            // valid-until text appears only when a deletion date is set.
            ZendaVoUiModel(
                zendaVo = it,
                number = it.number.orEmpty(),
                imageUrl = it.imageUrl,
                validUntilText = it.deletionAt?.let { deletionAt ->
                    resourcesProvider.getFormattedString(
                        R.string.charging_cards_charging_card_valid_until_prefix,
                        dateConverter.formatDate(deletionAt, DateFormatType.DDMMYYYY_DOTS),
                    )
                },
                isEnabled = it.enabled == true,
            )
        }

    // An order shows the date it was sent, else the date it was ordered (empty without either);
    // an order not sent yet has the ordered status.
    fun mapOrders(orders: List<ZalriRel>) =
        orders.map {
            val date = (it.sentDate ?: it.orderDate)?.let { time -> dateConverter.formatDate(Date(time), DateFormatType.DDMMYYYY) }.orEmpty()
            ZalriRelUiModel(
                it.zendaVoImageUrl,
                resourcesProvider.getFormattedString(
                    if (it.sentDate == null) R.string.charging_cards_status_ordered else R.string.charging_cards_auto_charge_your_orders_title,
                    date,
                ),
            )
        }

    // Groups the number in blocks of four and shows masked digits as dots.
    fun maskCardNumber(cardNumber: String): String =
        cardNumber.chunked(4)
            .joinToString(" ")
            .replace("X", resourcesProvider.getString(R.string.general_dot))
            .replace("*", resourcesProvider.getString(R.string.general_dot))

    /**
     * Needs no mapper instance or resources, so callers can format expiry dates on their own.
     */
    companion object {

        // Turns "yyyy-MM" into "MM/yyyy"; any other input is returned unchanged.
        fun formatExpiryDate(expiryDate: String): String =
            Regex("(\\d{4})-(\\d{2})").matchEntire(expiryDate)
                ?.run { groupValues[2] + "/" + groupValues[1] }
                ?: expiryDate
    }
}
