package app.zendavo.presentation

import charging.card.ZendaVo
import app.zendavo.ui.ZendaVoUiModel
import com.bravara.ev.R
import app.format.DateFormatType
import app.format.DateFormatter
import app.resources.StringResources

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
