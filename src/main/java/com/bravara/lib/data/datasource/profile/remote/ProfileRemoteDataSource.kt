package com.bravara.lib.data.datasource.profile.remote

import app.charging6.toDomainError
import app.misc.TaggedHolder
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.datasource.profile.model.ProfileEntity
import com.bravara.lib.data.datasource.profile.remote.api.ProfileApi

/**
 * The user's profiles from the backend (GET of ProfileApi.fetchProfiles), as entities.
 */
class ProfileRemoteDataSource(
    private val api: ProfileApi,
    private val responseHandler: TaggedHolder,
) {

    /**
     * Returns null when the response yields no list. Auth failures are rethrown as domain errors,
     * and other errors pass through.
     */
    suspend fun fetchProfiles(): List<ProfileEntity>? {
        try {
            val dtos = responseHandler.parseResponse(api.fetchProfiles(), false)
            return dtos?.map { it.toEntity() }
        } catch (e: DataError.AuthException) {
            throw e.toDomainError()
        }
    }
}
