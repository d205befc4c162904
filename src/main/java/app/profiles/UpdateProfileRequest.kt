/*
 * Sends a patch carrying the given name for one profile, then parses and maps the result like the
 * other profile requests.
 */
package app.profiles

import com.bravara.lib.data.profiles.model.ProfilePatch
import com.bravara.lib.data.profiles.model.VehiclePatch

class UpdateProfileRequest(
    private val kind: Int,
    private val repository: ProfileRepository,
    private val profileId: Long,
    private val name: String,
) {

    suspend operator fun invoke() =
        repository.responseMapper.parseResponse(
            when (kind) {
                // Kind 0 renames the profile; any other kind sends the same string as a vehicle
                // patch.
                0 -> repository.profilesApi.updateProfileName(profileId, ProfilePatch(name))
                else -> repository.profilesApi.updateProfileVehicle(profileId, VehiclePatch(name))
            },
            false
        )?.map { it.toDomain() }
}
