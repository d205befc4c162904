package app.zendavo

import charging.card.ZendaVo
import charging.card.ZendaVoVoucher
import zendavo.ZendaVoDelegate
import interactor.ScreenFunction2

class ZendaVoAdapter(
    val service: ZendaVoDelegate,
    // Selects which charging card operation executeSuspend performs.
    val arity: Int,
) : ScreenFunction2() {

    /**
     * The arity value picks the call, and param must be the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    override suspend fun executeSuspend(param: Any?): Any? {
        return when (arity) {
            0 -> disableZendaVo(param as DisableZendaVoParams)
            1 -> enableZendaVo(param as EnableZendaVoParams)
            2 -> service.api.setEnabled((param as ZendaVoEnabledParams).enabled)
            3 -> deleteZendaVo(param as ZendaVo)
            4 -> service.api.redeemVoucher(param as ZendaVoVoucher)
            else -> orderZendaVo(param as ZendaVoVoucher?)
        }
    }

    suspend fun disableZendaVo(params: DisableZendaVoParams) {
        service.api.disable(params.zendaVo)
    }

    suspend fun enableZendaVo(params: EnableZendaVoParams) {
        service.api.enable(params.zendaVo)
    }

    suspend fun deleteZendaVo(zendaVo: ZendaVo) {
        service.api.delete(zendaVo)
    }

    /**
     * A null voucher orders without one through postOrderZendaVo.
     */
    suspend fun orderZendaVo(voucher: ZendaVoVoucher?) {
        if (voucher != null) {
            service.api.orderZendaVo(voucher)
        } else {
            service.api.postOrderZendaVo()
        }
    }
}
