package repository

import charging.card.ZendaVo
import charging.card.ZendaVoVoucher

/**
 * The user's charging cards (ZendaVo) at the backend: the card list, activating, enabling and
 * disabling a card, card orders and the vouchers that pay for one.
 * app.charging4.ZendaVoRepositoryImpl calls the API; zendavo.ZendaVoDelegate forwards to it.
 */
interface ChargingCardRepository {

    /** The cards; [enabledOnly] asks for the cards assigned to the user. Null when no body came. */
    suspend fun getChargingCards(enabledOnly: Boolean): List<ZendaVo>?

    /** Orders a new card without a voucher. */
    suspend fun postOrderZendaVo()

    /** Checks a card-order voucher; the answer carries the price it gives. */
    suspend fun checkVoucher(voucher: ZendaVoVoucher): ZendaVoVoucher?

    /** Orders a new card paid with a voucher. */
    suspend fun orderWithVoucher(voucher: ZendaVoVoucher)

    /** The user's card orders (app.zendavo's order models). */
    suspend fun getZendaVoOrders(onlyEnabled: Boolean, type: String, state: String): List<*>?

    /** Activates a card the user received. */
    suspend fun createCard(card: ZendaVo)

    suspend fun disableCard(card: ZendaVo)

    suspend fun enableCard(card: ZendaVo)
}
