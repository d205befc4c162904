package data.autocharge

import autocharge.AutoChargeRepository
import com.bravara.lib.data.autocharge.api.AutoChargeApi
import com.bravara.lib.data.autocharge.model.AutoChargeDto
import com.bravara.lib.data.autocharge.model.AutoChargeStatusDto
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.domain.autocharge.model.AutoCharge
import app.charging6.toDomainError
import app.misc.TaggedHolder
import com.bravara.lib.domain.autocharge.model.AutoChargeStatus

internal class AutoChargeRepositoryImpl(
    private val autoChargeApi: AutoChargeApi,
    private val responseParser: TaggedHolder,
) : AutoChargeRepository {
    override suspend fun activate(charge: AutoCharge): AutoChargeStatus? {
        return try {
            val response = autoChargeApi.startAutoChargePairing(AutoChargeDto(charge.evseId))
            // A null parse result yields a null status, but a non-null value of another type
            // throws ClassCastException, which the catch below does not handle.
            val result = responseParser.parseResponse(response, false) as AutoChargeStatusDto?
            result?.toDomain()
        } catch (e: DataError.AuthException) {
            throw e.toDomainError()
        }
    }

    override suspend fun deleteAutoChargePairingRequest(pairingKey: String) {
        try {
            // The response is parsed only so that parseResponse runs on it; the parsed value is
            // dropped and the function returns Unit.
            autoChargeApi.deleteAutoChargePairingRequest(pairingKey).also { responseParser.parseResponse(it, false) }
        } catch (e: DataError.AuthException) {
            throw e.toDomainError()
        }
    }

    override suspend fun disconnectAutoCharge() {
        try {
            autoChargeApi.disconnectAutoCharge().also { responseParser.parseResponse(it, false) }
        } catch (e: DataError.AuthException) {
            throw e.toDomainError()
        }
    }

    override suspend fun getAutoChargeActivationStatus(pairingKey: String): AutoChargeStatus? {
        return try {
            val response = autoChargeApi.getAutoChargeActivationStatus(pairingKey)
            val result = responseParser.parseResponse(response, false) as AutoChargeStatusDto?
            result?.toDomain()
        } catch (e: DataError.AuthException) {
            throw e.toDomainError()
        }
    }
}
