package app.autocharge2

import autocharge4.AutoChargeDelegate
import app.ui.helpers.ScreenComposables
import com.bravara.lib.domain.autocharge.model.AutoCharge

class AutoChargeServiceCall(
    private val service: AutoChargeDelegate,
    private val kind: Int,
) : ScreenComposables() {
    /**
     * kind picks the call. o must be a String for 0 and 2, and an AutoCharge for any other kind
     * above 2; a wrong type throws ClassCastException.
     */
    override suspend fun executeSuspend(o: Any?): Any {
        return when (kind) {
            0 -> deletePairingRequest(o as String)
            1 -> disconnectAutoCharge()
            2 -> service.delegate.getAutoChargeActivationStatus((o as String))
            else -> service.delegate.activate((o as AutoCharge))
        }
    }

    suspend fun deletePairingRequest(param: String) {
        service.delegate.deleteAutoChargePairingRequest(param)
    }

    suspend fun disconnectAutoCharge() {
        service.delegate.disconnectAutoCharge()
    }
}
