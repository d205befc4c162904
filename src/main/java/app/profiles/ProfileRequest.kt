/*
 * Makes one profile call chosen by kind, parses its response, and maps a non-null result to domain
 * form.
 */
package app.profiles

class ProfileRequest(
    private val kind: Int,
    private val repository: ProfileRepository,
    private val profileId: Long,
) {

    suspend operator fun invoke() =
        repository.responseMapper.parseResponse(
            when (kind) {
                0 -> repository.profilesApi.putProfile(profileId)
                // Any kind other than 0 or 1 deletes the profile's vehicle instead.
                1 -> repository.profilesApi.deleteProfile(profileId)
                else -> repository.profilesApi.deleteProfileVehicle(profileId, "application/json")
            },
            false
        )?.map { it.toDomain() }
}
