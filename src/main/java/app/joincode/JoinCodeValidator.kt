package app.joincode

import app.data.PermissionSettingsScreens
import app.misc.TaggedHolder
import com.bravara.lib.data.joincode.api.JoinCodeApi

/**
 * A wrapper to abstract out the validation of join codes.
 */
class JoinCodeValidator(val joinCodeApi: JoinCodeApi, val joinCodeStore: TaggedHolder) : PermissionSettingsScreens() {

    suspend fun validateJoinCode(joinCode: String) =
        runWithDomainErrorMapping { joinCodeApi.validateJoinCode(joinCode) }
            ?.toDomain()
}
