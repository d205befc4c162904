package app.autocharge2

import autocharge4.AutoChargeDelegate
import app.ui.helpers.ScreenComposables
import com.bravara.lib.mobile_ui.autocharge.screen.pairing.ApiCallback
import com.bravara.lib.mobile_ui.autocharge.screen.pairing.BackendValidresult
import com.bravara.lib.domain.autocharge.model.AutoCharge
import com.bravara.lib.domain.autocharge.model.AutoChargeStatus
import kotlin.coroutines.cancellation.CancellationException

class AutoChargeServiceCall(
    private val service: AutoChargeDelegate,
    private val kind: Int,
) : ScreenComposables() {
    /**
     * kind picks the call. params must be a String for 0 and 2, and an AutoCharge for any other kind
     * above 2; a wrong type throws ClassCastException.
     */
    override suspend fun executeSuspend(params: Any?): Any? {
        return when (kind) {
            0 -> deletePairingRequest(params as String)
            1 -> disconnectAutoCharge()
            2 -> service.delegate.getAutoChargeActivationStatus((params as String))
            else -> service.delegate.activate((params as AutoCharge))
        }
    }

    suspend fun deletePairingRequest(pairingKey: String) {
        service.delegate.deleteAutoChargePairingRequest(pairingKey)
    }

    suspend fun disconnectAutoCharge() {
        service.delegate.disconnectAutoCharge()
    }

    /**
     * Switching AutoCharge off ([enabled] false) disconnects it (the backend's disconnect is the
     * active profile's, so [profileId] is not sent); switching on needs no call here. A failed
     * disconnect comes back as a failed Result.
     */
    suspend fun updateSettings(profileId: Long, enabled: Boolean): Result<Unit> {
        return try {
            if (!enabled) disconnectAutoCharge()
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Status of the pairing [sessionId]. A failure of the request comes back as a failed Result
     * with the repository's exception, as the plug-in screen's polling expects.
     */
    suspend fun getAutoChargeStatus(sessionId: String): Result<AutoChargeStatus?> {
        return try {
            Result.success(service.delegate.getAutoChargeActivationStatus(sessionId) as AutoChargeStatus?)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends the pairing request for the charging point [evseId]. The status reaches [callback]'s
     * onSuccess; a failed request reaches its onFailure.
     */
    suspend fun postPairing(evseId: String, callback: ApiCallback<AutoChargeStatus>) {
        val status = try {
            service.delegate.activate(AutoCharge(evseId)) as AutoChargeStatus?
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            callback.onFailure(BackendValidresult(e))
            return
        }
        callback.onSuccess(status)
    }
}
