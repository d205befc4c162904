package app.charging4

import charging.card.ZendaVo
import com.bravara.lib.data.zendavo.model.ZendaVoDto

/** The request body of the card calls: every field of [card] as it stands, the reverse of ZendaVoDto.toDomain. */
fun toChargingCardDto(card: ZendaVo): ZendaVoDto =
    ZendaVoDto(card.number, card.enabled, card.imageUrl, card.deletionAt)
