/*
 * Sends an auto-charge patch holding the enabled flag for one profile, then parses it and maps a
 * non-null result to domain form.
 */
package app.profiles

import com.bravara.lib.data.profiles.model.AutoChargePatch

class UpdateInterestRequest(private val repository: ProfileRepository, private val profileId: Long, private val enabled: Boolean) {

    suspend operator fun invoke() =
        repository.responseMapper.parseResponse(
            repository.profilesApi.updateInterestInAutoCharge(profileId, AutoChargePatch(enabled)),
            false
        )?.map { it.toDomain() }
}
