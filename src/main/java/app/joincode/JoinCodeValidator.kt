package app.joincode

import data.DataRepository
import app.storage.JoinCodeStore
import com.bravara.lib.data.joincode.api.JoinCodeApi
import com.bravara.lib.data.joincode.model.JoinCodeValidationRequestDto

/**
 * A wrapper to abstract out the validation of join codes.
 */
class JoinCodeValidator(val joinCodeApi: JoinCodeApi, val joinCodeStore: JoinCodeStore) : DataRepository() {

    suspend fun validateJoinCode(joinCode: String) =
        runWithDomainErrorMapping { joinCodeApi.validateJoinCode(JoinCodeValidationRequestDto(joinCode)).body() }
            ?.toDomain()
}
