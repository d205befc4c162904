package app.joincode

import data.DataRepository
import app.misc.TaggedHolder
import com.bravara.lib.data.joincode.api.JoinCodeApi
import com.bravara.lib.data.joincode.model.JoinCodeValidationRequestDto

/**
 * A wrapper to abstract out the validation of join codes: a code the backend refuses throws its error.
 */
class JoinCodeValidator(val joinCodeApi: JoinCodeApi, val joinCodeStore: TaggedHolder) : DataRepository() {

    suspend fun validateJoinCode(joinCode: String) =
        runWithDomainErrorMapping { joinCodeStore.parseResponse(joinCodeApi.validateJoinCode(JoinCodeValidationRequestDto(joinCode)), false) }
            ?.toDomain()
}
