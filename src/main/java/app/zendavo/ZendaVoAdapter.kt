/*
 * Dispatches one executeSuspend call to a charging card service operation chosen by arity, casting
 * the untyped param to the type that operation expects.
 */
package app.zendavo

import charging.card.ZendaVo
import charging.card.ZendaVoVoucher
import zendavo.ZendaVoDelegate
import app.ui.helpers.ScreenComposables

class ZendaVoAdapter(
    val service: ZendaVoDelegate,
    // Selects which charging card operation executeSuspend performs.
    val arity: Int,
) : ScreenComposables() {

    /**
     * Arities 0 and 1 take the params wrappers, 2 reads the enabled flag, and 3 and 4 take a card
     * and a voucher. Any other arity orders a card with an optional voucher, and a param of the
     * wrong type makes the cast throw.
     */
    override suspend fun executeSuspend(param: Any?): Any? {
        return when (arity) {
            0 -> disableZendaVo(param as DisableZendaVoParams)
            1 -> enableZendaVo(param as EnableZendaVoParams)
            2 -> service.getChargingCards((param as ZendaVoEnabledParams).enabled)
            3 -> deleteZendaVo(param as ZendaVo)
            4 -> service.checkVoucher(param as ZendaVoVoucher)
            else -> orderZendaVo(param as ZendaVoVoucher?)
        }
    }

    suspend fun disableZendaVo(params: DisableZendaVoParams) {
        service.disableCard(params.zendaVo)
    }

    suspend fun enableZendaVo(params: EnableZendaVoParams) {
        service.enableCard(params.zendaVo)
    }

    suspend fun deleteZendaVo(zendaVo: ZendaVo) {
        service.disableCard(zendaVo)
    }

    /**
     * A null voucher orders without one through postOrderZendaVo.
     */
    suspend fun orderZendaVo(voucher: ZendaVoVoucher?) {
        if (voucher != null) {
            service.orderWithVoucher(voucher)
        } else {
            service.postOrderZendaVo()
        }
    }
}
